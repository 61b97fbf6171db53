/*
 * Keeps the role information passed to setRoleData in a static field, which LandieCharger sends as
 * the role name; setData ignores its input.
 */
package com.belsanex.cn.ganga.landie.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IExtend;

public final class LandieExtend implements IExtend {
    public static String roleName = "";

    @Override
    public final void setRoleData(Context context, String dataType, String roleInfoJson, String partner, String appId, String appKey)
    {
        // Stores the whole roleInfoJson string as given, without extracting a name from it.
        roleName = roleInfoJson;
    }

    @Override
    public final void setData(Context context, String dataType, Object data) {
    }
}
