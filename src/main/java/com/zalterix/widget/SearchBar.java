/*
 * Links the inflated EditText to one OnSearchListener. Every edit sends the whole current text to
 * onTextChanged, and the keyboard's search action sends it to onSearch. The listener field is read
 * when each event happens, so it may be set or replaced before or after inflation.
 */
package com.zalterix.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalterix.amino.R;

/**
 * A search field (its child with id "edit") that reports each change of its text and the
 * keyboard's search key.
 */
public class SearchBar extends LinearLayout {
    public interface OnSearchListener {
        void onTextChanged(SearchBar bar, String text);

        void onSearch(SearchBar bar, String text);
    }

    private EditText edit;
    private OnSearchListener listener;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a child with id edit; without one, findViewById returns null and
        // the next line throws.
        edit = findViewById(R.id.edit);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs for programmatic setText, not only for typing.
                if (listener != null) listener.onTextChanged(SearchBar.this, s.toString());
            }
        });
        edit.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for other actions, or when no listener is set, leaves the key to the
            // EditText's default handling; returning true consumes the search.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || listener == null) return false;
            listener.onSearch(this, edit.getText().toString());
            return true;
        });
    }

    public void setOnSearchListener(OnSearchListener l) {
        listener = l;
    }
}
