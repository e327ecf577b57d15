// Stand-in for the AMap location SDK (a device; its jar is not used): fix from Android's LocationManager, address from its Geocoder.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * startLocation reports the newest last-known fix at once, then (unless once was asked for and a
 * fix was there) listens to GPS, else the network. Every report reaches the listener
 * later, on the main thread; a report without a fix or without an asked-for address has an error
 * code.
 */
public class AMapLocationClient {

    private final Context context;
    private final LocationManager manager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Geocoder geocoder;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The one Geocoder that every client asks for addresses (a run under Robolectric sets its answers). */
    public static synchronized Geocoder getGeocoder(Context context) {
        if (geocoder == null) {
            geocoder = new Geocoder(context.getApplicationContext());
        }
        return geocoder;
    }

    public void startLocation() {
        stopLocation();
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
            return;
        }
        try {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                    last = fix;
                }
            }
            if (last != null) {
                report(last);
                if (option.onceLocation) {
                    return;
                }
            }
            String provider = provider();
            if (provider == null) {
                if (last == null) {
                    fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location provider is enabled");
                }
                return;
            }
            updates = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    report(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            if (option.onceLocation) {
                manager.requestSingleUpdate(provider, updates, Looper.getMainLooper());
            } else {
                manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, e.getMessage());
        }
    }

    private void stopLocation() {
        if (updates != null) {
            manager.removeUpdates(updates);
            updates = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private String provider() {
        // Only one provider is used, GPS when it is on. AMap's Hight_Accuracy mode uses GPS and
        // the network together.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
    }

    private void fail(int code, String info) {
        deliver(AMapLocation.failure(code, info));
    }

    /** Looks the address up off the main thread (Geocoder may go to the network), then delivers. */
    private void report(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        if (!option.needAddress) {
            deliver(location);
            return;
        }
        new Thread(() -> {
            try {
                // Without a Geocoder backend, each asked-for address ends as error code 4 here,
                // while AMap resolves addresses through its own service.
                List<Address> found = Geocoder.isPresent()
                        ? getGeocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1) : null;
                if (found == null || found.isEmpty()) {
                    location.setError(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no address for this position");
                } else {
                    Address a = found.get(0);
                    location.setDistrict(a.getSubLocality() != null ? a.getSubLocality() : a.getSubAdminArea());
                }
            } catch (Exception e) {
                location.setError(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "address lookup failed: " + e.getMessage());
            }
            deliver(location);
        }).start();
    }

    private void deliver(AMapLocation location) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
