/*
 * Logged-in user profile with account, login history, token, guest and real-name flags, and a list
 * of per-role game data, serialized to and from JSON text. Numeric fields travel as strings.
 * GameData travels as a JSON array of maps, and both Parse and toString hand each element to
 * MELNORIAGameData.
 */
package com.melnoria.obj;

import com.melnoria.qkjson.QK_JsonValue;
import com.melnoria.qkjson.QK_JsonValue_Array;
import com.melnoria.qkjson.QK_JsonValue_Map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MELNORIAUser {
	public String UserId = "";				// 用户唯一识别ID（系统客户管理ID）
	public String Account = "";				// 账号
	public String FromType = "";			// 第三方账号类型 0-def自为平台 1-某方
	public long LastLoginTime = 0;			// 最后一次登录时间戳
	public String LastLoginIP = "";			// 最后一次登陆的IP地址
	public String LastLoginZone = "";		// 最后一次登陆ip地区
	public String PhoneNum = "";			// 绑定手机号
	public long RegistTime = 0;				// 注册时间戳
	public long Birthday = 0;				// 生日时间戳
	public String Token = "";				// 用户Token
	public int GuestMode = 0;				// 是否游客模式 0-否 1-是
	public int RealAuth = 0;				// 是否实名认证 0-否 1-已认证
	public List<MELNORIAGameData> GameData = new ArrayList<MELNORIAGameData>();// 用户游戏内数据

	/**
	 * If the text does not parse, the result keeps its defaults and an empty GameData list.
	 */
	public static MELNORIAUser Parse(String _source) {
		MELNORIAUser data = new MELNORIAUser();
		QK_JsonValue_Map _json = new QK_JsonValue_Map();
		if (_json.Parse(_source)) {
			data.UserId = _json.StrValue("UserId");
			data.Account = _json.StrValue("Account");
			data.FromType = _json.StrValue("FromType");
			// Any non-numeric time or flag value throws NumberFormatException, and the partly
			// filled user is discarded.
			data.LastLoginTime = Long.parseLong(_json.StrValue("LastLoginTime"));
			data.LastLoginIP = _json.StrValue("LastLoginIP");
			data.LastLoginZone = _json.StrValue("LastLoginZone");
			data.PhoneNum = _json.StrValue("PhoneNum");
			data.Birthday = Long.parseLong(_json.StrValue("Birthday"));
			data.RegistTime = Long.parseLong(_json.StrValue("RegistTime"));
			data.Token = _json.StrValue("Token");
			data.GuestMode = Integer.parseInt(_json.StrValue("GuestMode"));
			data.RealAuth = Integer.parseInt(_json.StrValue("RealAuth"));
			// A null result skips the loop and leaves the list empty; a value that is not an array
			// fails this cast.
			QK_JsonValue_Array game_data = (QK_JsonValue_Array) _json.get("GameData");
			if (null != game_data) {
				// Each entry's key is ignored; its value is cast to a map and parsed by
				// MELNORIAGameData.Parse.
				for (Map.Entry<String, QK_JsonValue> json : game_data.getCollection()) {
					data.GameData.add(MELNORIAGameData.Parse((QK_JsonValue_Map) json.getValue()));
				}
			}
		}
		return data;
	};

	@Override
	public String toString() {
		QK_JsonValue_Map _json = new QK_JsonValue_Map();
		_json.addStrValue("UserId", UserId);
		_json.addStrValue("Account", Account);
		_json.addStrValue("FromType", FromType);
		_json.addStrValue("LastLoginTime", String.valueOf(LastLoginTime));
		_json.addStrValue("LastLoginIP", LastLoginIP);
		_json.addStrValue("LastLoginZone", LastLoginZone);
		_json.addStrValue("PhoneNum", PhoneNum);
		_json.addStrValue("Birthday", String.valueOf(Birthday));
		_json.addStrValue("RegistTime", String.valueOf(RegistTime));
		_json.addStrValue("Token", Token);
		_json.addStrValue("GuestMode", String.valueOf(GuestMode));
		_json.addStrValue("RealAuth", String.valueOf(RealAuth));
		QK_JsonValue_Array game_data = new QK_JsonValue_Array();
		for (int i = 0; i < GameData.size(); ++i) {
			// Elements are added with an empty key, which Parse ignores when reading the array
			// back.
			game_data.addValue("", GameData.get(i).ToJsonMap());
		}
		_json.addValue("GameData", game_data);
		return _json.toString();
	}
}
