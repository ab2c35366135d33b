/*
 * Title-less dialog built from a layout with a message view and a button container; each addButton
 * call inflates one more button into that container.
 */
package com.zalterix.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalterix.amino.R;

/** Message with a row of buttons; a button dismisses, then tells its listener its index. */
public class ACMAlertDialog extends Dialog {
    private final TextView message;
    private final ViewGroup buttons;

    public ACMAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_acm_layout);
        message = (TextView) findViewById(R.id.alert_dialog_message);
        buttons = (ViewGroup) findViewById(R.id.alert_dialog_buttons);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    public void addButton(int textId, DialogInterface.OnClickListener listener) {
        TextView button = (TextView) getLayoutInflater().inflate(R.layout.dialog_alert_button_acm, buttons, false);
        button.setText(textId);
        // Taken before addView, so the first button reports 0, the second 1, and so on in the
        // order they are added.
        final int which = buttons.getChildCount();
        button.setOnClickListener(v -> {
            // Dismisses before the callback, so the listener runs with the dialog already closing;
            // with a null listener the button just dismisses.
            dismiss();
            if (listener != null) {
                listener.onClick(this, which);
            }
        });
        buttons.addView(button);
    }
}
