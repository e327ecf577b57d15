// Stand-in for the AMap location SDK (a device; its jar is not used): the listener that gets each report.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
