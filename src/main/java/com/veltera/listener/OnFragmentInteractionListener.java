package com.veltera.listener;

import com.veltera.data.FragmentNo;

/**
 * The host activity of the screens: a fragment asks it to show another screen, and tells it which
 * screen is shown so the bar can follow.
 */
public interface OnFragmentInteractionListener {

    void onChangeFragment(FragmentNo fragNo);

    void onChangeBarView(FragmentNo fragNo);
}
