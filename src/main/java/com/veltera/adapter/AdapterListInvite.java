/*
 * Builds one vertical row per SubMissionItemType4 with three texts, top to bottom: the invite
 * platform, the getInviteMsg_Line text and the reward description.
 */
package com.veltera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltera.data.Event.SubMissionItemType4;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;

import java.util.List;

/**
 * Invite rows: platform, invite message and reward description.
 */
public class AdapterListInvite extends AdapterListBase<SubMissionItemType4> {

    public AdapterListInvite(Context context, List<SubMissionItemType4> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // mList is the constructor's list; each call builds a new row and does not reuse
        // convertView.
        SubMissionItemType4 item = mList.get(position);
        LinearLayout row = ViewLayoutFactory.createNewLinearLayoutVERTICAL(mContext);
        row.addView(ViewFactory.createNewTextView(mContext, item.getInvitePlatform()));
        row.addView(ViewFactory.createNewTextView(mContext, item.getInviteMsg_Line()));
        row.addView(ViewFactory.createNewTextView(mContext, item.getRewardDesc()));
        return row;
    }
}
