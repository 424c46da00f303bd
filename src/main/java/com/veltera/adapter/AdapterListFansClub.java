/*
 * Builds one vertical row per SubMissionItemType1, showing its fans group name above its reward
 * message.
 */
package com.veltera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltera.data.Event.SubMissionItemType1;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;

import java.util.List;

/**
 * Fans club rows: group name and reward message.
 */
public class AdapterListFansClub extends AdapterListBase<SubMissionItemType1> {

    public AdapterListFansClub(Context context, List<SubMissionItemType1> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // mList is the list given to the constructor, and position indexes it directly.
        SubMissionItemType1 item = mList.get(position);
        // A new row is created on each call, and convertView is not reused.
        LinearLayout row = ViewLayoutFactory.createNewLinearLayoutVERTICAL(mContext);
        row.addView(ViewFactory.createNewTextView(mContext, item.getFansGroupName()));
        row.addView(ViewFactory.createNewTextView(mContext, item.getRewardMsg()));
        return row;
    }
}
