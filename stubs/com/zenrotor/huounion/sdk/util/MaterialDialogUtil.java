package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Stand-in for the union SDK core's dialog helper. */
public class MaterialDialogUtil {

    public static void showAppSettingDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("设置", (dialog, which) ->
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName())))).show();
    }
}
