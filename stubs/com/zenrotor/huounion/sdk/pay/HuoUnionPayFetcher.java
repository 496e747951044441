package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.util.LogUtils;

/** Stand-in for the union SDK core's pay results, logged. */
public class HuoUnionPayFetcher {

    public static void onChannelPaySuccess(String orderId) {
        LogUtils.i("onChannelPaySuccess " + orderId);
    }
}
