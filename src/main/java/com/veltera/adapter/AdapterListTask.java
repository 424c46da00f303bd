package com.veltera.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltera.R;
import com.veltera.data.Event.BaseItemType;
import com.veltera.data.Event.GetMissionItem;
import com.veltera.tools.ViewFactory;

import java.util.List;

/**
 * Mission tiles: the prize center first, then one per GetMissionItem showing its type name, so
 * the tiles match Fragment16Tasks' positions (0 prize list, then the mission types 1 to 4). The
 * sub-mission list is kept but does not change the tiles.
 */
public class AdapterListTask extends AdapterListBase<GetMissionItem> {

    private List<BaseItemType> mListBase;

    public AdapterListTask(Context context, List<GetMissionItem> list, List<BaseItemType> listBase) {
        super(context, list);
        mListBase = listBase;
    }

    @Override
    public int getCount() {
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? mContext.getString(R.string.center_award) : mList.get(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = ViewFactory.createNewTextView(mContext, position == 0
                ? mContext.getString(R.string.center_award) : mList.get(position - 1).getTypeName());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(10, 20, 10, 20);
        return textView;
    }
}
