/*
 * Builds the login screen in code and wires each button to a login request or a screen change.
 * Sign-in and guest login go to LoginAPI, and their answers reach the host activity, which
 * registered itself as the WebAPI listener. Register and forgot-password open other screens
 * through the host's OnFragmentInteractionListener, set in onCreate.
 */
package com.veltera;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
* 1.帳號、密碼登入
* 2.遊客登入
* 3.註冊(前往 fragment02)
* 4.忘記密碼(前往 fragment04)
* */
public class Fragment01Login extends FragmentGView {

    /**
     * Kept as fields because the button handlers read the typed text when clicked, not when the
     * view is built.
     */
    EditText accountEdt;
    EditText pwdEdt;

    /**
     * Android re-creates fragments through this no-argument constructor, so a restored instance
     * always gets fragNo01Login.
     */
    public Fragment01Login() {
        // Required empty public constructor
        currentfragNo = FragmentNo.fragNo01Login;
    }

    public Fragment01Login(FragmentNo _no) {
        currentfragNo = _no;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        // A host that does not implement the listener fails at once with a RuntimeException,
        // instead of failing silently at the first button press.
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
        // When mAct is null, an empty View is returned, so no fields or buttons are created.
        if (mAct != null) {
            LinearLayout llMain = ViewLayoutFactory
                    .createNewLinearLayoutVERTICAL(mAct);
            view = llMain;
            llMain.addView(ViewFactory.createNewTextView(mAct,
                    getString(R.string.account)));
            accountEdt = ViewFactory.createNewEditText(mAct,
                    getString(R.string.please_enter_your_account));
            // The account field starts with strTestPhone, and the password field below starts with
            // strTestPWD.
            accountEdt.setText(strTestPhone);
            llMain.addView(accountEdt);
            llMain.addView(ViewFactory.createNewTextView(mAct,
                    getString(R.string.password)));
            pwdEdt = ViewFactory.createNewEditText(mAct,
                    getString(R.string.please_enter_a_password));
            pwdEdt.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            pwdEdt.setText(strTestPWD);
            llMain.addView(pwdEdt);

            // Fields are read at click time; an existing account needs no agreement, so ChkAgree
            // goes out false.
            llMain.addView(ViewFactory.createNewButton(mAct,
                    getString(R.string.com_veltera_login_), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginAPI.Login(getActivity(), accountEdt.getText().toString(),
                                    pwdEdt.getText().toString(), false, null);
                        }
                    }));
            llMain.addView(ViewFactory.createNewButton(mAct,
                    getString(R.string.visitors_experience), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This overload takes no account or password and signs in as a
                            // visitor.
                            LoginAPI.Login(getActivity());
                        }
                    }));
            llMain.addView(ViewFactory.createNewButton(mAct,
                    getString(R.string.login_register), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                // The null check only matters before onCreate has set mListener.
                                // After that, a missing listener has already thrown.
                                mListener.onChangeFragment(FragmentNo.fragNo02Register);
                            }
                        }
                    }));
            llMain.addView(ViewFactory.createNewButton(mAct,
                    getString(R.string.forget_password), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onChangeFragment(FragmentNo.fragNo04ForgetPassword);
                            }
                        }
                    }));

            // Runs after every child is added, so the font-size change reaches the whole layout.
            GFont.changeViewSize(mAct, llMain);
        } else {
            view = new View(getActivity());
        }
        return view;
    }

}
