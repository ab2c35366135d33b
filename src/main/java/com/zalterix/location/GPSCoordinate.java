/*
 * An immutable latitude and longitude pair in degrees, read through accessors or, within the
 * package, the fields.
 */
package com.zalterix.location;

/**
 * A position in degrees.
 */
public class GPSCoordinate {
    final double latitude;
    final double longitude;

    public GPSCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double latitude() {
        return latitude;
    }

    public double longitude() {
        return longitude;
    }
}
