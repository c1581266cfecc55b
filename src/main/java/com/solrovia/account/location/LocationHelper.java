package com.solrovia.account.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.solrovia.account.business.CityCountyRequest;
import com.solrovia.commonlib.requestor.Requestor;

import java.util.List;
import java.util.Locale;

/**
 * Locates the device through android.location.LocationManager: the newest last known fix of the
 * enabled providers, or else one fresh network or GPS fix. The fix is turned into province, city
 * and district names with the Geocoder on a worker thread.
 */
public class LocationHelper {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void start(final LocationListener listener) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            listener.onFailed();
            return;
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                resolve(best, listener);
                return;
            }
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            if (!manager.isProviderEnabled(provider)) {
                listener.onFailed();
                return;
            }
            manager.requestSingleUpdate(provider, new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    resolve(location, listener);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    listener.onFailed();
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // No location permission.
            listener.onFailed();
        }
    }

    private void resolve(final Location location, final LocationListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                try {
                    List<Address> list = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        address = list.get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Address found = address;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (found == null) {
                            listener.onFailed();
                        } else {
                            listener.onLocated(found.getAdminArea(), found.getLocality(), found.getSubLocality());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the city and county of the current account; the reply is read from the CityCountyRequest.
     */
    public void requestCityCounty(Context context, String city, String county, Requestor.RequestCallback callback) {
        new CityCountyRequest(context, city, county).execute(callback);
    }
}
