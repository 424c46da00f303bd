/*
 * Base fragment for the app's screens: it caches the host Activity, shows a view group that a
 * subclass has built, and tells a listener which screen is current. When viewGroup is set,
 * onCreateView resizes its fonts through GFont before returning it. onStart passes currentfragNo
 * to mListener. Subclasses must fill viewGroup, mListener and currentfragNo before those callbacks
 * for them to take effect.
 */
package com.veltera.tools;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltera.data.DatabaseManager;
import com.veltera.data.FragmentNo;
import com.veltera.listener.OnFragmentInteractionListener;

public class FragmentGView extends Fragment {

    protected ViewGroup viewGroup;
    protected OnFragmentInteractionListener mListener;
    public FragmentNo currentfragNo = null;
    protected String strTestPhone = "";
    protected String strTestEmail = "";
    protected String strTestPWD = "";
    /**
     * 目前使用中的Activity
     */
    public Activity mAct = null;

    /**
     * getActivity() returns null before the fragment is attached, so mAct usually stays null here;
     * onAttach and onCreate retry once attached.
     */
    public FragmentGView() {
        if (mAct == null) {
            mAct = getActivity();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mAct == null) {
            mAct = getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAct == null) {
            mAct = getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (viewGroup == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // Text sizes are reset each time the view is created, using the cached Activity to
            // measure the screen.
            GFont.changeViewSize(mAct, viewGroup);
            view = viewGroup;
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both must be set, so a subclass that never sets its FragmentNo or listener skips the bar
        // update silently.
        if (mListener != null && currentfragNo!=null) {
            mListener.onChangeBarView(currentfragNo);
        }
    }

    /**
     * Builds a new DatabaseManager on every call, bound to the current Activity.
     */
    public DatabaseManager getDatabaseManager() {
        return new DatabaseManager(getActivity());
    }
}
