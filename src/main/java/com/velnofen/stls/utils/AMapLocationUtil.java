package com.velnofen.stls.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velnofen.plib.utils.LogUtils;

/**
 * Locates the device once, with its address, and hands a successful fix to the listener; a failed
 * one is only logged. The client is released after the first report.
 */
public class AMapLocationUtil {

    private AMapLocationClient locationClient;

    public AMapLocationUtil(Context context, AMapLocationListener listener) {
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setOnceLocation(true)
                .setNeedAddress(true));
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                locationClient.onDestroy();
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    listener.onLocationChanged(location);
                } else {
                    LogUtils.d("location failed " + location.getErrorCode() + ": " + location.getErrorInfo());
                }
            }
        });
        locationClient.startLocation();
    }
}
