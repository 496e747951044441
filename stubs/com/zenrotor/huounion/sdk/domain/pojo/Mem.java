package com.zenrotor.huounion.sdk.domain.pojo;

/** Stand-in for the union SDK core's member. */
public class Mem {
    private String sdkToken;

    public String getSdkToken() { return sdkToken; }
    public void setSdkToken(String sdkToken) { this.sdkToken = sdkToken; }
}
