package com.zalterix.app;

import android.content.Context;
import android.content.Intent;

/**
 * What every screen, the application and the services share: the Android context and the
 * app's services by name.
 */
public interface NVContext {
    Context getContext();

    <T> T getService(String name);

    void startActivity(Intent intent);
}
