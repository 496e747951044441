package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for the UC game SDK: keeps init and login state; posts each event to the subscribed receivers. */
public class UCGameSdk {
    private static final UCGameSdk sdk = new UCGameSdk();
    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private boolean inited;
    private String sid;

    public static UCGameSdk defaultSdk() { return sdk; }
    public void registerSDKEventReceiver(SDKEventReceiver receiver) { receivers.add(receiver); }
    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) { receivers.remove(receiver); }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        int gameId = ((ParamInfo) params.get("gameParams")).getGameId();
        inited = gameId > 0;
        sid = null;
        post(inited ? 1 : 2, "gameId " + gameId);
    }

    public void login(Activity activity, SDKParams params) throws AliNotInitException {
        checkInit();
        sid = UUID.randomUUID().toString();
        post(4, sid);
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkInit();
        post(sid != null ? 13 : 14, null);
        sid = null;
    }

    public void exit(Activity activity, SDKParams params) {
        post(15, null);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException {
        checkInit();
        for (String key : new String[] {"roleId", "roleName", "roleLevel", "roleCTime", "zoneId", "zoneName"}) {
            if (params.get(key) == null || params.get(key).toString().isEmpty()) {
                throw new IllegalArgumentException(key);
            }
        }
    }

    /** The cashier: the order is created, then the user leaves it. */
    public void pay(Activity activity, SDKParams params) {
        OrderInfo orderInfo = new OrderInfo(params.get("orderId"), params.get("amount"));
        post(7, orderInfo);
        post(8, orderInfo);
    }

    private void checkInit() throws AliNotInitException {
        if (!inited) {
            throw new AliNotInitException();
        }
    }

    private void post(int event, Object arg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
                for (Method method : receiver.getClass().getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    if (subscribe != null && subscribe.event() == event) {
                        method.setAccessible(true);
                        try {
                            method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : new Object[] {arg});
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });
    }
}
