package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

/** Replacement for the aggregator framework's user factory, for the landie channel. */
public class ISFOnlineUserHoloder {
    public static final String PRODUCT_CODE = "LOCAL-PRODUCT";
    public static final String LANDIE_CHANNEL_ID = "08210083216620D1";

    public static SFOnlineUser createUser(Activity activity, String userId, String userName, String token) {
        return new SFOnlineUser(userId, PRODUCT_CODE, LANDIE_CHANNEL_ID, token);
    }
}
