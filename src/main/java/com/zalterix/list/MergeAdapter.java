/*
 * Joins the rows of its adapters in the order they were added, and locate maps each merged
 * position to an adapter and a local position. View types of later adapters are shifted past those
 * of earlier ones, so the list sees one range of types. Changes in any part reach this adapter's
 * observers. Refresh, attach, detach and saved state go out to each part that is an NVAdapter.
 */
package com.zalterix.list;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.zalterix.app.NVContext;
import com.zalterix.util.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters one after the other. The main adapters (or all, when none is main)
 * decide whether the merged list is shown yet and whether it is empty.
 */
public class MergeAdapter extends NVAdapter {
    private final List<ListAdapter> adapters = new ArrayList<>();
    private final List<ListAdapter> mainAdapters = new ArrayList<>();
    private final DataSetObserver observer = forwardingObserver();

    public MergeAdapter(NVContext context) {
        super(context);
    }

    public void addAdapter(ListAdapter adapter) {
        addAdapter(adapter, false);
    }

    public void addAdapter(ListAdapter adapter, boolean main) {
        adapters.add(adapter);
        if (main) {
            // A main adapter is also kept in adapters, so it still shows its rows.
            mainAdapters.add(adapter);
        }
        // Every part shares one observer, so a change in any of them is passed on to this
        // adapter's observers.
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    private List<ListAdapter> deciding() {
        return mainAdapters.isEmpty() ? adapters : mainAdapters;
    }

    @Override
    public boolean isEmpty() {
        for (ListAdapter a : deciding()) {
            if (!a.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public boolean isListShown() {
        for (ListAdapter a : deciding()) {
            if (a instanceof NVAdapter && !((NVAdapter) a).isListShown()) return false;
        }
        return true;
    }

    @Override
    public int getCount() {
        int n = 0;
        for (ListAdapter a : adapters) n += a.getCount();
        return n;
    }

    /** Index of the adapter holding the position; pos[0] becomes the position inside it. */
    private int locate(int[] pos) {
        for (int i = 0; i < adapters.size(); i++) {
            int n = adapters.get(i).getCount();
            // Walks the parts and subtracts their counts. With counts 2 and 3, position 3 skips
            // the first part (3 becomes 1) and lands in the second at local position 1. A position
            // at or past the total throws.
            if (pos[0] < n) return i;
            pos[0] -= n;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public Object getItem(int position) {
        int[] p = {position};
        return adapters.get(locate(p)).getItem(p[0]);
    }

    @Override
    public int getViewTypeCount() {
        int n = 0;
        for (ListAdapter a : adapters) n += a.getViewTypeCount();
        // At least 1 is returned, because a list adapter needs one view type even when it holds no
        // parts.
        return Math.max(n, 1);
    }

    @Override
    public int getItemViewType(int position) {
        int[] p = {position};
        int index = locate(p);
        int type = adapters.get(index).getItemViewType(p[0]);
        // Negative types, such as ignored rows, pass through without being shifted.
        if (type < 0) return type;
        // With type counts 2 and 3, local type 0 of the second part becomes 2, so no two parts
        // share a recycled view type.
        for (int i = 0; i < index; i++) type += adapters.get(i).getViewTypeCount();
        return type;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] p = {position};
        return adapters.get(locate(p)).isEnabled(p[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] p = {position};
        return adapters.get(locate(p)).getView(p[0], convertView, parent);
    }

    @Override
    public boolean onItemClick(ListAdapter adapter, int position, Object item, View cell, View subview) {
        int[] p = {position};
        ListAdapter a = adapters.get(locate(p));
        // The part itself is passed as the adapter, along with its local position; parts that are
        // not NVAdapters handle no taps.
        return a instanceof NVAdapter && ((NVAdapter) a).onItemClick(a, p[0], item, cell, subview);
    }

    /** Refreshes every part; the callback hears once all are done (the last failure's status, else 0). */
    @Override
    public void refresh(int what, final Callback<Integer> callback) {
        final List<NVAdapter> parts = new ArrayList<>();
        for (ListAdapter a : adapters) {
            if (a instanceof NVAdapter) parts.add((NVAdapter) a);
        }
        // These are arrays so the callbacks below can change the remaining count and the status.
        final int[] left = {parts.size()};
        final int[] status = {0};
        // With no NVAdapter part, the base refresh notifies and reports 0, and the loop below has
        // nothing to run.
        if (parts.isEmpty()) {
            super.refresh(what, callback);
        }
        for (NVAdapter a : parts) {
            // A null callback is passed on as null, so the parts report back to nobody.
            a.refresh(what, callback == null ? null : r -> {
                if (r != 0) status[0] = r;
                if (--left[0] == 0) callback.call(status[0]);
            });
        }
    }

    @Override
    public void onAttach() {
        for (ListAdapter a : adapters) {
            if (a instanceof NVAdapter) ((NVAdapter) a).onAttach();
        }
    }

    @Override
    public void onDetach() {
        for (ListAdapter a : adapters) {
            if (a instanceof NVAdapter) ((NVAdapter) a).onDetach();
        }
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle b = new Bundle();
        for (int i = 0; i < adapters.size(); i++) {
            if (adapters.get(i) instanceof NVAdapter) {
                Bundle s = ((NVAdapter) adapters.get(i)).onSaveInstanceState();
                // Each part's state is keyed by its index, so onRestoreInstanceState needs the
                // parts added in the same order.
                if (s != null) b.putBundle("adapter" + i, s);
            }
        }
        return b;
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        for (int i = 0; i < adapters.size(); i++) {
            Bundle s = state.getBundle("adapter" + i);
            if (s != null && adapters.get(i) instanceof NVAdapter) {
                ((NVAdapter) adapters.get(i)).onRestoreInstanceState(s);
            }
        }
    }
}
