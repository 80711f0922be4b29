/*
 * Returns the most accurate last-known location from the enabled providers. As a side effect, it
 * registers a network-provider listener that only logs the coordinates it receives. The listener
 * is kept in a static field, so each call can unregister the previous one before registering
 * again. If location permission is missing, the user gets a toast instead of the exception.
 */
package com.obberel.kdyapp.utility;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

/**
 * 位置相关方法类
 *
 */
public class LocationUtils {

    /**
     * The last listener registered by getLastLocation, kept so the next call can remove it first.
     */
    private static LocationListener sNetworkListener;

    public static Location getLastLocation(Context context) {
        Location location = null;

        try {
            LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

            // 获取所有可用的位置提供器
            List<String> providers = locationManager.getProviders(true);
            Location l;
            for (String provider : providers) {
                l = locationManager.getLastKnownLocation(provider);
                if (l == null) { continue; }
                // A smaller getAccuracy value is a tighter radius, so between fixes of 30 m and 12
                // m the 12 m fix wins. Providers with no cached fix are skipped, and null is
                // returned if none has one.
                if (location == null || l.getAccuracy() < location.getAccuracy()) { location = l; }
            }

            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) &&
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                if (sNetworkListener != null) {
                    locationManager.removeUpdates(sNetworkListener);
                }
                // Asks for updates at most every 3000 ms and after 1 m of movement. This overload
                // delivers callbacks on the calling thread's Looper, so it must be called from a
                // thread that has one, such as the main thread.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,// provider
                        3000,// 配置知道所需更新时间对象
                        1,// 配置以米为单位用于连续更新的最小距离
                        sNetworkListener = new LocationListener() {
                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {

                            }

                            @Override
                            public void onProviderEnabled(String provider) {

                            }

                            @Override
                            public void onProviderDisabled(String provider) {

                            }

                            @Override
                            public void onLocationChanged(Location location) {
                                if (location == null) {
                                    return;
                                }

                                String string = "纬度为：" + location.getLatitude() + ",经度为：" + location.getLongitude();
                                Log.d(getClass().getName(), "string=>" + string);
                            }
                        });
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            ToastUtil.showToast("请添加获取位置权限");
        }

        // The returned fix comes only from the cached values; later updates to the listener never
        // change what this call returned.
        return location;

    }

}
