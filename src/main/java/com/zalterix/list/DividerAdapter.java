/*
 * Interleaves an inner adapter's rows with divider rows. Even positions map to inner row position
 * / 2, and odd positions are dividers. Data changes in the inner adapter are passed on to this
 * adapter's observers. Taps, refresh, attach and detach, and saved state go to the inner adapter
 * when it is an NVAdapter.
 */
package com.zalterix.list;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.zalterix.amino.R;
import com.zalterix.app.NVContext;
import com.zalterix.util.Callback;

/**
 * Shows the rows of another adapter with a divider row between each two of them.
 */
public class DividerAdapter extends NVAdapter {
    private ListAdapter adapter;
    private final DataSetObserver observer = forwardingObserver();

    public DividerAdapter(NVContext context) {
        super(context);
    }

    public void setAdapter(ListAdapter adapter) {
        // The previous adapter is unregistered first, so its changes stop reaching this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    protected int getDividerLayoutId() {
        return R.layout.list_divider;
    }

    private NVAdapter nvAdapter() {
        return adapter instanceof NVAdapter ? (NVAdapter) adapter : null;
    }

    @Override
    public int getCount() {
        int n = adapter == null ? 0 : adapter.getCount();
        // n rows need n - 1 dividers: 3 rows make 5 positions, with rows at 0, 2 and 4 and
        // dividers at 1 and 3. An empty inner adapter gives 0, not -1.
        return n == 0 ? 0 : n * 2 - 1;
    }

    @Override
    public Object getItem(int position) {
        return position % 2 == 0 ? adapter.getItem(position / 2) : null;
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The divider takes the type number one past the inner adapter's last type, which matches
        // the extra type counted in getViewTypeCount.
        return position % 2 == 0 ? adapter.getItemViewType(position / 2) : adapter.getViewTypeCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Divider rows are disabled, so not every item is enabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position % 2 == 0 && adapter.isEnabled(position / 2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position % 2 == 0) {
            return adapter.getView(position / 2, convertView, parent);
        }
        // The list only hands back a convertView of the divider type here, so reusing it still
        // gives a divider.
        return createView(getDividerLayoutId(), parent, convertView);
    }

    @Override
    public boolean onItemClick(ListAdapter a, int position, Object item, View cell, View subview) {
        return position % 2 == 0 && nvAdapter() != null && nvAdapter().onItemClick(adapter, position / 2, item, cell, subview);
    }

    @Override
    public void refresh(int what, Callback<Integer> callback) {
        // A plain ListAdapter has nothing to reload, so the base refresh only notifies and reports
        // 0.
        if (nvAdapter() != null) nvAdapter().refresh(what, callback);
        else super.refresh(what, callback);
    }

    @Override
    public boolean isListShown() {
        return nvAdapter() == null || nvAdapter().isListShown();
    }

    @Override
    public void onAttach() {
        if (nvAdapter() != null) nvAdapter().onAttach();
    }

    @Override
    public void onDetach() {
        if (nvAdapter() != null) nvAdapter().onDetach();
    }

    @Override
    public Bundle onSaveInstanceState() {
        return nvAdapter() == null ? null : nvAdapter().onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        if (nvAdapter() != null) nvAdapter().onRestoreInstanceState(state);
    }
}
