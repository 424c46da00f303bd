/*
 * Shows the SMS verification screen: an intro text, the received phone number, a field for the
 * code, a time note and a confirm button. onCreate binds the host as listener and then calls
 * readArguments. That method stores the "data_receive" argument into both phone fields, since both
 * reads use DATA_RECEIVE, which holds that same key. onCreateView displays phone_receive, and the
 * button sends phone_receive_07 with the typed code to MemberAPI.SMSAuth. Arguments must be set
 * before onCreate for the number to appear.
 */
package com.veltera;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * 認證 簡訊
 */
public class Fragment20SMSAuth extends FragmentGView {

    /**
     * Argument key for the phone number. DATA_RECEIVE_07 holds the same string, so both constants
     * name the same Bundle entry.
     */
    static final String DATA_RECEIVE = "data_receive";
    static final String DATA_RECEIVE_07 = "data_receive";
    /**
     * Filled from the same argument as phone_receive_07. This one is shown on screen, while
     * phone_receive_07 is what confirm sends.
     */
    public String phone_receive;
    public String phone_receive_07;
    /**
     * Created in onCreateView and read inside the button listener, so the code sent is whatever is
     * typed when the button is pressed.
     */
    EditText authCodeEdt;

    public Fragment20SMSAuth() {
        currentfragNo = FragmentNo.fragNo20SMSAuth;
    }

    public Fragment20SMSAuth(FragmentNo _fragNo) {
        currentfragNo = _fragNo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化父類別介面
        Context context = getActivity();
        // A host activity lacking OnFragmentInteractionListener makes creation throw a
        // RuntimeException naming it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        // Runs after the listener check, so a host without the listener fails before any argument
        // is read.
        readArguments();
    }

    /**
     * Runs in onCreate, before onCreateView shows the number; when no arguments were set, both
     * phone fields keep their previous values.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            String str = args.getString(DATA_RECEIVE);
            Log.d("Uri", "passBind = " + str);
            phone_receive = str;
            Log.d("Uri", "passBind phone_receive = " + phone_receive);
        }

        // Fetches the same Bundle and reads the same key again, so phone_receive_07 always ends up
        // equal to phone_receive.
        Bundle phone = getArguments();
        if (phone != null) {
            String str = phone.getString(DATA_RECEIVE);
            Log.d("Uri", "phone07 = " + str);
            phone_receive_07 = str;
            Log.d("Uri", "phone07 phone_receive_07 = " + phone_receive_07);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v;
        // Without mAct an empty View is returned and no input field or button is created, so
        // authCodeEdt stays unset.
        if (mAct != null) {
            LinearLayout layout =  ViewLayoutFactory.createNewLinearLayoutVERTICAL(mAct);
            v = layout;

            // The order of the addView calls sets the order on screen: intro, number, code label,
            // code field, time note, button.
            layout.addView(ViewFactory.createNewTextView(mAct, getString(R.string.f20smsauth_textview_information),
                    Color.parseColor("#000000") // 文字顏色資訊
            ));

            // AuthView gets "p" here, while the email screen passes "e". Its text view then shows
            // the received number, or empty text when none was given.
            AuthView authView = new AuthView(mAct, "p");
            authView.getTextView().setText(phone_receive);

            authCodeEdt = ViewFactory
                    .createNewEditText(mAct, getString(R.string.f20smsauth_edittext_information));
            // Prefills the code field with strTestPhone, which is inherited from FragmentGView.
            authCodeEdt.setText(strTestPhone);
            layout.addView(authView);

            layout.addView(ViewFactory.createNewTextView(mAct, getString(R.string.authentication_code),
                    Color.parseColor("#000000") // 文字顏色資訊
            ));
            layout.addView(authCodeEdt);

            layout.addView(ViewFactory
                    .createNewTextView(mAct, getString(R.string.f20smsauth_f21emailauth_textview_information_10mins),
                            Color.parseColor("#000000") // 文字顏色資訊
                    ));

            layout.addView(ViewFactory.createNewButton(mAct, getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 前面接收的值
                    MemberAPI.SMSAuth(mAct,phone_receive_07,authCodeEdt.getText().toString());


                }
            }));

            // Runs once all views are in layout, so it is applied to the complete screen.
            GFont.changeViewSize(mAct, layout);
        } else {
            v = new View(getActivity());
        }

        return v;
    }

}
