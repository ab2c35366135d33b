/*
 * Links a Google account during the password-confirm flow by opening the account picker, fetching
 * an OAuth token for the chosen account on a background thread, and passing that token to
 * connectAccount. performLogin opens the picker with request code 1, and onActivityResult records
 * the chosen email and starts a GetToken thread. GetToken runs twice: first on its own thread to
 * fetch the token, then again after Utils.post to act on the token or the error. The shared task
 * field marks which thread's result still counts.
 */
package com.zalterix.account.settings;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zalterix.lib.R;
import com.zalterix.util.Log;
import com.zalterix.util.Utils;

public class GoogleConnectFragment extends ConfirmPasswordFragment {

	private GetToken task;
	private String email;

	@Override
	protected int getAuthType() {
		return 20;
	}

	@Override
	protected int getThirdPartyAccountName() {
		return R.string.account_google;
	}

	@Override
	public void performLogin() {
		// pickGoogleAccount returns false only when building or starting the picker intent threw.
		if (!pickGoogleAccount()) {
			Toast.makeText(getContext(), com.zalterix.amino.R.string.google_service_not_available, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 serves both the picker and the recovery intent from
		// UserRecoverableAuthException, so a user who recovers comes back here and a fresh fetch
		// starts.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
				// An empty or missing name keeps whatever email was set earlier.
				if (!TextUtils.isEmpty(accountName)) {
					email = accountName;
				}
				task = new GetToken();
				task.start();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				this.onConnectCancel();
			}
		}
	}

	public boolean pickGoogleAccount() {
		boolean started;
		String[] accountTypes = { "com.google" };

		try {
			started = true;
			Intent intent = AccountPicker.newChooseAccountIntent(null, null, accountTypes, false, null, null, null, null);
			this.startActivityForResult(intent, 1);
		} catch (Exception e) {
			started = false;
		}

		return started;
	}

	// Fetches the token off the main thread, then re-posts itself to handle the result
	private class GetToken extends Thread {

		String token;
		Exception error;
		boolean done;
		
		@Override
		public void run() {
			// The posted second run handles the result, and the task == this check drops results
			// from a thread that a newer one has replaced.
			if (done && task == this) {
				if (error instanceof GooglePlayServicesAvailabilityException) {
					// Google Play services are not available in a usable state,
					// so show the user a dialog to recover.
					int statusCode = ((GooglePlayServicesAvailabilityException) error).getConnectionStatusCode();
					Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode, getActivity(), 2);
					dialog.show();
					onConnectError(error.getMessage());
				} else if (error instanceof UserRecoverableAuthException) {
					// Unable to authenticate, but the user can fix this.
					// Forward the user to an activity in Google Play services.
					Intent intent = ((UserRecoverableAuthException) error).getIntent();				
					if (getActivity() != null)
					startActivityForResult(intent, 1);
				} else if (token != null) {
					Log.w("google auth: token received");
					connectAccount(token);
				} else if (error != null) {
					onConnectError(error.getMessage());
				}
			} else if (!done) {
				try {
					token = GoogleAuthUtil.getToken(getContext(), email, "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email");
				} catch (Exception e) {
					error = e;
				}
				// done must be set before posting so that the re-run takes the result branch
				// instead of fetching again.
				done = true;
				Utils.post(this);
			}
		}
		
	}

}
