/*
 * Runs one whole session of the channel plug-in under Robolectric and asserts nothing, so what it
 * is for is the printed log. It grants the permissions and initialises the host with game id "5".
 * It then builds a UserImpl, logs in, submits a role, pays, logs out, presses back and destroys.
 * The main looper is idled after each step, because UCGameSdk and PermissionUtils only post their
 * results to it. UcChannelTest imports these static helpers so that each of its cases is set up
 * the same way.
 */
package com.zenrotor.huounion.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.SDKParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The host's part under Robolectric: it starts the plug-in, runs each job and prints what the host is told. */
@RunWith(RobolectricTestRunner.class)
public class UcChannelExample {
    static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /** The game sets up the host, which creates the plug-in. */
    static UserImpl start(Activity activity, String appId, boolean granted) {
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        }
        host(activity, "app_id", appId, true);
        return new UserImpl(activity);
    }

    /**
     * Each call builds a new SDKParams holding just this one key and passes it to the host's init.
     * That init replaces the host's context, params and orientation flag, so keys from an earlier
     * call are gone.
     */
    static void host(Activity activity, String key, String value, boolean landScape) {
        SDKParams params = new SDKParams();
        params.put(key, value);
        HuoUnionSDK.getInstance().init(activity, params, landScape);
    }

    static HuoUnionUserInfo role(String event, String roleName) {
        return new HuoUnionUserInfo(event, "r1", roleName, 3, "s1", "server 1");
    }

    /** The UC cashier, which tells the plug-in its result. */
    static void pay(Activity activity, String orderId) {
        UCSDK.setOrderId(orderId);
        // Written out in full because the union SDK's SDKParams is imported under the same simple
        // name.
        cn.gundam.sdk.shell.param.SDKParams order = new cn.gundam.sdk.shell.param.SDKParams();
        order.put("orderId", orderId);
        order.put("amount", "6.00");
        // UCGameSdk.pay posts two order events, each with an OrderInfo holding this id and the
        // amount "6.00"; they reach the plug-in only when the main looper is idled.
        UCGameSdk.defaultSdk().pay(activity, order);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserImpl user = start(activity, "5", true);
        idle();
        user.login();
        idle();
        user.submitRoleEvent(role("1", "hero"));
        idle();
        pay(activity, "order-1");
        idle();
        user.logout();
        idle();
        HuoUnionSDK.getInstance().onBackPressed();
        idle();
        HuoUnionSDK.getInstance().onDestroy();
    }
}
