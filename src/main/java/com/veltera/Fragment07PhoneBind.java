/*
 * Builds the bind screen where a user enters an account and a password and binds them to the
 * current login. onCreate copies the mode string from the fragment arguments into phone_bind.
 * onCreateView then reads phone_bind to decide whether the account field takes a mobile number or
 * an email. The binding button opens a confirm dialog, and only the dialog's confirm click sends
 * the account, the password and the stored auth token through LoginAPI.Login. The host activity
 * must implement both phonebindListener and OnFragmentInteractionListener, and the forget-password
 * button uses the second one to switch screens.
 */
package com.veltera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.veltera.data.FragmentNo;
import com.veltera.data.Login.LoginInfo;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;
import com.veltera.tools.webAPI.LoginAPI;

/*
* 1.輸入手機門號、
* 2.忘記密碼(前往 fragment04)、
* 3.繫結
*
* */
public class Fragment07PhoneBind extends FragmentGView {
    /**
     * The attaching activity, seen through phonebindListener; onAttach sets it before any later
     * lifecycle step runs.
     */
    phonebindListener mCallback;
    /**
     * This mode code chooses the account field. "1000" builds a mobile-number field and "1001"
     * builds an email field. Any other value, this default included, leaves accountEdt unset, and
     * binding then sends an empty account.
     */
    public String phone_bind = "2000";
    /**
     * Both input fields are read when a button is clicked, so the handlers see what the user
     * typed, not what was shown when the view was built.
     */
    EditText accountEdt;
    EditText pwdEdt;

    /**
     * Argument key under which the caller puts the mode string that onCreate copies into
     * phone_bind.
     */
    static final String DATA_RECEIVE = "data_receive";

    /**
     * The framework calls this no-argument constructor when it re-creates the fragment, and it
     * fixes the screen number to the phone-bind entry.
     */
    public Fragment07PhoneBind() {
        // Required empty public constructor
        currentfragNo = FragmentNo.fragNo07PhoneNBBind;
    }

    /**
     * Tags this screen with another FragmentNo; re-creation by the framework goes through the
     * no-argument constructor instead, so this tag does not survive a restore.
     */
    public Fragment07PhoneBind(FragmentNo _no) {
        currentfragNo = _no;
    }

    public interface phonebindListener {
        void passphone(String phone_bind);
    }

    @Override
    public void onAttach(Activity activity) {//      * *生命週期1求連結
        super.onAttach(activity);
        // The cast fails at attach time, before any view is built, when the host does not
        // implement phonebindListener.
        try {
            mCallback = (phonebindListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DataPassListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) { //生命週期2建立
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        // The same host must also implement OnFragmentInteractionListener, or creation stops with
        // a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");

        }
        // Arguments exist only when the caller supplied them; the mode read here replaces the
        // default before onCreateView reads phone_bind.
        Bundle args = getArguments();
        if (args != null) {
            String mode = args.getString(DATA_RECEIVE);
            Log.d("Uri","onStart = "+ mode);
            phone_bind = mode;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        // Views are built only while mAct is set; otherwise an empty View is returned so the
        // fragment still has a view.
        if (mAct != null) {
            LinearLayout llMain = ViewLayoutFactory
                    .createNewLinearLayoutVERTICAL(mAct);
            view = llMain;
            LinearLayout llAccount = ViewLayoutFactory
                    .createNewLinearLayoutHORIZONTAL(mAct);
            LinearLayout llPwd = ViewLayoutFactory
                    .createNewLinearLayoutHORIZONTAL(mAct);
            // ll stacks the forget-password and binding buttons, and it is added to llMain last.
            LinearLayout ll = new LinearLayout(mAct);
            ll.setOrientation(LinearLayout.VERTICAL);
            ViewFactory.setScreenChange(mAct, ll);
            // llMain receives its children in this order: account label, password label, account
            // row, password row, then the button column.
            llMain.addView(ViewFactory.createNewTextView(mAct,
                    getString(R.string.account)));

            // Each mode puts its field into llAccount ahead of the help button that is added
            // further down.
            if(phone_bind.equals("1000")){
                Log.d("Uri","equals = ");
                accountEdt = ViewFactory.createNewEditText(mAct,getString(R.string.please_enter_your_mobile_number));
                llAccount.addView(accountEdt);
            }else if (phone_bind.equals("1001")){
                Log.d("Uri","else = ");
                accountEdt = ViewFactory.createNewEditText(mAct,
                        getString(R.string.please_enter_your_email));
                llAccount.addView(accountEdt);
            }

            llMain.addView(ViewFactory.createNewTextView(mAct,
                    getString(R.string.password)));
            pwdEdt = ViewFactory.createNewEditText(mAct,
                    getString(R.string.please_enter_a_password));
            // Masks the characters typed into the password field.
            pwdEdt.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            llPwd.addView(pwdEdt);
            llMain.addView(llAccount);
            llMain.addView(llPwd);
            llPwd.addView(ViewFactory.createNewImageButton(mAct, "", "",
                    null, 0, 0, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // The ask button opens a prompt about foreign mobile numbers; setCancelable(false)
            // means the prompt closes only through OK, whose null listener simply dismisses it.
            llAccount.addView(ViewFactory.createNewImageButton(mAct, "", "ask",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(mAct)
                                    .setTitle(getString(R.string.prompt))
                                    .setMessage(getString(R.string.foreign_mobile_phone))
                                    .setCancelable(false)
                                    .setPositiveButton("OK", null).show();
                        }
                    }, 0, 0, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // String.matches needs the whole string to match. In mode "1000", strTestPhone fills
            // the field only when it is exactly twenty digits, so a value like 1234567890 leaves
            // the field empty. Mode "1001" likewise needs strTestEmail to be exactly fifty '@'
            // characters.
            if(phone_bind.equals("1000")){
                String strRegular = "[0-9]{20}";
                if (strTestPhone.matches(strRegular)) {
                    accountEdt.setText(strTestPhone);
                }
            }else if (phone_bind.equals("1001")){
                String strRegular = "[@]{50}";
                if (strTestEmail.matches(strRegular)) {
                    accountEdt.setText(strTestEmail);
                }
            }
            // The password field is filled from strTestPWD in every mode.
            pwdEdt.setText(strTestPWD);
            ll.addView(ViewFactory.createNewButton(mAct,
                    getString(R.string.forget_password), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onChangeFragment(FragmentNo.fragNo04ForgetPassword);
                            }
                        }
                    }));

            // A one-slot array lets the confirm handler, which is created before the dialog
            // exists, reach and dismiss the dialog; a captured local would have to be final and
            // could not be assigned afterwards.
            final Dialog[] dialog = new Dialog[1];
            ll.addView(ViewFactory.createNewButton(mAct, getString(R.string.binding),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The account is fixed when the binding button is pressed and is shown
                            // in the confirm dialog, while the password is read later, on confirm.
                            final String account = accountEdt == null ? "" : accountEdt.getText().toString();
                            dialog[0] = ViewFactory.createNewConfirmDialog(mAct, account, null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The auth token comes from the stored login info and is sent
                                    // along with the account confirmed and the password field.
                                    LoginInfo mbrinfo = getDatabaseManager().getSPLoginInfo();
                                    String authToken = mbrinfo.getAuthToken();

                                    Log.d("Uri","bindingToken API = "+authToken);
                                    LoginAPI.Login(getActivity(), account, pwdEdt.getText().toString(), true, authToken);
                                    // dialog[0] is already set when this runs, because the confirm
                                    // click is handled only after the binding handler has returned
                                    // and finished the assignment.
                                    dialog[0].dismiss();
                                }
                            });
                        }
                    }));

            llMain.addView(ll);
            // Runs once llMain holds every child, so the font sizing covers the finished tree.
            GFont.changeViewSize(mAct, llMain);
        } else {
            view = new View(getActivity());
        }
        return view;
    }

}
