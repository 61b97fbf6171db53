/*
 * Stores the init listener in a static field, so the instance that receives setInitListener and
 * the static getter used by InitCallback see the same value. The context is ignored, and a later
 * call replaces the earlier listener.
 */
package com.belsanex.cn.ganga.landie.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

public class InitListenerFactory implements IInitListener
{

    private static SFOnlineInitListener mInitListener = null;

    @Override
    public void setInitListener(Context context,SFOnlineInitListener  listener)
    {
        mInitListener = listener;

    }

    public static SFOnlineInitListener getInitListener()
    {
        return mInitListener;
    }

}
