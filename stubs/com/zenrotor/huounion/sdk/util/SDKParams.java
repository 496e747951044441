package com.zenrotor.huounion.sdk.util;

import java.util.HashMap;

/** Stand-in for the union SDK core's channel settings. */
public class SDKParams extends HashMap<String, String> {

    public Integer getInt(String key) {
        String value = get(key);
        return value == null ? null : Integer.valueOf(value);
    }
}
