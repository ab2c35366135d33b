/*
 * Serves a list of items as adapter rows and keeps them across recreation as a JSON string under
 * "list", read back as a list of the given class. The constructor uses the passed list as is, or a
 * new empty one for null. A restore replaces the list and notifies observers only when reading
 * gives a non-null list.
 */
package com.zalterix.list;

import android.os.Bundle;

import com.zalterix.app.NVContext;
import com.zalterix.util.JacksonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a given list; the list is kept across recreation as JSON of the item type.
 */
public abstract class NVArrayAdapter<T> extends NVAdapter {
    /**
     * The element class used to rebuild the list from JSON, since the generic type is erased at
     * run time.
     */
    protected final Class<T> type;
    protected List<T> list;

    public NVArrayAdapter(NVContext context, Class<T> type, List<T> objects) {
        super(context);
        this.type = type;
        this.list = objects == null ? new ArrayList<T>() : objects;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        // Positions past the end give null instead of throwing; e.g. with 3 items, position 3
        // returns null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle b = new Bundle();
        b.putString("list", JacksonUtils.safeWriteAsString(list));
        return b;
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        List<T> saved = JacksonUtils.readListAs(state.getString("list"), type);
        if (saved != null) {
            list = saved;
            notifyDataSetChanged();
        }
    }
}
