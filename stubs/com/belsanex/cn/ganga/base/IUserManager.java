package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

/** Replacement for the aggregator framework's user manager interface. */
public interface IUserManager {
    void login(Activity context, Object extra);

    void logout(Activity context, Object extra);

    void setUserListener(Activity context, SFOnlineLoginListener listener);
}
