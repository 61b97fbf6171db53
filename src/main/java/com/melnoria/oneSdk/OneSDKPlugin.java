/*
 * Connects the game's QKCommand bus to the SFOnline channel SDK. InitPlugin stores the activity
 * and config, starts the SDK and installs the login listener, and RegPlugins ties command names to
 * the listeners below. A channel login success sends RequestAutoRegistLogin with URL-encoded
 * channel credentials. The SDKLoginFinish reply fills mSDKUser, whose UserId the game-data reports
 * later send as the role id. Pay orders go to SFOnlineHelper.pay, and the activity lifecycle calls
 * are forwarded to SFOnlineHelper with the stored activity.
 */
package com.melnoria.oneSdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quanovan.melnoria.MELNORIA;
import com.quanovan.melnoria.SDKConfigFile;
import com.melnoria.obj.IPlugin;
import com.melnoria.obj.QKCommand;
import com.melnoria.obj.QKCommandListener;
import com.melnoria.obj.MELNORIAGameData;
import com.melnoria.obj.MELNORIAPayOrder;
import com.melnoria.obj.MELNORIAReturn;
import com.melnoria.obj.MELNORIAUser;
import com.melnoria.obj.SDKConfig;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSDKPlugin implements IPlugin {
	Activity mActivity;
	SDKConfig mConfig;
	protected UnityPlayer mUnityPlayer;
	/**
	 * Holds the channel user id from the latest login success.
	 */
	public String ChannelUserId = "";
	/**
	 * Empty until the first login success; after that it holds the previous account, so a change
	 * of id between logins shows an account switch.
	 */
	public String LastChannelUserId = "";
	protected MELNORIAUser mSDKUser = null;
	
	
	/**
	 * The SDK calls this listener once InitPlugin has registered it; every login outcome ends in a
	 * QKCommand to the game or in a new login prompt.
	 */
	SFOnlineLoginListener OnlineLoginListener = new SFOnlineLoginListener() {
		
		@Override
		public void onLoginSuccess(SFOnlineUser mUser, Object objext) {
			Log.e("OneSDKPlugin", "Login success");
			try {

				ChannelUserId=mUser.getChannelUserId();
				// A logout is requested only when an account was already recorded and the new id
				// differs, so a first login, where LastChannelUserId is "", sends no logout.
				if (!TextUtils.equals(LastChannelUserId, ChannelUserId) && !"".equals(LastChannelUserId)) {
					QKCommand cmd = new QKCommand("RequestLoginOut");
					cmd.Send();
				}
				// Runs before LastChannelUserId is overwritten, so the comparison above still sees
				// the old account.
				SDKConfigFile.mChannelName=GetChannelName(mUser.getChannelId());
				LastChannelUserId=mUser.getChannelUserId();
				Log.e("OneSDK", String.format("ChannelUserId:%s", ChannelUserId));
				Log.e("OneSDK", String.format("LastChannelUserId:%s", LastChannelUserId));
				// 验证
				QKCommand cmd = new QKCommand("RequestAutoRegistLogin");
				// Each channel value is URL-encoded as UTF-8 before it is sent, and Password is a
				// fixed literal. An encoding exception is only printed, and then the command is
				// not sent.
				cmd.AddParam("Account", URLEncoder.encode(mUser.getChannelUserId(), "utf-8"));
				cmd.AddParam("Password", "Password");
				cmd.AddParam("FromType", MELNORIA.getInstance().getConfigFile().getAccountFromType());
				cmd.AddParam("app", URLEncoder.encode(mUser.getProductCode(), "utf-8"));
				cmd.AddParam("sdk", URLEncoder.encode(mUser.getChannelId(), "utf-8"));
				cmd.AddParam("uin", URLEncoder.encode(mUser.getChannelUserId(), "utf-8"));
				cmd.AddParam("sess", URLEncoder.encode(mUser.getToken(), "utf-8"));
				cmd.Send();
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onLoginFailed(String message, Object object) {
			// A failed login opens the login UI again straight away, so the player is returned to
			// the prompt instead of being left logged out.
			SFOnlineHelper.login(mActivity, "Login");
		}

		@Override
		public void onLogout(Object object) {
			Log.e("OneSDKPlugin", "Loginout");
			QKCommand cmd = new QKCommand("RequestLoginOut");
			cmd.Send();
		}
		// Turns the SDK channel id into the name kept in SDKConfigFile.mChannelName; any id not
		// listed gives "OneSDK".
		public String GetChannelName(String Id)
		{
			switch (Id)
			{
			case "2FC37DC4B59D492B":
				return "LeYou";
			case "B4C041787468C4E3":
				return "ChuDong";
			case "86BEC8473BE16CCE":
				return "AiLe";
			case "F11EB231603EA670":
				return "MoGuWan";
			case "E947CD879A7320FA":
				return "YouXiDuo";
			case "8DC3001887058B7A":
				return "Letv";
			case "08210083216620D1":
				return "LanDie";
			case "11AEE396DB063871":
				return "KaoPu";
			case "5DA6D22A3E038FDE":
				return "37376";
			case "4CB4C42B71641CB3":
				return "4399";
			case "816A21E05C8C3124":
				return "Samsung";
			case "5F9E9900D9CCC2D0":
				return "Coolpad";
			case "3CBECEB4C84C816E":
				return "Sogou";
			case "84C1B0C4356B6863":
				return "MuZhiWan";
			case "1E6662214BC468CD":
				return "Sina";
			case "00B0119C64E63697":
				return "DianYou";
			case "5FE465A070528702":
				return "AiYouXi";
			case "FB589C6DEBE9A197":
				return "DownJoy";
			case "C6B5708195B3725C":
				return "HTC";
			default:
				return "OneSDK";
			}
		}
	};
	/**
	 * mSDKUser is replaced only when the server's ErrorCode is 0; on any other code the previous
	 * user, or null, is kept.
	 */
	private QKCommandListener onSDKLoginFinish = new QKCommandListener(){

		@Override
		public void OnCommand(QKCommand cmd) {
			MELNORIAReturn qksdkr = MELNORIAReturn.Parse(cmd.getParam("Result"));
			if(qksdkr.ErrorCode == 0 )
			{
				mSDKUser = MELNORIAUser.Parse(qksdkr.Content);
			}
			
		}
		
	};
	private QKCommandListener onRequestLoginOut = new QKCommandListener() {
		@Override
		public void OnCommand(QKCommand cmd) {

		}
	};
	private QKCommandListener onShowLoginUI  = new QKCommandListener() {
		@Override
		public void OnCommand(QKCommand cmd) {
			Log.e("OneSDKPlugin", "login start");
			// Opens the channel login, whose result comes back through OnlineLoginListener.
			SFOnlineHelper.login(mActivity, "Login");
		}
	};	
	private QKCommandListener onCreatePayOrderSuccess = new QKCommandListener() {
		@Override
		public void OnCommand(QKCommand cmd) {
			MELNORIAPayOrder payorder = MELNORIAPayOrder.Parse(cmd.getParams().get("Order"));
			// NeedMoney must parse as a whole number and is multiplied by 100, so an order of "6"
			// is passed as 600, with a count of 1.
			SFOnlineHelper.pay(mActivity, Integer.parseInt(payorder.NeedMoney)*100, payorder.ProductName, 1, payorder.OrderId, "", new SFOnlinePayResultListener() {
				@Override
				public void onSuccess(String arg0) {
				}
				@Override
				public void onOderNo(String arg0) {
				}
				@Override
				public void onFailed(String arg0) {
				}
			});
		}
	};
	private QKCommandListener onGameDataChangeEvent = new QKCommandListener() {
		@Override
		public void OnCommand(QKCommand cmd) {
			Log.w("QuerySDKGameData Return:","ReturnOK");
			Map<String, String> mapParams = cmd.getParams();
			// Without a "Data" parameter, nothing is reported to the SDK.
			if (mapParams.containsKey("Data")) {
				MELNORIAGameData gamedata = MELNORIAGameData.Parse(mapParams.get("Data"));
				JSONObject extraData = new JSONObject();
				try {
					// Windows FILETIME (100ns ticks since 1601) to Unix seconds
					long roleCTime = (gamedata.RoleCreateTime - 116444736000000000L) / 10000000L;
					// Depends on onSDKLoginFinish having already stored mSDKUser from a successful
					// login reply.
					extraData.put("roleId", OneSDKPlugin.this.mSDKUser.UserId); //用户角色UId
					extraData.put("roleName", gamedata.RoleName.equals("") ? "游客" : gamedata.RoleName);//角色名
					// A level of 0 is reported as 1 here, while case "0" below passes the raw
					// level, so 0 stays "0" in setRoleData.
					extraData.put("roleLevel", gamedata.Level == 0 ? 1 : gamedata.Level);//角色等级
					extraData.put("zoneId", gamedata.ServerId);//服务器ID
					extraData.put("zoneName", gamedata.ServerName);//区域名称
					extraData.put("balance", "0");//角色余额
					extraData.put("vip", "1");//角色 VIP 等级
					extraData.put("partyName", "无帮派");//角色所属帮派
					extraData.put("roleCTime", String.valueOf(roleCTime));//角色创建时间s
					extraData.put("roleLevelMTime", System.currentTimeMillis());//获得等级时间ms

					String dataType = mapParams.get("Type");
					// Type "0" sets the role data and reports entering a server, "1" reports role
					// creation and "2" reports a level-up. Any other type sends nothing, though
					// extraData has already been built.
					switch (dataType) {
					case "0": {
						String role_Id = OneSDKPlugin.this.mSDKUser.UserId;// 用户角色UId
						String role_Name = gamedata.RoleName.equals("")?"游客" : gamedata.RoleName;// 角色名
						String level = String.valueOf(gamedata.Level);// 角色等级
						String zone_id = gamedata.ServerId;// 服务器ID
						String zone_name = gamedata.ServerName;// 区服名称
						SFOnlineHelper.setRoleData(mActivity,role_Id,role_Name, level, zone_id, zone_name);
						SFOnlineHelper.setData(mActivity, "enterServer", extraData.toString());						
					}
						break;
					case "1": {// 创建角色
						SFOnlineHelper.setData(mActivity, "createrole", extraData.toString());						
					}
						break;
					case "2": {// 提交角色等级
						SFOnlineHelper.setData(mActivity, "levelup", extraData.toString());						
					}
						break;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	

	@Override
	public String GetPluginParam(String nameString) {
		return null;
	}


	@Override
	public void InitPlugin(Activity mMainActivity, SDKConfig mSDKConfig) {
		mActivity=mMainActivity;
		mConfig=mSDKConfig;
		// The init result is received, but neither state changes anything here.
		SFOnlineHelper.onCreate(mActivity, new SFOnlineInitListener() {

			@Override
			public void onResponse(String state, String message) {
				if (state.equalsIgnoreCase("success")) {

				} else if (state.equalsIgnoreCase("fail")) {
				}
			}
		});
		// The login listener is set after onCreate, and it must be in place before ShowLoginUI
		// triggers SFOnlineHelper.login.
		SFOnlineHelper.setLoginListener(mActivity, OnlineLoginListener);
	}
	
	@Override
	public void OnApplicationExit() {
		// The activity is finished only when the SDK reports isExit as true.
		SFOnlineHelper.exit(mActivity, new SFOnlineExitListener() {
			@Override
			public void onSDKExit(boolean isExit) {

				if (isExit) {
					mActivity.finish();
				}
			}

			@Override
			public void onNoExiterProvide() {
				// When the channel gives no exit dialog, the shared flag is cleared so that other
				// code can treat exit as unsupported.
				SDKConfigFile.mSupportExit=false;
			}
		});
	}

	@Override
	public void RegPlugins() {
		QKCommand.RegListener("ShowLoginUI",onShowLoginUI);	
		QKCommand.RegListener("CreatePayOrderSuccess",onCreatePayOrderSuccess);	
		QKCommand.RegListener("GameDataChangeEvent", onGameDataChangeEvent);
		QKCommand.RegListener("RequestLoginOut", onRequestLoginOut);
		QKCommand.RegListener("SDKLoginFinish",onSDKLoginFinish);
	}

	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) {
		
	}
	
	@Override
	public void onDestroy() {
		SFOnlineHelper.onDestroy(mActivity);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		
	}
	
	@Override
	public void onPause() {
		SFOnlineHelper.onPause(mActivity);
	}
	
	@Override
	public void onRestart() {
		SFOnlineHelper.onRestart(mActivity);
	}
	
	@Override
	public void onResume() {
		SFOnlineHelper.onResume(mActivity);
	}
	
	@Override
	public void onStart() {
		
	}
	
	@Override
	public void onStop() {
		SFOnlineHelper.onStop(mActivity);
	}
	

}
