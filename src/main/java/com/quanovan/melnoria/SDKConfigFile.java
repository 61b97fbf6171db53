package com.quanovan.melnoria;

import com.melnoria.obj.IPlugin;
import com.melnoria.obj.ISDKConfigFile;
import com.melnoria.obj.SDKConfig;
import com.melnoria.oneSdk.OneSDKPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Created by reflection from MELNORIA under this exact class name, so the name, the package and the
 * public no-argument constructor must stay.
 */
public class SDKConfigFile implements ISDKConfigFile {

    /**
     * Static, unlike the other settings, so setters change the value for every instance.
     */
    public static String mChannelName = "OneSDK";
    public static boolean mSupportExit = true;

    private String mAccountFromType = "OneSDK";
    private boolean mSupportAccountCenter = false;
    private boolean mSupportLogout = false;
    private boolean mSupportLoginUI = true;

    public SDKConfigFile() {
    }

    public String getAccountFromType() {
        return this.mAccountFromType;
    }

    public String getChannelName() {
        return SDKConfigFile.mChannelName;
    }

    /**
     * Builds a fresh map on each call. MELNORIA reads it only once during Init, so changes made after
     * Init do not reach loaded plugins.
     */
    public Map<IPlugin, SDKConfig> getPlugins() {
        Map<IPlugin, SDKConfig> m_Result = new HashMap<IPlugin, SDKConfig>();
        SDKConfig m_Config = new SDKConfig();
        m_Config.AddParam(SDKParam.AppId, "YOUR_ONESDK_APP_ID");
        m_Result.put(new OneSDKPlugin(), m_Config);

        return m_Result;
    }

    public String getServerListUrl() {
        return "http://serverlist.example:8081/v1.6.0/ServerListOneSDK.html";
    }

    /**
     * Always true, so GetPluginParam reports "YES".
     */
    public boolean needAutoCreatePayOrder() {
        return true;
    }

    public void setAccountFromType(String Value) {
        this.mAccountFromType = Value;
    }

    public void setChannelName(String Value) {
        SDKConfigFile.mChannelName = Value;
    }

    public void setSupportAccountCenter(boolean Value) {
        this.mSupportAccountCenter = Value;
    }

    public void setSupportExit(boolean Value) {
        SDKConfigFile.mSupportExit = Value;
    }

    public void setSupportLoginUI(boolean Value) {
        this.mSupportLoginUI = Value;
    }

    public void setSupportLogout(boolean Value) {
        this.mSupportLogout = Value;
    }

    public boolean supportAccountCenter() {
        return this.mSupportAccountCenter;
    }

    public boolean supportExit() {
        return SDKConfigFile.mSupportExit;
    }

    public boolean supportLoginUI() {
        return this.mSupportLoginUI;
    }

    public boolean supportLogout() {
        return this.mSupportLogout;
    }
}
