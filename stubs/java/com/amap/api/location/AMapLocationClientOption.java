// Stand-in for the AMap location SDK (a device; its jar is not used): the options the stand-in client honours.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Hight_Accuracy }

    boolean onceLocation;
    boolean needAddress = true;
    long interval = 2000;

    /** Hight_Accuracy, the one mode: the client takes GPS when it is on, else the network. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
