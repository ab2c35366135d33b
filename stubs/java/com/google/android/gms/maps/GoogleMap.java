package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Play services maps' GoogleMap (no map can be drawn here): keeps its
 * camera (starting at 0,0 zoom 2), padding, my-location flag and UI settings.
 */
public final class GoogleMap {
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    final UiSettings uiSettings = new UiSettings();
    public final int[] padding = new int[4];
    public boolean myLocationEnabled;

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }
}
