package com.renledor;

import android.app.Application;

import com.renledor.api.VipApiClient;
import com.renledor.prefs.PrefsManager;
import com.renledor.util.AppGlobals;
import com.renledor.util.DateUtil;
import com.renledor.util.LocationUtil;
import com.renledor.util.Navigator;
import com.renledor.util.ViewUtils;

/**
 * Sets up AppGlobals before any screen runs: appContext first, since ApiClient reads it when it
 * loads, then the helpers every screen reaches through AppGlobals.
 */
public class ChatApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.appContext = getApplicationContext();
        AppGlobals.api = VipApiClient.getInstance();
        AppGlobals.prefs = PrefsManager.getInstance();
        AppGlobals.navigator = new Navigator();
        AppGlobals.session = new LocationUtil();
        AppGlobals.toaster = new ViewUtils();
        AppGlobals.appInfo = new DateUtil();
    }
}
