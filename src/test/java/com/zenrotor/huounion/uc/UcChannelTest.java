/*
 * Checks each channel job by running the plug-in against UCGameSdk and the host classes, then
 * reading back the lines the host callbacks log under LogUtils.TAG. setUp gives each test a new
 * UCSDK and a new Activity. HuoUnionSDK and UCGameSdk, however, are static singletons, so every
 * test initialises the host again through start() before it uses it.
 */
package com.zenrotor.huounion.uc;

import static com.zenrotor.huounion.uc.UcChannelExample.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.util.LogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Each job as the host joins the plug-in, read from the host stand-in's log. */
@RunWith(RobolectricTestRunner.class)
public class UcChannelTest {
    private Activity activity;

    @Before
    public void setUp() {
        UCSDK.SingletonHolder.instance = new UCSDK();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        HuoUnionSDK.getInstance().onDestroy();
    }

    /** What the host was told since the last call. */
    private static String reported() {
        // Results arrive as posts to the main looper, so they are logged only once the looper is
        // idled.
        idle();
        String log = ShadowLog.getLogsForTag(LogUtils.TAG).toString();
        // Clearing makes each call cover only the lines since the previous call; in
        // logoutAndSwitchAccount this means the last "onLogoutFinished 1" can only come from
        // switchLogin.
        ShadowLog.clear();
        return log;
    }

    private static void assertReported(String result) {
        assertTrue(reported().contains(result));
    }

    @Test
    public void withoutGameIdInitFailsAndLoginIsRefused() {
        UserImpl user = start(activity, "0", true);
        assertReported("onResult -1 初始化失败");
        user.login();
        assertReported("accountResult -1 登录失败 false");
    }

    @Test
    public void permissionsDeniedOnceAreAskedAgainThenLetInitGoOn() {
        // With a rationale showable, PermissionUtils counts both permissions as denied but not
        // denied for good, which is the case where the plug-in must ask again.
        for (String permission : PERMISSIONS) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        start(activity, "5", false);
        // Runs one task, the first posted permission check, while both permissions are still
        // denied. Granting only after that leaves the repeat request listing both, and its own
        // check, run in reported(), then finds them granted.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertReported("onResult 1");
    }

    @Test
    public void permissionsDeniedForGoodOrBelowAndroid6FailInit() {
        String message = "游戏需要读取手机状态以及SDCard存储权限";
        start(activity, "5", false);
        assertReported("onResult -1 " + message);
        // An SDK_INT of 22 is below Android 6 (API 23), where permissions are not asked for at run
        // time, and this second start must fail with the same message.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        start(activity, "5", false);
        assertReported("onResult -1 " + message);
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private boolean landScape(String configured, boolean game) {
        host(activity, "huosu_isLandScape", configured, game);
        return UCSDK.getInstance().isLandScape();
    }

    @Test
    public void configuredOrientationOverridesTheGame() {
        assertTrue(landScape("1", false));
        assertFalse(landScape("0", true));
        assertTrue(landScape(null, true));
        assertTrue(landScape("yes", true));
    }

    @Test
    public void initThenLoginHandsOnTheUcSessionId() {
        UserImpl user = start(activity, "5", true);
        assertReported("onResult 1 初始化成功");
        user.login();
        // UCGameSdk.login's session id is a random UUID, 36 hex digits and dashes, which the
        // plug-in must pass on as the token; (?s) lets .* cross the newlines in the log text.
        assertTrue(reported().matches("(?s).*accountSuccess [0-9a-f-]{36}\\b.*"));
    }

    @Test
    public void logoutAndSwitchAccount() {
        UserImpl user = start(activity, "5", true);
        user.login();
        user.logout();
        assertReported("onLogoutFinished 1");
        user.logout();
        assertReported("onLogoutFinished -1");
        user.login();
        user.switchLogin();
        assertReported("onLogoutFinished 1");
    }

    @Test
    public void roleDataIsSentButForEventsFourAndSix() {
        UserImpl user = start(activity, "5", true);
        // Events "4" and "6" with an empty role name must not reach submitRoleData at all, since
        // an empty name fails there, as the last submit shows. A successful submit logs nothing,
        // which is why the "hero" submit leaves no result either.
        user.submitRoleEvent(role("4", ""));
        user.submitRoleEvent(role("6", ""));
        user.submitRoleEvent(role("1", "hero"));
        assertFalse(reported().contains("onSubmitRoleEventResult"));
        user.submitRoleEvent(role("1", ""));
        assertReported("onSubmitRoleEventResult -1 提交失败");
    }

    @Test
    public void backPressExits() {
        start(activity, "5", true);
        HuoUnionSDK.getInstance().onBackPressed();
        assertReported("onExistResult true");
    }

    @Test
    public void payResultHandsOnTheOrderId() {
        start(activity, "5", true);
        pay(activity, "order-7");
        assertReported("onChannelPaySuccess order-7");
    }

    @Test
    public void destroyStopsTheEventsTillInitRunsAgain() {
        UserImpl user = start(activity, "5", true);
        reported();
        // After destroy, login must log no accountSuccess, and delivery must come back only when
        // start() runs init again with a new UserImpl.
        HuoUnionSDK.getInstance().onDestroy();
        user.login();
        assertFalse(reported().contains("accountSuccess"));
        start(activity, "5", true).login();
        assertReported("accountSuccess");
    }
}
