/*
 * Names the config key under which SDKConfigFile passes the app ID.
 */
package com.quanovan.melnoria;

public class SDKParam {
    // OneSDK中的AppId
    public static final String AppId = "AppId";
}
