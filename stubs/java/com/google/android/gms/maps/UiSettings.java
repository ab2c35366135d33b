package com.google.android.gms.maps;

/** Stand-in for Google Play services maps' UiSettings: keeps the settings it is given. */
public final class UiSettings {
    /**
     * Setters only store these; the SDK's setters change the map's controls and gestures.
     */
    public boolean zoomControls, compass, myLocationButton, scrollGestures, zoomGestures, tiltGestures, rotateGestures;

    public void setZoomControlsEnabled(boolean b) {
        zoomControls = b;
    }

    public void setCompassEnabled(boolean b) {
        compass = b;
    }

    public void setMyLocationButtonEnabled(boolean b) {
        myLocationButton = b;
    }

    public void setScrollGesturesEnabled(boolean b) {
        scrollGestures = b;
    }

    public void setZoomGesturesEnabled(boolean b) {
        zoomGestures = b;
    }

    public void setTiltGesturesEnabled(boolean b) {
        tiltGestures = b;
    }

    public void setRotateGesturesEnabled(boolean b) {
        rotateGestures = b;
    }
}
