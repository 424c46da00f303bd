/*
 * A screen for a forgotten password: it shows an information text, a field for the account's email
 * or mobile number, and a send button. A click passes the field's text and the activity to
 * MemberAPI.ForgetPassword. The host activity must implement OnFragmentInteractionListener, which
 * onCreate checks before any view is built.
 */
package com.veltera;

import android.content.Context;
import android.os.Bundle;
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
import com.veltera.tools.webAPI.MemberAPI;

/**
 * Forgotten password: the email or mobile number of the account is sent to
 * MemberAPI.ForgetPassword, which gives a temporary password.
 */
public class Fragment04ForgetPassword extends FragmentGView {

    /**
     * Created in onCreateView and read in the click handler, so it is only set once the view
     * exists.
     */
    EditText accountEdt;

    /**
     * The screen number defaults to fragNo04ForgetPassword, and the other constructor lets a
     * caller give a different one.
     */
    public Fragment04ForgetPassword() {
        currentfragNo = FragmentNo.fragNo04ForgetPassword;
    }

    public Fragment04ForgetPassword(FragmentNo _no) {
        currentfragNo = _no;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        // Fails fast with a RuntimeException when the activity cannot take screen changes.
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
        // With no mAct, a plain empty View is returned instead of the form.
        if (mAct != null) {
            LinearLayout llMain = ViewLayoutFactory
                    .createNewLinearLayoutVERTICAL(mAct);
            view = llMain;
            llMain.addView(ViewFactory.createNewTextView(mAct,
                    getString(R.string.f04forgetpassword_textview_information)));
            accountEdt = ViewFactory.createNewEditText(mAct,
                    getString(R.string.enter_email_or_mobile_phone_number));
            llMain.addView(accountEdt);
            llMain.addView(ViewFactory.createNewButton(mAct,
                    getString(R.string.send_confirmation), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text is read at click time, so an empty field is sent as an
                            // empty string.
                            MemberAPI.ForgetPassword(getActivity(), accountEdt.getText().toString());
                        }
                    }));

            GFont.changeViewSize(mAct, llMain);
        } else {
            view = new View(getActivity());
        }
        return view;
    }

}
