// Stand-in for AMap's AmapNaviType (not served): travel mode of a route.
package com.amap.api.navi;

public enum AmapNaviType {
    /**
     * Only DRIVER here; AMap also defines WALK and RIDE.
     */
    DRIVER
}
