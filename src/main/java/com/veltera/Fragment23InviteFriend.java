/*
 * Builds a vertical invite-friend screen listing SubMissionItemType4 entries, with a toast on each
 * tap. onCreate binds the host activity as the interaction listener. onCreateView uses the static
 * subMissionItemType4 list from Activity01Login when it is set, otherwise an empty list of its
 * own. It shows the list through AdapterListInvite, then sizes the list and applies font sizing.
 */
package com.veltera;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.veltera.adapter.AdapterListInvite;
import com.veltera.data.Event.SubMissionItemType4;
import com.veltera.data.FragmentNo;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewLayoutFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment23InviteFriend
 */
public class Fragment23InviteFriend extends FragmentGView {

    /**
     * Empty until onCreateView swaps in Activity01Login.subMissionItemType4, which is shared
     * rather than copied when non-null.
     */
    List<SubMissionItemType4> mList = Collections.synchronizedList(new ArrayList<SubMissionItemType4>());

    /**
     * Sets the invite-friend fragment number; the other constructor takes one from the caller.
     */
    public Fragment23InviteFriend() {
        currentfragNo = FragmentNo.fragNo23InviteFriend;
    }

    /**
     * 建構子,接收 FragmentNo
     */
    public Fragment23InviteFriend(FragmentNo _fragNo) {
        currentfragNo = _fragNo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化父類別介面
        Context context = getActivity();
        // If the host activity does not implement OnFragmentInteractionListener, a
        // RuntimeException naming it is thrown.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // A null mAct yields a plain empty View with no list.
        if (mAct != null) {
            LinearLayout layout =  ViewLayoutFactory.createNewLinearLayoutVERTICAL(mAct);
            v = layout;

            ListView listView = new ListView(mAct);
            // Read on each view build; if the static list is still null, the screen shows no rows.
            if (Activity01Login.subMissionItemType4 != null) {
                mList = Activity01Login.subMissionItemType4;
            }
            listView.setAdapter(new AdapterListInvite(mAct, mList));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Shows the tapped zero-based position, e.g. "0" for the top row.
                    Toast.makeText(mAct, position + "", Toast.LENGTH_SHORT).show();
                }
            });
            layout.addView(listView);
            ViewLayoutFactory.setListViewHeightBasedOnChildren(listView);



            // Applied after the list is added to layout.
            GFont.changeViewSize(mAct, layout);
        } else {
            v = new View(getActivity());
        }

        return v;
    }



}
