package com.veltera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltera.data.Member.ReportTypeItem;
import com.veltera.tools.ViewFactory;

import java.util.List;

/**
 * Spinner rows showing the report type name, both closed and in the drop-down.
 */
public class AdapterReportType extends BaseAdapter {

    private Context mContext;
    private List<ReportTypeItem> mList;

    public AdapterReportType(Context context, List<ReportTypeItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = ViewFactory.createNewTextView(mContext, mList.get(position).getReportTypeName());
        textView.setPadding(10, 10, 10, 10);
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
