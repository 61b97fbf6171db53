/*
 * Logs the SDK logout result. Only on state 0 does it make the user manager fire onLogout with the
 * data originally given to logout; other states produce no callback.
 */
package com.belsanex.cn.ganga.landie.stub;

import android.util.Log;

import com.shunwang.bluestack.open.BSCallbackListener;

final class LogoutCallback implements BSCallbackListener {
        
  private LandieUserManager userManager;
  private final Object callerData;
  
  LogoutCallback(LandieUserManager userManager, Object callerData)
  {
    this.userManager = userManager;
    this.callerData = callerData;
  }
  
  @Override
	public final void callback(int state, Object msg) {
		// 注销回调
		String backMsg = (String) msg;
        Log.e("landie", "BSGameSdk注销接口返回数据 code:" + state + ";msg:" + backMsg);
        // 状态码
		switch (state) {
		// 注销成功
			case 0:
				userManager.onLogout(this.callerData);
			break;
		}
	}
}
