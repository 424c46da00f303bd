/*
 * Builds one vertical row per PaymentLog with five texts, top to bottom: item name, payment type
 * name, payment date, amount paid and purchase ID.
 */
package com.veltera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltera.data.Pay.PaymentLog;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;

import java.util.List;

/**
 * Purchase history rows: item name, payment type, payment date, amount paid and purchase ID.
 */
public class AdapterListTable extends AdapterListBase<PaymentLog> {

    public AdapterListTable(Context context, List<PaymentLog> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call creates a new row from the item at position, and convertView is not reused.
        PaymentLog item = mList.get(position);
        LinearLayout row = ViewLayoutFactory.createNewLinearLayoutVERTICAL(mContext);
        row.addView(ViewFactory.createNewTextView(mContext, item.getItemName()));
        row.addView(ViewFactory.createNewTextView(mContext, item.getPaymentTypeName()));
        row.addView(ViewFactory.createNewTextView(mContext, item.getPaymentDate()));
        // The amount is shown as getPayCash gives it, with no currency or number formatting added
        // here.
        row.addView(ViewFactory.createNewTextView(mContext, item.getPayCash()));
        row.addView(ViewFactory.createNewTextView(mContext, item.getPurchaseID()));
        return row;
    }
}
