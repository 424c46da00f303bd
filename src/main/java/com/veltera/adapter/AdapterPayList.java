/*
 * Shows each payment method string in a padded text row.
 */
package com.veltera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltera.tools.ViewFactory;

import java.util.List;

/**
 * Payment method rows, one label each.
 */
public class AdapterPayList extends AdapterListBase<String> {

    public AdapterPayList(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The label is the list string itself, and padding of 10 left and right and 20 top and
        // bottom spaces the rows apart.
        TextView textView = ViewFactory.createNewTextView(mContext, mList.get(position));
        textView.setPadding(10, 20, 10, 20);
        return textView;
    }
}
