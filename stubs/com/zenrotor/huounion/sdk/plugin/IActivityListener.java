package com.zenrotor.huounion.sdk.plugin;

import android.content.Intent;

/** Stand-in for the union SDK core's listener of the game Activity. */
public interface IActivityListener {
    boolean onBackPressed();
    void onStart();
    void onNewIntent(Intent intent);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRestart();
    void onPause();
    void onResume();
    void onStop();
    void onDestroy();
}
