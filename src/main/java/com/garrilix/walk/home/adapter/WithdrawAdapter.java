/*
 * Supplies list rows for withdraw records from a list held by reference. getView reuses a recycled
 * row or inflates item_withdraw_record, then sets all four text fields from the record at that
 * position. A null list counts as empty, so the adapter can be built before any data arrives.
 */
package com.garrilix.walk.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilix.common.bean.walk.WithdrawBeanList;
import com.garrilix.walk.R;

import java.util.List;

/**
 * Rows of the withdraw records: title, time, amount and status. The list is the caller's own, so
 * records it adds show after notifyDataSetChanged.
 */
public class WithdrawAdapter extends BaseAdapter {

    private final Context context;
    private final List<WithdrawBeanList.WithdrawInfo> list;

    public WithdrawAdapter(Context context, List<WithdrawBeanList.WithdrawInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // With a null list the widget is told there are no rows, so it never asks getItem or
        // getView for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public WithdrawBeanList.WithdrawInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's place in the list, not anything stored in the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is filled in place, and all four fields are set below so none keeps text
        // from an earlier record.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_withdraw_record, parent, false);
        WithdrawBeanList.WithdrawInfo info = getItem(position);
        // For a type of "微信" with a null title, the title reads "提现（微信）". A null type adds nothing
        // to the title.
        String type = info.getType() == null ? "" : "（" + info.getType() + "）";
        ((TextView) view.findViewById(R.id.tv_record_title)).setText((info.getTitle() == null ? "提现" : info.getTitle()) + type);
        ((TextView) view.findViewById(R.id.tv_record_time)).setText(info.getTime());
        ((TextView) view.findViewById(R.id.tv_record_money)).setText(info.getMoney() + "元");
        ((TextView) view.findViewById(R.id.tv_record_status)).setText(info.getStatus());
        return view;
    }
}
