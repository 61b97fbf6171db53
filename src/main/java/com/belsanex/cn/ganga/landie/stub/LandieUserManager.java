/*
 * Starts SDK login and logout with LoginCallback and LogoutCallback. Those callbacks store the
 * user id and session here and call back into this class's listener methods. Each listener method
 * relays to the listener set through setUserListener, a static field shared by all instances, and
 * drops the event while no listener is set.
 */
package com.belsanex.cn.ganga.landie.stub;

import android.app.Activity;

import com.shunwang.bluestack.open.BSGameSDK;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class LandieUserManager implements IUserManager, SFOnlineLoginListener {

	static String userId = "";
	static String sessionId = "";
	Activity activity = null;

	@Override
	public final void login(Activity context, Object extra) {
		// Kept so that LoginCallback can pass this activity when it builds the user.
		this.activity = context;
		BSGameSDK.getInstance().login(activity, new LoginCallback(this, extra));
	}

	@Override
	public final void logout(final Activity context, Object score) {
		BSGameSDK.getInstance().logout(context, new LogoutCallback(this, score));
	}

	private static SFOnlineLoginListener userListener;

	@Override
	public final void setUserListener(Activity context, SFOnlineLoginListener listener) {
		userListener = listener;
	}

	@Override
	public final void onLogout(Object score) {
		if (userListener != null) {
			userListener.onLogout(score);
		}
	}

	@Override
	public final void onLoginSuccess(SFOnlineUser user, Object extraData) {
		if (userListener != null) {
			userListener.onLoginSuccess(user, extraData);
		}
	}

	@Override
	public final void onLoginFailed(String info, Object extraData) {
		if (userListener != null) {
			userListener.onLoginFailed(info, extraData);
		}
	}
}
