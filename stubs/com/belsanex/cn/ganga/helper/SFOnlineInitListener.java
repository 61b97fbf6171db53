package com.belsanex.cn.ganga.helper;

/** Replacement for the aggregator framework's init listener. */
public interface SFOnlineInitListener {
    void onResponse(String state, String message);
}
