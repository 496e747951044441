package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the union SDK core's permission helper; the answer is read on the main looper's next turn. */
public class PermissionUtils {
    private final String[] permissions;
    private FullCallback callback;

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);
        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    private PermissionUtils(String[] permissions) {
        this.permissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public static boolean isGranted(String... permissions) {
        return denied(permissions).isEmpty();
    }

    private static List<String> denied(String[] permissions) {
        List<String> denied = new ArrayList<>(Arrays.asList(permissions));
        denied.removeIf(p -> HuoUnionSDK.getInstance().getContext().checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED);
        return denied;
    }

    public void request() {
        Activity activity = HuoUnionSDK.getInstance().getContext();
        activity.requestPermissions(denied(permissions).toArray(new String[0]), 0);
        new Handler(Looper.getMainLooper()).post(() -> {
            List<String> denied = denied(permissions);
            if (denied.isEmpty()) {
                callback.onGranted(Arrays.asList(permissions));
            } else {
                List<String> deniedForever = new ArrayList<>(denied);
                deniedForever.removeIf(activity::shouldShowRequestPermissionRationale);
                callback.onDenied(deniedForever, denied);
            }
        });
    }
}
