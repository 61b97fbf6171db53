package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

/** Replacement for the aggregator framework's exiter interface. */
public interface IExiter {
    void exit(Activity activity, SFOnlineExitListener exitListener);
}
