package com.belsanex.cn.ganga.base;

import android.content.Context;

/** Replacement for the aggregator framework's charger interface. */
public interface ICharger {
    void pay(Context context, PayInfo payInfo);

    void charge(Context context, PayInfo payInfo);
}
