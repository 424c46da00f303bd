/*
 * Builds one vertical row per MissionPrizeItem: the reward description, the progress joined with
 * getRewardProgressPlace, and the end time.
 */
package com.veltera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltera.data.Event.MissionPrizeItem;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;

import java.util.List;

/**
 * Mission prize rows: reward description, progress as "progress/place", and end time.
 */
public class AdapterListMission extends AdapterListBase<MissionPrizeItem> {

    public AdapterListMission(Context context, List<MissionPrizeItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is taken from mList by position.
        MissionPrizeItem item = mList.get(position);
        LinearLayout row = ViewLayoutFactory.createNewLinearLayoutVERTICAL(mContext);
        row.addView(ViewFactory.createNewTextView(mContext, item.getRewardDesc()));
        // String concatenation joins the two values with a slash; for example, progress 3 and
        // place 5 show as "3/5".
        row.addView(ViewFactory.createNewTextView(mContext,
                item.getProgress() + "/" + item.getRewardProgressPlace()));
        // The end time is shown as the item gives it, with no reformatting here.
        row.addView(ViewFactory.createNewTextView(mContext, item.getEndTime()));
        return row;
    }
}
