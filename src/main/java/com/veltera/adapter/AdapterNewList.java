package com.veltera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veltera.data.Member.NewsItem;
import com.veltera.layout.NewsItemView;

import java.util.List;

/**
 * News rows, one NewsItemView per item.
 */
public class AdapterNewList extends BaseAdapter {

    private Context mContext;
    private List<NewsItem> mList;

    public AdapterNewList(Context context, List<NewsItem> list) {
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
        NewsItemView view = new NewsItemView(mContext);
        view.setInfo(mList.get(position));
        return view;
    }
}
