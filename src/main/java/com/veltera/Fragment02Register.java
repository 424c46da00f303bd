/*
 * Builds the registration screen in code: account, masked password and an agreement box. The send
 * button calls the same LoginAPI.Login as sign-in, this time with the box's state. The answer goes
 * to the host activity's didLoginPost, which opens SMS or email auth for a new account.
 * OnFragmentInteractionListener is required of the host in onCreate.
 */
package com.veltera;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.veltera.data.FragmentNo;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;
import com.veltera.tools.webAPI.LoginAPI;

/*
* 1.帳號(手機門號或電子信箱)、
* 2.密碼、
* 3.同意服務條款、
* 4.註冊
* */
public class Fragment02Register extends FragmentGView {

    EditText accountEdt;
    EditText pwdEdt;
    /**
     * Read when the button is clicked, so a change after the view is built still counts.
     */
    CheckBox agreeBox;

    public Fragment02Register() {
        // Required empty public constructor
        currentfragNo = FragmentNo.fragNo02Register;
    }

    /**
     * Android re-creates a fragment through the no-argument constructor, so a restored instance
     * gets fragNo02Register, not the value passed here.
     */
    public Fragment02Register(FragmentNo _no) {
        currentfragNo = _no;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        // A host without the listener fails here with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        if (mAct != null) {
            LinearLayout llMain = ViewLayoutFactory
                    .createNewLinearLayoutVERTICAL(mAct);
            view = llMain;
            llMain.addView(ViewFactory.createNewTextView(mAct,
                    getString(R.string.f02register_textview_information)));
            llMain.addView(ViewFactory.createNewTextView(mAct,
                    getString(R.string.account)));
            accountEdt = ViewFactory.createNewEditText(mAct,
                    getString(R.string.enter_email_or_mobile_phone_number));
            llMain.addView(accountEdt);
            llMain.addView(ViewFactory.createNewTextView(mAct,
                    getString(R.string.password)));
            pwdEdt = ViewFactory.createNewEditText(mAct,
                    getString(R.string.f02register_edittext_information));
            // setPasswordInputType runs before the transformation method is set; the
            // transformation then masks the typed characters.
            ViewFactory.setPasswordInputType(pwdEdt, 20);
            pwdEdt.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            llMain.addView(pwdEdt);
            agreeBox = new CheckBox(mAct);
            agreeBox.setText(getString(R.string.f02register_checkbox_information));
            llMain.addView(agreeBox);

            // The box goes out as ChkAgree; the server refuses a new account without it.
            llMain.addView(ViewFactory.createNewButton(mAct,
                    getString(R.string.send_confirmation), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The account can be a mobile number or an email address. The host
                            // decides between SMS and email auth from the partnerType returned in
                            // the answer.
                            LoginAPI.Login(getActivity(), accountEdt.getText().toString(),
                                    pwdEdt.getText().toString(), agreeBox.isChecked(), null);
                        }
                    }));

            // Applied once every view is added, so it covers the checkbox and button too.
            GFont.changeViewSize(mAct, llMain);
        } else {
            view = new View(getActivity());
        }
        return view;
    }

}
