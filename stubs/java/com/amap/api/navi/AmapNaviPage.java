// Stand-in for AMap's navigation component page (com.amap.api.navi.AmapNaviPage, not served: the navi jar clashes with 3dmap): navigation is an outside service, so nothing opens and the callback hears that navigation could not start.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage instance = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return instance;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        // Opens no page, unlike AMap's; only reports failure.
        if (callback != null) callback.onInitNaviFailure();
    }
}
