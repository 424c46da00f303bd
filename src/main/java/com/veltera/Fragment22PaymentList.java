/*
 * Shows a purchase screen: a header row with a buy label and a right-aligned amount text, then a
 * list of nine payment method names that toast on tap. onCreate binds the host as listener and
 * fills the list from string resources through addPayInfo. onCreateView hands that list to
 * AdapterPayList, sizes the list and applies font sizing. The list has to be filled before the
 * view is built, and the lifecycle order of onCreate before onCreateView ensures this.
 */
package com.veltera;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltera.adapter.AdapterPayList;
import com.veltera.data.FragmentNo;
import com.veltera.listener.OnFragmentInteractionListener;
import com.veltera.tools.FragmentGView;
import com.veltera.tools.GFont;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment22PaymentList
 */
public class Fragment22PaymentList extends FragmentGView {
    /**
     * Filled by addPayInfo in each onCreate. It is never cleared, so a second onCreate on the same
     * instance appends the nine names again, giving 18 rows.
     */
    List<String> list = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Uses the payment list fragment number; the other constructor takes the number from the
     * caller.
     */
    public Fragment22PaymentList() {
        currentfragNo = FragmentNo.fragNo22PaymentList;
    }

    /**
     * 建構子,接收 FragmentNo
     */
    public Fragment22PaymentList(FragmentNo _fragNo) {
        currentfragNo = _fragNo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化父類別介面
        Context context = getActivity();
        // Creation throws a RuntimeException unless the host activity implements
        // OnFragmentInteractionListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        // getString reads resources through the attached fragment, and onCreate runs while the
        // fragment is attached.
        addPayInfo();

    }

    /**
     * Appends the names in display order, so row 0 in the toast is the credit card entry and row 8
     * is the last one added.
     */
    void addPayInfo() {
        if (list != null) {
            list.add(getString(R.string.credit_card_payment));
            list.add(getString(R.string.atm_transfer_payments));
            list.add(getString(R.string.bar_code_immediately_store_the_whole_family));
            list.add(getString(R.string.telegraphic_bills_small_payments));
            list.add(getString(R.string.x2game_platform_points_payment));
            list.add(getString(R.string.alipay_payment));
            list.add(getString(R.string.wealth_through_payment));
            list.add(getString(R.string.omg_mobile_game_card));
            list.add(getString(R.string.mycard_mobile_game_card));


        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // Without mAct only an empty View is returned, and the filled list goes unused.
        if (mAct != null) {
            LinearLayout layout =  ViewLayoutFactory.createNewLinearLayoutVERTICAL(mAct);
            v = layout;

            // The header row holds the two texts side by side. Gravity.RIGHT pushes the amount
            // text to its right edge.
            LinearLayout linearLayoutH =  ViewLayoutFactory.createNewLinearLayoutHORIZONTAL(mAct);
            TextView buyText = ViewFactory.createNewTextView(mAct, getString(R.string.buy),
                    Color.parseColor("#FFFFFF"), 20, 2, Color.parseColor("#981800"), false);
            linearLayoutH.addView(buyText);
            TextView pointText = ViewFactory.createNewTextView(mAct, "XXXX(NT$XXX)",
                    Color.parseColor("#FFFFFF"), 20, 1, Color.parseColor("#e52e2d"), false);
            pointText.setGravity(Gravity.RIGHT);
            linearLayoutH.addView(pointText);
            layout.addView(linearLayoutH);

            ListView listView = new ListView(mAct);
            // The adapter gets the same list that addPayInfo filled in onCreate.
            listView.setAdapter(new AdapterPayList(mAct, list));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Toasts the zero-based row index, e.g. "1" for the ATM transfer entry.
                    Toast.makeText(mAct, position + "", Toast.LENGTH_SHORT).show();
                }
            });
            layout.addView(listView);
            ViewLayoutFactory.setListViewHeightBasedOnChildren(listView);



            // Runs last, once the header and the list are both inside layout.
            GFont.changeViewSize(mAct, layout);
        } else {
            v = new View(getActivity());
        }

        return v;
    }

}
