package com.veltera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.veltera.data.Pay.PaymentLog;
import com.veltera.tools.ViewFactory;
import com.veltera.tools.ViewLayoutFactory;

import java.util.List;

/**
 * Purchase history rows: item name, payment type, payment date, amount paid and purchase ID.
 */
public class AdapterListTable extends BaseAdapter {

    private Context mContext;
    private List<PaymentLog> mList;

    public AdapterListTable(Context context, List<PaymentLog> list) {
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
        PaymentLog item = mList.get(position);
        LinearLayout row = ViewLayoutFactory.createNewLinearLayoutVERTICAL(mContext);
        row.addView(ViewFactory.createNewTextView(mContext, item.getItemName()));
        row.addView(ViewFactory.createNewTextView(mContext, item.getPaymentTypeName()));
        row.addView(ViewFactory.createNewTextView(mContext, item.getPaymentDate()));
        row.addView(ViewFactory.createNewTextView(mContext, item.getPayCash()));
        row.addView(ViewFactory.createNewTextView(mContext, item.getPurchaseID()));
        return row;
    }
}
