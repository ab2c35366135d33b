package com.zalterix.util.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zalterix.amino.R;

/** A spinner over the screen that the user cannot cancel; the caller dismisses it. */
public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_progress_layout);
        setCancelable(false);
    }
}
