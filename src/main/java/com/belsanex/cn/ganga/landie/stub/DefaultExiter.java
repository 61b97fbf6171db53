/*
 * Implements exit by telling the listener, if one is given, that no exiter is provided; the
 * activity is not used.
 */
package com.belsanex.cn.ganga.landie.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public final class DefaultExiter implements IExiter
{

	@Override
	public final void exit(Activity activity, SFOnlineExitListener exitListener)
	{
		if (exitListener != null)
		{
			exitListener.onNoExiterProvide();
		}
	}

}
