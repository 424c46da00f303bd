/*
 * Supplies one NewsItemView per NewsItem, filled through setInfo.
 */
package com.veltera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veltera.data.Member.NewsItem;
import com.veltera.layout.NewsItemView;

import java.util.List;

/**
 * News rows, one NewsItemView per item.
 */
public class AdapterNewList extends AdapterListBase<NewsItem> {

    public AdapterNewList(Context context, List<NewsItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new NewsItemView is made on each call rather than reusing convertView, and setInfo
        // then sets the item's texts into it.
        NewsItemView view = new NewsItemView(mContext);
        view.setInfo(mList.get(position));
        return view;
    }
}
