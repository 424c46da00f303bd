/*
 * Adapts ReportTypeItems for a spinner, with each row a padded text view of the type's name.
 */
package com.veltera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltera.data.Member.ReportTypeItem;
import com.veltera.tools.ViewFactory;

import java.util.List;

/**
 * Spinner rows showing the report type name, both closed and in the drop-down.
 */
public class AdapterReportType extends AdapterListBase<ReportTypeItem> {

    public AdapterReportType(Context context, List<ReportTypeItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new text view on each call, padded 10 on every side.
        TextView textView = ViewFactory.createNewTextView(mContext, mList.get(position).getReportTypeName());
        textView.setPadding(10, 10, 10, 10);
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows use the same view as the closed spinner, so both look alike.
        return getView(position, convertView, parent);
    }
}
