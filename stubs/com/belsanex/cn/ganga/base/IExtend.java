package com.belsanex.cn.ganga.base;

import android.content.Context;

/** Replacement for the aggregator framework's extend interface. */
public interface IExtend {
    void setRoleData(Context context, String dataType, String roleInfoJson, String partner, String appId, String appKey);

    void setData(Context context, String dataType, Object data);
}
