/*
 * Shows the email verification screen: an intro text, the received email address in an AuthView, a
 * time note and a confirm button. onCreate binds the host as listener and copies the
 * "data_receive" argument into email_receive. onCreateView displays that value, and the button
 * passes it to MemberAPI.EmailAuth. Unlike the SMS screen there is no code field; only the address
 * is sent.
 */
package com.veltera;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltera.data.FragmentNo;
import com.veltera.layout.AuthView;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;
import com.veltera.tools.webAPI.MemberAPI;

/**
 * 認證 電子郵件
 */
public class Fragment21EmailAuth extends FragmentGView {

    /**
     * The same key string that the SMS screen uses, so a caller can fill either screen with one
     * key.
     */
    static final String DATA_RECEIVE_EMAIL = "data_receive";
    /**
     * Stays null when no arguments were set. The view then shows empty text, and confirm passes
     * null to EmailAuth.
     */
    public String email_receive;

    public Fragment21EmailAuth() {
        currentfragNo = FragmentNo.fragNo21EmailAuth;
    }

    public Fragment21EmailAuth(FragmentNo _fragNo) {
        currentfragNo = _fragNo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化父類別介面
        Context context = getActivity();
        // Throws a RuntimeException naming the host activity if it does not implement
        // OnFragmentInteractionListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }


        // Read in onCreate, which runs before onCreateView, so the address is ready when the view
        // is built.
        Bundle args = getArguments();
        if (args != null) {
            String str = args.getString(DATA_RECEIVE_EMAIL);
            Log.d("Fragment21EmailAuth", "onCreate = " + str);
            email_receive = str;
            Log.d("Fragment21EmailAuth", "onCreate  email_receive = " + email_receive);
        }

    }

    @Override
    public void onStart() {
        // Adds nothing beyond the superclass behaviour.
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v;
        // With no mAct an empty View is returned, so neither the address nor the button appears.
        if (mAct != null) {
            LinearLayout layout =  ViewLayoutFactory.createNewLinearLayoutVERTICAL(mAct);
            v = layout;


            layout.addView(ViewFactory
                    .createNewTextView(mAct, getString(R.string.f21emailauth_textView_information),
                            Color.parseColor("#000000") // 文字顏色資訊
                    ));

            // Passes "e", where the SMS screen passes "p". The text view then shows email_receive.
            AuthView authView = new AuthView(mAct, "e");
            Log.d("Fragment21EmailAuth", "authView = " + email_receive);
            authView.getTextView().setText(email_receive);


            layout.addView(authView);

            layout.addView(ViewFactory
                    .createNewTextView(mAct, getString(R.string.f20smsauth_f21emailauth_textview_information_10mins),
                            Color.parseColor("#000000") // 文字顏色資訊
                    ));

            layout.addView(ViewFactory.createNewButton(mAct, getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.d("Fragment21EmailAuth", "EmailAuth = " + email_receive);
                    // Uses getActivity() as context rather than mAct, and reads email_receive at
                    // click time.
                    MemberAPI.EmailAuth(getActivity(), email_receive);
                }
            }));

            // Called after the button is added, so it covers every child of layout.
            GFont.changeViewSize(mAct, layout);
        } else {
            v = new View(getActivity());
        }

        return v;
    }

}
