/*
 * Holds one game role's server, role and level data and converts it to and from a QK_JsonValue_Map
 * whose keys equal the field names. Numeric fields travel in the JSON as strings, so ToJsonMap
 * writes them with String.valueOf and Parse reads them back with parseLong or parseInt.
 */
package com.melnoria.obj;

import com.melnoria.qkjson.QK_JsonValue_Map;

/**
 * 游戏角色信息数据
 *
 */
public class MELNORIAGameData {								// 数据类型
	public String ServerId = "";							// 游戏内部使用的服务器ID
	public String ServerName = "";							// 服务器显示名字
	public String RoleId = "";								// 游戏内部使用的角色ID
	public String RoleName = "";							// 游戏角色显示名字
	public String RoleHead = "";							// 游戏角色头像地址
	public long RoleCreateTime = 0;							// 游戏角色创建时间戳
	public int Level = 0;									// 等级
	public int VipLevel = 0;								// VIP等级

	/**
	 * A null or empty map yields an object that keeps every default field value.
	 */
	public static MELNORIAGameData Parse(QK_JsonValue_Map _value) {
		MELNORIAGameData data = new MELNORIAGameData();
		if (_value != null && _value.Count() > 0) {
			data.ServerId = _value.StrValue("ServerId");
			data.ServerName = _value.StrValue("ServerName");
			data.RoleId = _value.StrValue("RoleId");
			data.RoleName = _value.StrValue("RoleName");
			data.RoleHead = _value.StrValue("RoleHead");
			// A non-numeric value here throws NumberFormatException, so the caller gets no
			// partially filled object.
			data.RoleCreateTime = Long.parseLong(_value.StrValue("RoleCreateTime"));
			data.Level = Integer.parseInt(_value.StrValue("Level"));
			data.VipLevel = Integer.parseInt(_value.StrValue("VipLevel"));
		}
		return data;
	};

	/**
	 * Returns a default object when the text does not parse; otherwise it hands the parsed map to
	 * the map overload.
	 */
	public static MELNORIAGameData Parse(String _source) {
		MELNORIAGameData data = new MELNORIAGameData();
		QK_JsonValue_Map json = new QK_JsonValue_Map();
		if (json.Parse(_source) && null != _source && "" != _source) {
			data = MELNORIAGameData.Parse(json);
		}
		return data;
	}

	public QK_JsonValue_Map ToJsonMap() {
		QK_JsonValue_Map json = new QK_JsonValue_Map();
		json.addStrValue("ServerId", ServerId);
		json.addStrValue("ServerName", ServerName);
		json.addStrValue("RoleId", RoleId);
		json.addStrValue("RoleName", RoleName);
		json.addStrValue("RoleHead", RoleHead);
		json.addStrValue("RoleCreateTime", String.valueOf(RoleCreateTime));
		json.addStrValue("Level", String.valueOf(Level));
		json.addStrValue("VipLevel", String.valueOf(VipLevel));
		return json;
	};

	@Override
	public String toString() {
		// The output uses the same keys that Parse reads.
		return ToJsonMap().toString();
	}
}
