package com.zenrotor.huounion.sdk;

import android.app.Activity;

import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.util.SDKParams;

/** Stand-in for the union SDK core, the host that loads the plug-in. */
public class HuoUnionSDK {
    private static final HuoUnionSDK instance = new HuoUnionSDK();
    private Activity context;
    private SDKParams sdkParams;
    private boolean landScape;
    private IActivityListener activityListener;

    public static HuoUnionSDK getInstance() { return instance; }
    public Activity getContext() { return context; }
    public SDKParams getSDKParams() { return sdkParams; }
    public boolean isLandScape() { return landScape; }
    public void setActivityListener(IActivityListener activityListener) { this.activityListener = activityListener; }

    public void init(Activity context, SDKParams sdkParams, boolean landScape) {
        this.context = context;
        this.sdkParams = sdkParams;
        this.landScape = landScape;
    }

    public boolean onBackPressed() {
        return activityListener != null && activityListener.onBackPressed();
    }

    public void onDestroy() {
        if (activityListener != null) {
            activityListener.onDestroy();
        }
    }
}
