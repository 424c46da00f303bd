package com.veltera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltera.data.Member.ReportItem;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;

import java.util.List;

/**
 * Report history rows: title, status name and the date part of the create time.
 */
public class AdapterListViewReportHistory extends AdapterListBase<ReportItem> {

    public AdapterListViewReportHistory(Context context, List<ReportItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportItem item = mList.get(position);
        LinearLayout row = ViewLayoutFactory.createNewLinearLayoutVERTICAL(mContext);
        row.addView(ViewFactory.createNewTextView(mContext, item.getTitle()));
        row.addView(ViewFactory.createNewTextView(mContext, item.getStatusName()));
        // Only the text before "T", so "YYYY-MM-DDThh:mm:ss" shows as "YYYY-MM-DD".
        row.addView(ViewFactory.createNewTextView(mContext, item.getCreateTime().split("T")[0]));
        return row;
    }
}
