package com.shunwang.bluestack.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the BlueStack SDK's sign-in and billing, which are not rebuilt here. Callbacks come
 * at once on the caller's thread. Billing answers unpaid unless a test's own call sets it to pay.
 */
public class BSGameSDK {
    private static final String TAG = "BSGameSDK";
    private static final BSGameSDK instance = new BSGameSDK();

    private String account = "guest-0001";
    private boolean paid = false;
    private PayData lastPayData;

    public static BSGameSDK getInstance() {
        return instance;
    }

    /** For tests: the account that the next login signs in. */
    public void setAccount(String guid) {
        account = guid;
    }

    /** For tests: whether billing answers paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** For tests: the payment request that pay was last handed. */
    public PayData getLastPayData() {
        return lastPayData;
    }

    public void initSdk(Activity activity, String apiIdentifier, String partner, BSOrientation orientation,
                        BSCallbackListener listener, BSEnvironment environment) {
        Log.i(TAG, "initSdk " + orientation + " " + environment);
        listener.callback(0, "init success");
    }

    public void login(Activity activity, BSCallbackListener listener) {
        Log.i(TAG, "login " + account);
        listener.callback(0, new LoginResult(account, UUID.randomUUID().toString()));
    }

    public void logout(Activity activity, BSCallbackListener listener) {
        Log.i(TAG, "logout " + account);
        listener.callback(0, "logout success");
    }

    public void pay(Context context, PayData payData, BSCallbackListener listener) {
        lastPayData = payData;
        Log.i(TAG, "pay goods " + payData.getGoods_name() + " price " + payData.getGoods_price() + " order money "
                + payData.getOrder_money() + " order " + payData.getCp_order_no() + " signature "
                + payData.getCp_signature());
        if (paid) {
            listener.callback(0, "pay success");
        } else {
            listener.callback(-33, "unpaid");
        }
    }
}
