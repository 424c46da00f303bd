/*
 * A screen that lists the logins stored in the device database, with one button per entry labelled
 * with the account and its partner type name. A tap calls LoginAPI.ReLogin with that entry's
 * AuthToken. Below a separator, a last button asks the host activity to switch to the login
 * screen. The activity must implement OnFragmentInteractionListener, which onCreate checks.
 */
package com.veltera;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltera.data.FragmentNo;
import com.veltera.data.Login.LoginInfo;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;
import com.veltera.tools.webAPI.LoginAPI;

/**
 * Logins stored on this device: a tap logs in again with that account's AuthToken. Another
 * account goes to the login screen.
 */
public class Fragment05ReLogin extends FragmentGView {

    /**
     * The screen number defaults to fragNo05ReLogin unless one is passed to the other constructor.
     */
    public Fragment05ReLogin() {
        currentfragNo = FragmentNo.fragNo05ReLogin;
    }

    public Fragment05ReLogin(FragmentNo _no) {
        currentfragNo = _no;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        // Without the listener the other-account button could not change screens, so onCreate
        // throws instead.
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
            // An empty list leaves only the separator and the other-account button. loginInfo is
            // final, so each click handler keeps its own entry.
            for (final LoginInfo loginInfo : getDatabaseManager().getDBLoginInfoList()) {
                // The label is the account, a space and the partner type name in brackets; for
                // example, account "abc" with type name "T" gives "abc (T)".
                llMain.addView(ViewFactory.createNewButton(mAct,
                        loginInfo.getAccount() + " (" + loginInfo.getPartnerTypeName() + ")",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginAPI.ReLogin(getActivity(), loginInfo.getAuthToken());
                            }
                        }));
            }
            llMain.addView(ViewFactory.createNewLineImageView(mAct));
            llMain.addView(ViewFactory.createNewButton(mAct,
                    getString(R.string.other_account_login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mListener is set in onCreate, and this check keeps the click
                            // harmless if it is still null.
                            if (mListener != null) {
                                mListener.onChangeFragment(FragmentNo.fragNo01Login);
                            }
                        }
                    }));

            GFont.changeViewSize(mAct, llMain);
        } else {
            view = new View(getActivity());
        }
        return view;
    }

}
