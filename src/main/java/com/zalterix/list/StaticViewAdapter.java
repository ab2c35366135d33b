/*
 * Serves views added through addViews as list rows, in the order added. Each view is returned as
 * is, typed ITEM_VIEW_TYPE_IGNORE so the list never recycles it, and disabled so rows can't be
 * clicked or selected.
 */
package com.zalterix.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows that are given views, shown as they are and never recycled.
 */
public class StaticViewAdapter extends BaseAdapter {
    private final List<View> views = new ArrayList<>();

    public void addViews(View... v) {
        // Notifies observers so a list already using this adapter shows the new rows.
        views.addAll(Arrays.asList(v));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object getItem(int position) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return views.get(position);
    }
}
