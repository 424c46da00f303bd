package com.veltera.layout;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltera.data.Member.NewsItem;
import com.veltera.tools.ViewFactory;

/**
 * One news entry: its title type, subject and date, side by side.
 */
public class NewsItemView extends LinearLayout {

    private TextView txtTitleType;
    private TextView txtSubject;
    private TextView txtDate;

    public NewsItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setPadding(10, 10, 10, 10);
        txtTitleType = ViewFactory.createNewTextView(context, "");
        txtSubject = ViewFactory.createNewTextView(context, "");
        txtDate = ViewFactory.createNewTextView(context, "");
        txtTitleType.setPadding(0, 0, 10, 0);
        // The subject takes the space left between the type and the date.
        txtSubject.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(txtTitleType);
        addView(txtSubject);
        addView(txtDate);
    }

    /**
     * Shows the item's title type, subject and the date part of its notice date, e.g.
     * "2016-05-04T10:00:00" shows as "2016-05-04".
     */
    public void setInfo(NewsItem item) {
        txtTitleType.setText(item.getTitleType());
        txtSubject.setText(item.getSubject());
        txtDate.setText(item.getNoticeDate().split("T")[0]);
    }

    public TextView getTxtDate() {
        return txtDate;
    }

    public TextView getTxtTitleType() {
        return txtTitleType;
    }
}
