// Stand-in for Baidu location: request options
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    boolean needAddress, openGps;

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    /**
     * Ignored here, so coordinates are not converted.
     */
    public void setCoorType(String coorType) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }
}
