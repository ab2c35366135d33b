/*
 * BasePostActivity adds nothing to NVActivity here except ClearErrorWatcher. ClearErrorWatcher is
 * a TextWatcher that removes an input's error message as soon as its text is edited.
 */
package com.zalterix.post;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewParent;
import android.widget.EditText;

import com.zalterix.app.NVActivity;
import com.zalterix.widget.TextInputLayout;

public abstract class BasePostActivity extends NVActivity {

    /**
     * Clears the input's error, and that of the TextInputLayout around it, when its text changes.
     */
    public static class ClearErrorWatcher implements TextWatcher {
        private final EditText editText;

        public ClearErrorWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            editText.setError(null);
            // The search walks up the parents because the TextInputLayout need not be the direct
            // parent. Only the nearest one found is cleared, and the walk stops there, so an outer
            // layout keeps its error.
            for (ViewParent p = editText.getParent(); p != null; p = p.getParent()) {
                if (p instanceof TextInputLayout) {
                    ((TextInputLayout) p).setError(null);
                    break;
                }
            }
        }
    }
}
