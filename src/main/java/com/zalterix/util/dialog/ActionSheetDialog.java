/*
 * Builds a bottom sheet of rows at run time: setTitle puts a title row first, and setCustomView
 * and addItem append to the same container. Each item's index is fixed when it is added. The sheet
 * slides up when the dialog starts unless setShowAnimation(false) was called before it is shown.
 */
package com.zalterix.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.zalterix.amino.R;

/**
 * Sheet of rows at the bottom of the screen. The layout holds action_sheet_items (rows go there),
 * action_sheet_cancel and action_sheet_empty (the area above the sheet); both of the last dismiss.
 * A row click dismisses and tells the listener the row's index among the added items.
 */
public class ActionSheetDialog extends Dialog {
    private final ViewGroup items;
    private DialogInterface.OnClickListener onClickListener;
    private boolean showAnimation = true;
    /**
     * Counts only addItem rows, so a title or custom view doesn't shift the index a listener
     * receives.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this(context, R.layout.dialog_action_sheet_layout);
    }

    public ActionSheetDialog(Context context, int layoutId) {
        super(context, R.style.CustomDialog);
        setContentView(layoutId);
        items = (ViewGroup) findViewById(R.id.action_sheet_items);
        findViewById(R.id.action_sheet_empty).setOnClickListener(v -> dismiss());
        findViewById(R.id.action_sheet_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Always false here, so addItem uses the light row layout; a subclass can return true to get
     * the dark one.
     */
    public boolean isDark() {
        return false;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Inflated with items as parent so its layout params apply, but without attaching; addView
        // at index 0 places it above rows added earlier.
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.dialog_action_sheet_title, items, false);
        tv.setText(title);
        items.addView(tv, 0);
    }

    public View setCustomView(int layoutId) {
        View v = getLayoutInflater().inflate(layoutId, items, false);
        items.addView(v);
        return v;
    }

    /** A danger item (e.g. remove, discard) is drawn in the warning colour. */
    public void addItem(int textId, boolean danger) {
        TextView tv = (TextView) getLayoutInflater().inflate(isDark()
                ? R.layout.dialog_action_sheet_button_dark : R.layout.dialog_action_sheet_button, items, false);
        tv.setText(textId);
        tv.setTextColor(ContextCompat.getColor(getContext(), danger
                ? com.zalterix.lib.R.color.action_sheet_danger : com.zalterix.lib.R.color.action_sheet_normal));
        // The index is captured per row; e.g. the third addItem call reports 2.
        final int which = itemCount++;
        tv.setOnClickListener(v -> {
            // The sheet is dismissed before the listener is told, and with no listener the click
            // only dismisses.
            dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(this, which);
            }
        });
        items.addView(tv);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (showAnimation) {
            // Moves the sheet's container from one own height below its place up to its place over
            // 200 ms.
            Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            slide.setDuration(200);
            ((View) items.getParent()).startAnimation(slide);
        }
    }
}
