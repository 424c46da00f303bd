package com.veltera.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The adapters' common part: one row per item of the list they are given.
 */
public abstract class AdapterListBase<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;

    public AdapterListBase(Context context, List<T> list) {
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
}
