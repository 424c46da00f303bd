/*
 * Lists news items and, on a tap, both requests the tapped item's detail by notice ID and switches
 * to the news-detail screen. The items come from Activity01Login.newsItemList when it is set, and
 * otherwise from an empty list. The adapter and the click handler share that list, so a tapped
 * position maps to the row shown.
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

import com.veltera.adapter.AdapterNewList;
import com.veltera.data.FragmentNo;
import com.veltera.data.Member.NewsItem;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewLayoutFactory;
import com.veltera.tools.webAPI.MemberAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Fragment09_1NewsActivities extends FragmentGView {
    /**
     * The empty default stays when Activity01Login.newsItemList is null, and then no row exists to
     * tap.
     */
    List<NewsItem> list = Collections.synchronizedList(new ArrayList<NewsItem>());
    public Fragment09_1NewsActivities() {
        // Required empty public constructor
        currentfragNo = FragmentNo.fragNo9_1NewsActivities;
    }

    public Fragment09_1NewsActivities(FragmentNo _no) {
        currentfragNo = _no;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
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
        // Without mAct, an empty View is returned instead of the list.
        if (mAct != null) {
            LinearLayout llMain = ViewLayoutFactory
                    .createNewLinearLayoutVERTICAL(mAct);
            view = llMain;
            ListView lv = new ListView(mAct);
            if (Activity01Login.newsItemList != null){
                list = Activity01Login.newsItemList;
            }
            lv.setAdapter(new AdapterNewList(mAct, list));
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {
                    Toast.makeText(mAct, "" + position, Toast.LENGTH_SHORT).show();
                    // 發佈消息內容查詢
                    MemberAPI.GetNewsDetail(getActivity(), list.get(position)
                            .getNoticeID());

                    // The screen switch follows the request at once, without waiting for a reply.
                    // The detail screen builds from Activity01Login.newsItem, so what it shows
                    // depends on that field at the moment it is created.
                    if (mListener != null) {
                        mListener.onChangeFragment(FragmentNo.fragNo10NewsDetall);
                    }
                }
            });
            // Runs after setAdapter, so the helper works from this list's rows.
            ViewLayoutFactory.setListViewHeightBasedOnChildren(lv);

            llMain.addView(lv);

            GFont.changeViewSize(mAct, llMain);
        } else {
            view = new View(getActivity());
        }
        return view;
    }

}
