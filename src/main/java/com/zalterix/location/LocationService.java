package com.zalterix.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zalterix.app.NVContext;

/**
 * The "location" service: positions the device already knows.
 */
public class LocationService {
    final NVContext context;

    public LocationService(NVContext context) {
        this.context = context;
    }

    /**
     * The newest last known fix of any provider taken at or after sinceTime (epoch ms; 0 for any
     * age), or null when there is none or location access is not granted.
     */
    public GPSCoordinate getCachedCoordinate(long sinceTime) {
        LocationManager lm = (LocationManager) context.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : lm.getProviders(false)) {
            Location l;
            try {
                l = lm.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            if (l != null && l.getTime() >= sinceTime && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best == null ? null : new GPSCoordinate(best.getLatitude(), best.getLongitude());
    }
}
