/*
 * Turns the SDK login result into an SFOnlineUser and reports it through LandieUserManager. On
 * state 0 it stores the GUID and access token in the manager's static fields, encodes the token as
 * URL-safe Base64 and uses the GUID for both user id arguments. State -10 reports failure, and any
 * other state is only logged.
 */
package com.belsanex.cn.ganga.landie.stub;

import android.util.Log;

import com.shunwang.bluestack.open.BSCallbackListener;
import com.shunwang.bluestack.open.LoginResult;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.base64.Base64;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class LoginCallback implements BSCallbackListener {
		private LandieUserManager userManager;
	private final Object callerData;

	LoginCallback(LandieUserManager userManager, Object callerData){
		this.userManager = userManager;
		this.callerData = callerData;
	}

	@Override
	public final void callback(int state, Object obj) {
		// 账号数据
		LoginResult loginResult = (LoginResult) obj;
		Log.e("landie", "BSGameSdk登录接口返回数据 code:" + state);

		// 状态码
		switch (state) {
		// 登陆成功
			case 0:
				userManager.userId = loginResult.getGuid();
				userManager.sessionId = loginResult.getAccessToken();
                Log.e("landie", "Login: #userId=" + userManager.userId);
				// getBytes uses the platform default charset before the token is Base64-encoded.
				String sessionString = Base64.encodeBase64URLSafeString(userManager.sessionId.getBytes());
				SFOnlineUser user = ISFOnlineUserHoloder.createUser(
                        userManager.activity, userManager.userId,
                        userManager.userId, sessionString);
				userManager.onLoginSuccess(user, this.callerData);
			break;
		// 初始化失败
			case -10:
				userManager.onLoginFailed("初始化失败", this.callerData);
			break;
		}

	}
}
