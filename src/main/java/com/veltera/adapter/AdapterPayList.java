package com.veltera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltera.tools.ViewFactory;

import java.util.List;

/**
 * Payment method rows, one label each.
 */
public class AdapterPayList extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public AdapterPayList(Context context, List<String> list) {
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
        TextView textView = ViewFactory.createNewTextView(mContext, mList.get(position));
        textView.setPadding(10, 20, 10, 20);
        return textView;
    }
}
