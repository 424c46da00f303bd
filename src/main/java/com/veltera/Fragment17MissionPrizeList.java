/*
 * Builds a vertical screen with one list of mission prize items and shows a toast when a row is
 * tapped. onCreate binds the host activity as the interaction listener. onCreateView then picks
 * the list data, attaches it through AdapterListMission, sizes the list and applies font sizing.
 * The data is the static list on Activity01Login when that field is set, otherwise this fragment's
 * own empty list.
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

import com.veltera.adapter.AdapterListMission;
import com.veltera.data.Event.MissionPrizeItem;
import com.veltera.data.FragmentNo;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewLayoutFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment17MissionPrizeList
 */
public class Fragment17MissionPrizeList extends FragmentGView {

    /**
     * Starts empty. When the static list on Activity01Login is non-null, onCreateView replaces
     * this field with it, after which both names refer to the same list object.
     */
    List<MissionPrizeItem> mList = Collections.synchronizedList(new ArrayList<MissionPrizeItem>());

    /**
     * Tags the fragment with its own fragment number; the other constructor lets the caller choose
     * the number.
     */
    public Fragment17MissionPrizeList() {
        currentfragNo = FragmentNo.fragNo17MissionPrizeList;
    }

    /**
     * 建構子,接收 FragmentNo
     */
    public Fragment17MissionPrizeList(FragmentNo _fragNo) {
        currentfragNo = _fragNo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化父類別介面
        Context context = getActivity();
        // The host activity must implement OnFragmentInteractionListener, otherwise creation fails
        // with a RuntimeException naming that activity.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // Without mAct a bare View is returned, so no list or adapter is created.
        if (mAct != null) {
            LinearLayout layout =  ViewLayoutFactory.createNewLinearLayoutVERTICAL(mAct);
            v = layout;

            ListView listView = new ListView(mAct);
            // The static field is read each time the view is built, so a list assigned there after
            // an earlier build shows on the next one.
            if (Activity01Login.missionPrizeItemList != null) {
                mList = Activity01Login.missionPrizeItemList;
            }
            listView.setAdapter(new AdapterListMission(mAct, mList));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Shows the zero-based row index, e.g. tapping the third row shows "2".
                    Toast.makeText(mAct, position + "", Toast.LENGTH_SHORT).show();
                }
            });
            layout.addView(listView);
            ViewLayoutFactory.setListViewHeightBasedOnChildren(listView);



            // Runs last, after the list has been added, so the whole finished layout is passed in.
            GFont.changeViewSize(mAct, layout);
        } else {
            v = new View(getActivity());
        }

        return v;
    }

}
