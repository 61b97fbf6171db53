package com.belsanex.cn.ganga.helper;

/** Replacement for the aggregator framework's pay result listener. */
public interface SFOnlinePayResultListener {
    void onSuccess(String message);

    void onFailed(String message);

    void onOderNo(String orderNo);
}
