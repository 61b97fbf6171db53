package com.belsanex.cn.ganga.helper;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.landie.stub.AdapterFactory;
import com.belsanex.cn.ganga.landie.stub.InitListenerFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the aggregator framework's entry point: it creates the channel adapter's classes
 * itself and hands every call on to them.
 */
public class SFOnlineHelper {
    private static final IAdapterFactory adapter = new AdapterFactory();

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        new InitListenerFactory().setInitListener(activity, listener);
        adapter.activityStub().onCreate(activity);
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        adapter.userManager().setUserListener(activity, listener);
    }

    public static void login(Activity activity, String extra) {
        adapter.userManager().login(activity, extra);
    }

    public static void pay(Activity activity, int unitPrice, String itemName, int count, String callBackInfo,
                           String callBackUrl, SFOnlinePayResultListener listener) {
        PayInfo payInfo = new PayInfo();
        payInfo.unitPrice = unitPrice;
        payInfo.defaultCount = count;
        payInfo.itemName = itemName;
        payInfo.payCallback = listener;
        adapter.charger().pay(activity, payInfo);
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        adapter.exiter().exit(activity, listener);
    }

    /** The framework holds no channel keys here, so the adapter gets empty ones. */
    public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
                                   String zoneId, String zoneName) throws JSONException {
        JSONObject roleInfo = new JSONObject();
        roleInfo.put("roleId", roleId);
        roleInfo.put("roleName", roleName);
        roleInfo.put("roleLevel", roleLevel);
        roleInfo.put("zoneId", zoneId);
        roleInfo.put("zoneName", zoneName);
        adapter.extend().setRoleData(activity, "", roleInfo.toString(), "", "", "");
    }

    public static void setData(Activity activity, String key, String value) {
        adapter.extend().setData(activity, key, value);
    }

    public static void onPause(Activity activity) {
        adapter.activityStub().onPause(activity);
    }

    public static void onResume(Activity activity) {
        adapter.activityStub().onResume(activity);
    }

    public static void onStop(Activity activity) {
        adapter.activityStub().onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        adapter.activityStub().onDestroy(activity);
    }

    public static void onRestart(Activity activity) {
        adapter.activityStub().onRestart(activity);
    }
}
