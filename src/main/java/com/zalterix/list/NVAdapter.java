package com.zalterix.list;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.zalterix.app.NVContext;
import com.zalterix.util.Callback;

/**
 * Base of the app's list adapters: it knows its screen (an NVContext), reloads on refresh, keeps
 * its state across recreation and hears taps on its rows and on their subviews.
 */
public abstract class NVAdapter extends BaseAdapter implements NVContext {
    protected final NVContext context;
    protected final LayoutInflater inflater;
    private boolean darkTheme;

    /** Set on a view inside a row: a tap reaches onItemClick with that view as the subview. */
    protected final View.OnClickListener subviewClickListener = this::dispatchSubviewClick;
    /** No row acts on a long tap, so it is left unhandled. */
    protected final View.OnLongClickListener subviewLongClickListener = v -> false;

    public NVAdapter(NVContext context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context.getContext());
    }

    @Override
    public Context getContext() {
        return context.getContext();
    }

    @Override
    public <T> T getService(String name) {
        return context.getService(name);
    }

    @Override
    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    public void setDarkTheme(boolean dark) {
        darkTheme = dark;
    }

    protected boolean isDarkTheme() {
        return darkTheme;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** An observer passing the changes of an adapter this one shows on to this one's observers. */
    DataSetObserver forwardingObserver() {
        return new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };
    }

    /** The recycled view when there is one, else a new one from the layout. */
    protected View createView(int layoutId, ViewGroup parent, View convertView) {
        return convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
    }

    /** True when the tap was handled. */
    public boolean onItemClick(ListAdapter adapter, int position, Object item, View cell, View subview) {
        return false;
    }

    /** Reloads the content; what tells why (1 pull to refresh, 2 retry), callback gets 0 or the failure's status. */
    public void refresh(int what, Callback<Integer> callback) {
        notifyDataSetChanged();
        if (callback != null) {
            callback.call(0);
        }
    }

    /** False while the first content is still on its way. */
    public boolean isListShown() {
        return true;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public Bundle onSaveInstanceState() {
        return null;
    }

    public void onRestoreInstanceState(Bundle state) {
    }

    private void dispatchSubviewClick(View v) {
        View cell = v;
        while (cell.getParent() instanceof View && !(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        if (!(cell.getParent() instanceof AdapterView)) {
            return;
        }
        AdapterView<?> list = (AdapterView<?>) cell.getParent();
        int position = list.getPositionForView(cell);
        if (position != AdapterView.INVALID_POSITION && list.getAdapter() instanceof NVAdapter) {
            NVAdapter root = (NVAdapter) list.getAdapter();
            root.onItemClick(root, position, root.getItem(position), cell, v);
        }
    }
}
