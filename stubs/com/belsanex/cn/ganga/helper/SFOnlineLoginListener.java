package com.belsanex.cn.ganga.helper;

/** Replacement for the aggregator framework's login listener. */
public interface SFOnlineLoginListener {
    void onLoginSuccess(SFOnlineUser user, Object extra);

    void onLoginFailed(String message, Object extra);

    void onLogout(Object extra);
}
