package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

/** Replacement for the aggregator framework's init listener holder interface. */
public interface IInitListener {
    void setInitListener(Context context, SFOnlineInitListener listener);
}
