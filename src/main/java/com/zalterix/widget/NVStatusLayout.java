/*
 * FrameLayout that inflates its status layout into itself and switches its children: the progress
 * view while loading, the text and retry button after an error. showContent hides the whole
 * layout, not a child.
 */
package com.zalterix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalterix.amino.R;

/**
 * Covers the content while it loads (a spinner) or after it failed (the message and a retry
 * button); hidden while the content shows.
 */
public class NVStatusLayout extends FrameLayout {
    private onErrorRetryListener onErrorRetryListener;

    public NVStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.status_layout, this);
        // The listener field is read at click time, so a listener set after construction still
        // applies; with none set, retry does nothing.
        findViewById(R.id.empty_retry).setOnClickListener(v -> {
            if (onErrorRetryListener != null) {
                onErrorRetryListener.onErrorRetry();
            }
        });
    }

    public void setOnErrorRetryListener(onErrorRetryListener onErrorRetryListener) {
        this.onErrorRetryListener = onErrorRetryListener;
    }

    public void showLoading() {
        show(true, null);
    }

    public void showError(String message) {
        show(false, message);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private void show(boolean loading, String message) {
        setVisibility(VISIBLE);
        findViewById(R.id.request_progress).setVisibility(loading ? VISIBLE : GONE);
        TextView text = (TextView) findViewById(R.id.text);
        // showLoading passes a null message, which clears any earlier error text.
        text.setText(message);
        text.setVisibility(loading ? GONE : VISIBLE);
        findViewById(R.id.empty_retry).setVisibility(loading ? GONE : VISIBLE);
    }

    public interface onErrorRetryListener {
        void onErrorRetry();
    }
}
