package com.belsanex.cn.ganga.helper;

/** Replacement for the aggregator framework's exit listener. */
public interface SFOnlineExitListener {
    void onSDKExit(boolean isExit);

    void onNoExiterProvide();
}
