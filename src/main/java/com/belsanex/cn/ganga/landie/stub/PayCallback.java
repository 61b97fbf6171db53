/*
 * Maps SDK payment states onto the current pay callback and the charger's paymentSucceeded flag.
 * State 0 sets the flag and reports success, while -33 reports failure only if the flag is not yet
 * set. States -20 and -10 clear the flag without calling back, and other states are only logged.
 */
package com.belsanex.cn.ganga.landie.stub;

import android.util.Log;

import com.shunwang.bluestack.open.BSCallbackListener;

final class PayCallback implements BSCallbackListener {
    private LandieCharger charger;

    PayCallback(LandieCharger charger){
        this.charger = charger;
    }

    @Override
    public final void callback(int state, Object obj) {
        String backMsg = (String) obj;
        Log.e("landie", "BSGameSdk充值接口返回数据 code:" + state + ";msg:" + backMsg);

        // 状态码
        switch (state) {
            // 充值失败
            case -33:
                // Stops a failure that arrives after a success on this charger from also being
                // reported.
                if (!charger.paymentSucceeded && LandieCharger.currentPayInfo
                        .payCallback != null) {
                    LandieCharger.currentPayInfo.payCallback.onFailed("fail");
                }
                break;
            // 充值成功
            case 0:
                charger.paymentSucceeded = true;
                if (LandieCharger.currentPayInfo.payCallback != null) {
                    LandieCharger.currentPayInfo.payCallback.onSuccess("success");
                }
                break;
            case -20:
                charger.paymentSucceeded = false;
                break;
            case -10:
                charger.paymentSucceeded = false;
                break;
        }
    }
}
