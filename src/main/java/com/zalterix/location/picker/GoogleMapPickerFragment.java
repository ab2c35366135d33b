/*
 * Shows a modal map where the user pans the camera to choose a point, and returns the camera's
 * center as integer microdegree "lat" and "lng" extras when the check action is pressed. On view
 * creation the camera start comes from saved state, else from the "lat"/"lng" parameters, else
 * from the location service's cached coordinate. The camera move is deferred until the stub1 view
 * has a height, so the map's bottom padding is set first. The camera position is saved across
 * recreation in the same microdegree form, and every map step is skipped while the shared map
 * field is null.
 */
package com.zalterix.location.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zalterix.amino.R;
import com.zalterix.app.NVFragment;
import com.zalterix.location.GPSCoordinate;
import com.zalterix.location.LocationService;
import com.zalterix.util.ActionBarIcon;
import com.zalterix.util.Utils;

public class GoogleMapPickerFragment extends NVFragment {
    /**
     * Used only when no saved state exists; a restored zoom replaces it.
     */
    static final float DEFAULT_ZOOM = 12.0f;
    /**
     * Set by setUpMapIfNeeded and stays null if the map fragment returns no map.
     */
    private GoogleMap map;

    @Override
    public boolean isModal() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setTitle(R.string.post_pick_location);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.location_picker_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpMapIfNeeded();
        if (map != null) {
            float zoom = DEFAULT_ZOOM;
            int lat, lng;
            // Saved state wins over the launch parameters, so recreation keeps the user's panned
            // position instead of jumping back to the original point.
            if (savedInstanceState != null) {
                lat = savedInstanceState.getInt("lat");
                lng = savedInstanceState.getInt("lng");
                zoom = savedInstanceState.getFloat("zoom");
            } else {
                lat = getIntParam("lat");
                lng = getIntParam("lng");
            }
            CameraUpdate cameraUpdate = null;
            // Zero in either coordinate means no position, so a point exactly on the equator or
            // prime meridian falls back to the cached location. Example: lat 37774900 becomes
            // 37.7749 degrees.
            if (lat != 0 && lng != 0) {
                LatLng latLng = new LatLng(lat / 1e6, lng / 1e6);
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            } else {
                GPSCoordinate coord =
                        ((LocationService) getService("location")).getCachedCoordinate(0L);
                // With no cached coordinate the camera update stays null and the map keeps its own
                // initial view.
                if (coord != null) {
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                            new LatLng(coord.latitude(), coord.longitude()), zoom);
                }
            }
            // A final copy is needed for the anonymous Runnable to capture it.
            final CameraUpdate finalCameraUpdate = cameraUpdate;
            Utils.post(new Runnable() {
                @Override
                public void run() {
                    // The posted task can run after the view is destroyed, so it stops quietly
                    // then.
                    if (getView() == null || map == null)
                        return;
                    // wait until the stub is laid out, then keep the map clear of it
                    int h = getView().findViewById(R.id.stub1).getHeight();
                    if (h == 0) {
                        // The task reposts itself until stub1 has a nonzero height, so it runs
                        // again after layout.
                        Utils.post(this);
                        return;
                    }

                    // Padding goes on before the camera move, so the target is centered in the
                    // area left clear above stub1.
                    map.setPadding(0, 0, 0, h);
                    if (finalCameraUpdate != null) {
                        map.moveCamera(finalCameraUpdate);
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (map != null) {
            CameraPosition pos = map.getCameraPosition();
            // Degrees are rounded back to microdegrees, so 37.77490004 gives 37774900 and
            // -122.4194 gives -122419400.
            int lat = (int) Math.round(pos.target.latitude * 1e6);
            int lng = (int) Math.round(pos.target.longitude * 1e6);
            outState.putInt("lat", lat);
            outState.putInt("lng", lng);
            outState.putFloat("zoom", pos.zoom);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(0, android.R.string.ok, 0, android.R.string.ok)
            .setIcon(new ActionBarIcon(getContext(), R.string.fa_check))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The item id is android.R.string.ok, the same value used when the item is added.
        if (item.getItemId() == android.R.string.ok) {
            handled = true;
            if (map != null) {
                CameraPosition pos = map.getCameraPosition();
                int lat = (int) Math.round(pos.target.latitude * 1e6);
                int lng = (int) Math.round(pos.target.longitude * 1e6);
                // A result is set only for a nonzero position that differs from the launch
                // parameters; an unchanged position finishes without setting one.
                if ((lat != 0 && lng != 0) &&
                        (lat != getIntParam("lat") || lng != getIntParam("lng"))) {
                    Intent i = new Intent();
                    i.putExtra("lat", lat);
                    i.putExtra("lng", lng);
                    setResult(Activity.RESULT_OK, i);
                }
            }
            // Finishes whether or not a result was set.
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void setUpMapIfNeeded() {
        // Expects R.id.map in the layout to be a SupportMapFragment, which the cast requires.
        map = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id
                .map)).getMap();
        if (map != null) {
            map.setMyLocationEnabled(true);
            UiSettings settings = map.getUiSettings();
            settings.setZoomControlsEnabled(true);
            settings.setCompassEnabled(false);
            settings.setMyLocationButtonEnabled(true);
            settings.setScrollGesturesEnabled(true);
            settings.setZoomGesturesEnabled(true);
            settings.setTiltGesturesEnabled(false);
            settings.setRotateGesturesEnabled(false);
        }
    }
}
