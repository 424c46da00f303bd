/*
 * Builds one grid tile per SdkMenuItem: a centered vertical layout with an optional icon, found by
 * name, and the menu name below it.
 */
package com.veltera.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltera.data.Member.SdkMenuItem;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;

import java.util.List;

/**
 * Main menu tiles: the mipmap icon "icon_" + menu ID (none when missing) above the menu name.
 */
public class AdapterGridViewImgTxt extends AdapterListBase<SdkMenuItem> {

    public AdapterGridViewImgTxt(Context context, List<SdkMenuItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SdkMenuItem item = mList.get(position);
        // A new tile is built on every call, and convertView is not reused.
        LinearLayout tile = ViewLayoutFactory.createNewLinearLayoutVERTICAL(mContext);
        tile.setGravity(Gravity.CENTER);

        // getIdentifier gives 0 when no mipmap has that name; for example, menu ID 7 looks for
        // icon_7, and if it is missing the tile shows only text.
        int resId = mContext.getResources().getIdentifier("icon_" + item.getMenuID(), "mipmap",
                mContext.getPackageName());
        if (resId != 0) {
            ImageView icon = new ImageView(mContext);
            icon.setImageResource(resId);
            tile.addView(icon);
        }

        TextView name = ViewFactory.createNewTextView(mContext, item.getMenuName());
        // Centered so the name lines up under the icon.
        name.setGravity(Gravity.CENTER);
        tile.addView(name);
        return tile;
    }
}
