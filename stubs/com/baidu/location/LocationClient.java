// Stand-in for Baidu location: reads Android's LocationManager (+ Geocoder address) and hands one fix to each listener
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Geocoder geocoder;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
        geocoder = new Geocoder(context);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        final BDLocation bd = new BDLocation();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location l = null;
        try {
            // Only Android's last known fix is read, with no new request, so without a cached fix
            // listeners get 0/0.
            l = lm.getLastKnownLocation(option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) { // 没有定位权限
        }
        if (l != null) {
            bd.lat = l.getLatitude();
            bd.lng = l.getLongitude();
            try {
                List<Address> as = option.needAddress ? geocoder.getFromLocation(bd.lat, bd.lng, 1) : null;
                if (as != null && !as.isEmpty()) {
                    Address a = as.get(0);
                    bd.addr = a.getAddressLine(0);
                    bd.country = a.getCountryName();
                    bd.province = a.getAdminArea();
                    bd.city = a.getLocality();
                    bd.district = a.getSubLocality();
                    bd.street = a.getThoroughfare();
                }
            } catch (Exception e) { // 地址解析失败，只给经纬度
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener li : new ArrayList<>(listeners)) li.onReceiveLocation(bd);
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
