/*
 * Hosts one SendStrikeFragment over the content view, reusing the instance the fragment manager
 * restored under the "template" tag so that recreation does not stack a second copy, and gives
 * that fragment first claim on back presses.
 */
package com.zalterix.chat.template;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalterix.app.NVActivity;

public class SendStrikeActivity extends NVActivity {

    SendStrikeFragment sendStrikeFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment f = getSupportFragmentManager().findFragmentByTag("template");
        if (!(f instanceof SendStrikeFragment)) {
            sendStrikeFragment = new SendStrikeFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, sendStrikeFragment, "template").commit();
        } else {
            sendStrikeFragment = (SendStrikeFragment) f;
        }
    }

    @Override
    public void onBackPressed() {
        // A null fragment or a false return falls through to the default back handling.
        if (sendStrikeFragment == null || !sendStrikeFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
