package com.zalterix.list;

import com.zalterix.app.NVContext;

/**
 * A single row that stands on no data (a spacer, a header, a bar); subclasses give its view.
 */
public abstract class AdriftAdapter extends NVAdapter {
    public AdriftAdapter(NVContext context) {
        super(context);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }
}
