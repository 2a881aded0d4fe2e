// Stand-in for AMap's AMapNaviLocation (not served): a position reported during navigation.
package com.amap.api.navi.model;

/**
 * Empty here; AMap's class carries coordinates, speed and bearing.
 */
public class AMapNaviLocation {
}
