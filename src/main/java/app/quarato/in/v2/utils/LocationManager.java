package app.quarato.in.v2.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.quarato.in.v2.events.EventCurrentLocationDenied;
import app.quarato.in.v2.events.EventCurrentLocationFetched;
import app.quarato.in.v2.models.user.Address;
import de.greenrobot.event.EventBus;

/**
 * Gets the device location and posts it as a sticky EventCurrentLocationFetched, or posts
 * EventCurrentLocationDenied when there is no permission or location is off. From an activity,
 * a missing permission is asked for and disabled location opens the location settings (request
 * code 22, answered through handleLocationEnableResult).
 */
public class LocationManager {

    public static final int REQUEST_ENABLE_LOCATION = 22;
    private static final long MAX_FIX_AGE = 2 * 60 * 1000L;
    private static final long POLLING_INTERVAL = 10 * 1000L;

    private final Context context;
    private final android.location.LocationManager systemManager;
    private LocationListener pollingListener;

    public LocationManager(Context context) {
        this.context = context;
        this.systemManager = (android.location.LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean isLocationEnabled(Context context) {
        android.location.LocationManager manager = (android.location.LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void fetchCurrentLocation(boolean forceFresh) {
        fetchCurrentLocation(forceFresh, null);
    }

    /** rationale, when given, is shown before the permission request. */
    @SuppressLint("MissingPermission")
    public void fetchCurrentLocation(boolean forceFresh, String rationale) {
        if (!hasPermission()) {
            if (context instanceof Activity) {
                if (!TextUtils.isEmpty(rationale)) {
                    Toast.makeText(context, rationale, Toast.LENGTH_LONG).show();
                }
                PermissionUtils.requestPermission((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);
            }
            EventBus.getDefault().postSticky(new EventCurrentLocationDenied());
            return;
        }
        if (systemManager == null || !isLocationEnabled(context)) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_ENABLE_LOCATION);
            } else {
                EventBus.getDefault().postSticky(new EventCurrentLocationDenied());
            }
            return;
        }
        Location last = lastKnownLocation();
        if (!forceFresh && last != null && System.currentTimeMillis() - last.getTime() <= MAX_FIX_AGE) {
            post(last);
            return;
        }
        systemManager.requestSingleUpdate(bestProvider(), new SimpleListener() {
            @Override
            public void onLocationChanged(Location location) {
                post(location);
            }
        }, Looper.getMainLooper());
    }

    public void handleLocationEnableResult(int resultCode, Intent data) {
        if (isLocationEnabled(context)) {
            fetchCurrentLocation(true, null);
        } else {
            EventBus.getDefault().postSticky(new EventCurrentLocationDenied());
        }
    }

    /** Posts a fix every 10 seconds until stopLocationPolling. */
    @SuppressLint("MissingPermission")
    public void initiateLocationPolling() {
        if (!hasPermission() || systemManager == null || pollingListener != null) {
            return;
        }
        pollingListener = new SimpleListener() {
            @Override
            public void onLocationChanged(Location location) {
                post(location);
            }
        };
        systemManager.requestLocationUpdates(bestProvider(), POLLING_INTERVAL, 0, pollingListener, Looper.getMainLooper());
    }

    public void stopLocationPolling() {
        if (pollingListener != null && systemManager != null) {
            systemManager.removeUpdates(pollingListener);
        }
        pollingListener = null;
    }

    private String bestProvider() {
        return systemManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ? android.location.LocationManager.GPS_PROVIDER
                : android.location.LocationManager.NETWORK_PROVIDER;
    }

    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        Location best = null;
        for (String provider : systemManager.getProviders(true)) {
            Location location = systemManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private static void post(Location location) {
        Address address = new Address();
        address.lat = location.getLatitude();
        address.lng = location.getLongitude();
        address.time = location.getTime();
        EventBus.getDefault().postSticky(new EventCurrentLocationFetched(address, location.getProvider(),
                location.getAccuracy(), location.getTime()));
    }

    private abstract static class SimpleListener implements LocationListener {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
