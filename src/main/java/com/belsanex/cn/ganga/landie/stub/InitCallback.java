/*
 * Receives the SDK's init result and forwards it as "fail" or "success" to the listener stored in
 * InitListenerFactory. It forwards only when LandieActivityStub.isProbeClassLoaded finds the probe
 * class through the activity's class loader and a listener has been registered.
 */
package com.belsanex.cn.ganga.landie.stub;

import android.app.Activity;
import android.util.Log;

import com.shunwang.bluestack.open.BSCallbackListener;

final class InitCallback implements BSCallbackListener
{
    private LandieActivityStub activityStub;
    private final Activity activity;

    InitCallback(LandieActivityStub activityStub, Activity activity)
    {
        this.activityStub = activityStub;
        this.activity = activity;
    }

    @Override
    public final void callback(int state, Object msg)
    {
        // The cast requires msg to be a String or null; any other type throws ClassCastException
        // before anything is logged.
        String backMsg = (String) msg;
        Log.e(activityStub.logTag, "初始化接口返回数据 code:" + state + ";msg:" + backMsg);
        // 状态码
        switch (state)
        {
            // 初始化失败
            case -1:
                // Only states -1 and 0 reach the listener; any other state is logged above and
                // otherwise ignored.
                if (activityStub.isProbeClassLoaded(activity))
                {
                    if(InitListenerFactory.getInitListener()!=null)
                    {
                        InitListenerFactory.getInitListener().onResponse("fail", "");
                    }
                }
                break;
            // 初始化成功
            case 0:
                if (activityStub.isProbeClassLoaded(activity))
                {
                    if(InitListenerFactory.getInitListener()!=null)
                    {
                        InitListenerFactory.getInitListener().onResponse("success", "");
                    }
                }

                break;
        }
    }
}
