/*
 * Bridges the UC game SDK into the HuoUnion framework as a singleton that also receives the host
 * activity's lifecycle calls. initSDK first makes sure two runtime permissions are granted, asking
 * for them on Android M and later. Only then does it call ucSdkInit, which reads the app id,
 * builds a main-thread Handler, starts the UC SDK with the game id and orientation, and registers
 * an event receiver. The receiver's subscribed methods turn UC callbacks into results on
 * HuoUnionAppFetcher, HuoUnionUserFetcher and HuoUnionPayFetcher, mostly posted through that
 * Handler. The static orderId, stored by setOrderId, is the value a payment callback reports back.
 */
package com.zenrotor.huounion.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.MaterialDialogUtil;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

import java.util.List;

public class UCSDK implements IActivityListener {

    private int gameId;
    private boolean myLogin = false;
    /**
     * Created in ucSdkInit on the context's main looper; the receiver methods post through it, so
     * it stays null until ucSdkInit has run.
     */
    private Handler handler;
	/**
	 * 付款相关
	 */
	private static String orderId;

    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSucc() {
            LogUtils.e("初始化成功isMain:" + (Looper.myLooper() == Looper.getMainLooper()));
            // Reported directly rather than through handler; the log line above records whether
            // this already runs on the main thread.
            HuoUnionAppFetcher.onResult(1, "初始化成功");
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            LogUtils.e("初始化失败:" + msg);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    HuoUnionAppFetcher.onResult(-1, "初始化失败");
                }
            });
        }

        @Subscribe(event = 4)
        private void onLoginSucc(final String sid) {
            LogUtils.e("登录成功");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Mem mem = new Mem();
                    // The sid from UC becomes the Mem's SDK token; no other Mem field is filled
                    // here.
                    mem.setSdkToken(sid);
                    HuoUnionUserFetcher.accountSuccess(mem);
                }
            });

        }

        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            LogUtils.e("登录失败:" + msg);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HuoUnionUserFetcher.accountResult(-1, "登录失败", false);
                }
            });

        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            LogUtils.e("注销成功");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HuoUnionUserFetcher.onLogoutFinished(1);
                }
            });

        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            LogUtils.e("注销失败");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HuoUnionUserFetcher.onLogoutFinished(-1);
                }
            });
        }

        @Subscribe(event = 15)
        private void onExitSucc(String msg) {
            LogUtils.e("退出成功");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only a confirmed exit is reported; the cancel callback below only logs, so
                    // the host gets no result when the player keeps playing.
                    HuoUnionAppFetcher.onExistResult(true);
                }
            });
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            LogUtils.e("取消退出，选择继续游戏:" + msg);
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            LogUtils.e("onPayUserExit:" + orderInfo.toString());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Reports the orderId last stored by setOrderId, not a value taken from
                    // orderInfo.
                    HuoUnionPayFetcher.onChannelPaySuccess(orderId);
                }
            });
        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            LogUtils.e("订单创建成功:" + orderId);
        }

    };

    /**********************单例方法**************************/
    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, which happens on the first getInstance call;
         * the JVM runs this initializer once.
         */
        public static UCSDK instance = new UCSDK();
    }
    public static UCSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Writes a static field shared by all callers; each call replaces the previous id, and the
     * payment callback reads whichever id is current.
     */
    public static void setOrderId(String orderId) {
        UCSDK.orderId = orderId;
    }

	public boolean isMyLogin() {
		return myLogin;
	}

	public Activity getContext() {
		return HuoUnionSDK.getInstance().getContext();
	}

	public UCGameSdk getUCGameSdk() {
	    return UCGameSdk.defaultSdk();
    }

    /**
     * 初始化
     */
    public void initSDK(final Activity activity) {
        // Registers this object for the host activity's lifecycle calls, so onBackPressed and
        // onDestroy below are reached.
        HuoUnionSDK.getInstance().setActivityListener(this);
        //UC sdk 需要 READ_PHONE_STATE WRITE_EXTERNAL_STORAGE 两个权限 必须同时满足
        final Activity context = HuoUnionSDK.getInstance().getContext();
        //判断是不是已经都拥有了上述的权限，没有则申请
        boolean hasPermission = PermissionUtils.isGranted("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        if (!hasPermission) {
            // Before Android M these permissions are fixed at install time and cannot be requested
            // at runtime, so initialisation fails and the player is pointed to the app settings.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                HuoUnionAppFetcher.onResult(-1, "游戏需要读取手机状态以及SDCard存储权限");
                MaterialDialogUtil.showAppSettingDialog(context,"游戏需要读取手机状态以及SDCard存储权限");
            } else {
                LogUtils.e("开始申请权限");
                PermissionUtils
                        .permission("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                LogUtils.i("所有权限均已获得");
                                // Re-enters initSDK; with both permissions now granted, the check
                                // takes the ucSdkInit branch.
                                initSDK(context);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                LogUtils.i("部分权限未获得，重新调起初始化获取授权");
                                Toast.makeText(context, "部分权限未获得，重新调起初始化获取授权", Toast.LENGTH_SHORT).show();
                                // If nothing was denied permanently, initSDK is re-entered and
                                // asks again; any permanent denial ends initialisation with a
                                // failure result.
                                if (permissionsDeniedForever.isEmpty()) {
                                    initSDK(context);
                                } else {
                                    HuoUnionAppFetcher.onResult(-1, "游戏需要读取手机状态以及SDCard存储权限");
                                }
                            }
                        }).request();
            }
         }else {
            ucSdkInit();
        }
    }

    public void ucSdkInit() {
        // app_id from the host's parameters becomes gameId; without parameters gameId keeps its
        // default of 0.
        com.zenrotor.huounion.sdk.util.SDKParams sdkParams = HuoUnionSDK.getInstance().getSDKParams();
	    if (sdkParams != null) {
            gameId = sdkParams.getInt("app_id");
        }
        handler = new Handler(HuoUnionSDK.getInstance().getContext().getMainLooper());

        // Passes null pull-up info to the private overload, which builds and sends the init
        // parameters; the receiver is registered only after this call returns.
        ucSdkInit(null);

        //注册各种回调
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
    }

    /**
     * UC SDK的初始化
     * @param pullupInfo
     */
    private void ucSdkInit(String pullupInfo) {
        // 创建初始化参数信息对象
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(gameId);// 设置游戏Id
        // Orientation comes from isLandScape, where a configured value overrides the host's
        // choice.
        gameParamInfo.setOrientation(isLandScape() ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);// 设置横竖屏

        // 创建SDK参数对象
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);// 把设置好的参数设入SDK
        sdkParams.put("pullup_info",pullupInfo);

        try {
            UCGameSdk.defaultSdk().initSdk(getContext(), sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是横屏还是竖屏
     */
    boolean isLandScape() {
        // Starts from the orientation the host passed to HuoUnionSDK.
        boolean isLand = HuoUnionSDK.getInstance().isLandScape();
        LogUtils.e("cp传入:是否横屏isLandScape:" + isLand);
        //配置参数中有横竖屏设置时以其为准
        try {
            com.zenrotor.huounion.sdk.util.SDKParams sdkParams = HuoUnionSDK.getInstance().getSDKParams();
            int isLandScape = -1;
            // getInt yields a boxed value, so null means the key is absent; then isLandScape stays
            // -1 and the host's value stands.
            if (sdkParams != null && sdkParams.getInt("huosu_isLandScape") != null) {
                isLandScape = sdkParams.getInt("huosu_isLandScape");
                //1是横屏，其余为竖屏
                LogUtils.e("huosu_isLandScape:" + isLandScape);
            }

            if (isLandScape != -1) {
                // A configured 1 gives landscape; any other value, for example 0 or 2, gives
                // portrait.
                if (isLandScape == 1) {
                    isLand = true;
                } else {
                    isLand = false;
                }
            }
        } catch (Exception e) {
            // On any exception the host's value read at the start is returned unchanged.
            LogUtils.e("从配置参数获取横竖屏配置失败");
        }

        return isLand;
    }

	@Override
	public boolean onBackPressed() {
        try {
            // Hands the back key to UC's exit flow; the outcome arrives through the receiver's
            // exit callbacks.
            UCGameSdk.defaultSdk().exit(getContext(), null);
        } catch (Exception e) { e.printStackTrace();}
        // Always returns true, even when the exit call threw.
        return true;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver registered in ucSdkInit; the field is set at construction, so
		// this check always passes.
		if(eventReceiver != null) {
            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
        }
	}
}
