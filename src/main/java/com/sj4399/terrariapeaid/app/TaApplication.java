/*
 * Sets up the shared context helper, then the API client with the base URL from resources, when
 * the process starts and before any screen runs.
 */
package com.sj4399.terrariapeaid.app;

import android.app.Application;

import com.sj4399.terrariapeaid.R;
import com.sj4399.terrariapeaid.data.service.ApiServiceManager;
import com.sj4399.terrariapeaid.util.ResourceHelper;

public class TaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ResourceHelper.init(this);
        ApiServiceManager.init(getString(R.string.api_base_url));
    }
}
