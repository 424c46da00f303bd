/*
 * Shows a black heading above a list of payment log entries drawn by AdapterListTable. The entries
 * come from Activity01Login.paymentLogList when it is set, and otherwise from an empty list.
 */
package com.veltera;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.veltera.adapter.AdapterListTable;
import com.veltera.data.FragmentNo;
import com.veltera.data.Pay.PaymentLog;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Fragment11PurchaseHistory extends FragmentGView {
    /**
     * Empty default; it is replaced by reference with Activity01Login.paymentLogList when that is
     * non-null, so the adapter reads that shared list.
     */
    List<PaymentLog> mList = Collections.synchronizedList(new ArrayList<PaymentLog>());
    public Fragment11PurchaseHistory() {
        // Required empty public constructor
        currentfragNo = FragmentNo.fragNo11PurchaseHistory;
    }

    public Fragment11PurchaseHistory(FragmentNo _no) {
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
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Without mAct, an empty View is returned instead of the heading and list.
        if (mAct != null) {
            LinearLayout llMain = ViewLayoutFactory
                    .createNewLinearLayoutVERTICAL(mAct);
            view = llMain;
            String strInfo = getString(R.string.f11purchasehistory_textview_information);
            // The heading is black text at size 20, placed above the list.
            llMain.addView(ViewFactory.createNewTextView(mAct,strInfo,Color.BLACK,20));
            ListView lv = new ListView(mAct);
            if (Activity01Login.paymentLogList != null){
                mList = Activity01Login.paymentLogList;
            }
            lv.setAdapter(new AdapterListTable(mAct, mList));
            llMain.addView(lv);
            // Called after the list has its adapter and sits in llMain.
            ViewLayoutFactory.setListViewHeightBasedOnChildren(lv);

            // Font sizing runs last, over the heading and the list together.
            GFont.changeViewSize(mAct, llMain);
        } else {
            view = new View(getActivity());
        }
        return view;
    }
}
