package com.veltera.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Builds the layouts the screens are made of, in code.
 */
public class ViewLayoutFactory {

    private static final int PADDING = 10;

    public static LinearLayout createNewLinearLayoutVERTICAL(Context context) {
        return createNewLinearLayout(context, LinearLayout.VERTICAL);
    }

    public static LinearLayout createNewLinearLayoutHORIZONTAL(Context context) {
        return createNewLinearLayout(context, LinearLayout.HORIZONTAL);
    }

    /**
     * Full width, wrapped height, with a small padding on every side.
     */
    private static LinearLayout createNewLinearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setPadding(PADDING, PADDING, PADDING, PADDING);
        return layout;
    }

    /**
     * Sets the list's height to the sum of its rows plus the dividers, so a list placed inside a
     * page shows every row instead of scrolling on its own. Rows are measured against the screen
     * width, since the list is not laid out yet. Does nothing when the list has no adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                listView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        if (count > 0) {
            totalHeight += listView.getDividerHeight() * (count - 1);
        }
        totalHeight += listView.getPaddingTop() + listView.getPaddingBottom();

        // The list may not have a parent yet, in which case it has no layout params to change.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight);
        } else {
            params.height = totalHeight;
        }
        listView.setLayoutParams(params);
    }
}
