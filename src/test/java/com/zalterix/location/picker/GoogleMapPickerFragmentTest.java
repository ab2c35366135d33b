/*
 * Opens GoogleMapPickerFragment in FragmentWrapperActivity under Robolectric and reads its
 * GoogleMap through the child SupportMapFragment. Positions travel in the intent extras "lat" and
 * "lng" as integer millionths of a degree, both on the way in and in the result. Without extras
 * the camera starts at the cached network fix. Pressing OK finishes with RESULT_OK and the new
 * position only when the camera moved, and a moved camera survives a recreate.
 */
package com.zalterix.location.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.zalterix.amino.R;
import com.zalterix.app.FragmentWrapperActivity;
import com.zalterix.util.ActionBarIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapPickerFragmentTest {
    /**
     * A null lat means no extras, so the picker has to find its start elsewhere; the callers pass
     * both values or neither.
     */
    ActivityController<FragmentWrapperActivity> open(Integer lat, Integer lng) {
        Intent i = FragmentWrapperActivity.intent(GoogleMapPickerFragment.class);
        if (lat != null) {
            i.putExtra("lat", lat).putExtra("lng", lng);
        }
        ActivityController<FragmentWrapperActivity> ac = Robolectric.buildActivity(FragmentWrapperActivity.class, i).setup();
        // Idling the main looper runs work posted during setup, such as the initial camera move,
        // before the map is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ac;
    }

    static GoogleMapPickerFragment picker(ActivityController<FragmentWrapperActivity> ac) {
        for (Fragment f : ac.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof GoogleMapPickerFragment) {
                return (GoogleMapPickerFragment) f;
            }
        }
        throw new AssertionError("no picker");
    }

    static GoogleMap map(ActivityController<FragmentWrapperActivity> ac) {
        return ((SupportMapFragment) picker(ac).getChildFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    @Test
    public void startsAtGivenPositionAndReturnsMovedOne() {
        // 37774900 and -122419400, divided by a million, give the 37.7749 and -122.4194 the camera
        // starts at.
        ActivityController<FragmentWrapperActivity> ac = open(37774900, -122419400);
        GoogleMap map = map(ac);
        assertEquals(37.7749, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(-122.4194, map.getCameraPosition().target.longitude, 1e-9);
        // The picker sets a positive value at index 3 of the map's padding.
        assertTrue(map.padding[3] > 0);

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.8566, 2.3522), 14));
        // After the recreate the camera keeps the moved target and zoom instead of going back to
        // the intent's position.
        ac.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        map = map(ac);
        assertEquals(48.8566, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(14f, map.getCameraPosition().zoom, 0);

        // OK is the menu item with android.R.string.ok as its id, and its icon is an
        // ActionBarIcon.
        assertTrue(shadowOf(ac.get()).getOptionsMenu().findItem(android.R.string.ok).getIcon() instanceof ActionBarIcon);
        shadowOf(ac.get()).clickMenuItem(android.R.string.ok);
        assertTrue(ac.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ac.get()).getResultCode());
        Intent data = shadowOf(ac.get()).getResultIntent();
        // 48.8566 and 2.3522 come back as 48856600 and 2352200.
        assertEquals(48856600, data.getIntExtra("lat", 0));
        assertEquals(2352200, data.getIntExtra("lng", 0));
    }

    @Test
    public void startsAtCachedFixAndUnchangedOkReturnsNothing() {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(51.5074);
        fix.setLongitude(-0.1278);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        ActivityController<FragmentWrapperActivity> ac = open(null, null);
        // With no extras, the camera starts at the last known network fix.
        assertEquals(51.5074, map(ac).getCameraPosition().target.latitude, 1e-9);

        ac = open(-33868800, -70669300);
        shadowOf(ac.get()).clickMenuItem(android.R.string.ok);
        assertTrue(ac.get().isFinishing());
        // OK pressed without moving the camera returns RESULT_CANCELED and no position.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ac.get()).getResultCode());

        // Closed before its first layout: the pending camera move is dropped.
        Robolectric.buildActivity(FragmentWrapperActivity.class, FragmentWrapperActivity.intent(GoogleMapPickerFragment.class)).create().start().stop().destroy();
        // The activity was destroyed before its first layout; idling runs whatever is still
        // posted, and the test passes as long as nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
