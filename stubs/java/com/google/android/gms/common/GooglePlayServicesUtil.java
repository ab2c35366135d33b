package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.zalterix.amino.R;

/**
 * Stand-in for Google Play services' GooglePlayServicesUtil: the error dialog says the services
 * are not available.
 */
public class GooglePlayServicesUtil {
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(R.string.google_service_not_available)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
