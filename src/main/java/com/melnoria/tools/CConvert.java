/*
 * Converts between flat string-to-string maps, their JSON text and QK_JsonValue_Map objects. The
 * String overloads parse through QK_JsonValue_Map.Parse, and the Map overloads copy entries one at
 * a time.
 */
package com.melnoria.tools;

import com.melnoria.qkjson.QK_JsonValue;
import com.melnoria.qkjson.QK_JsonValue_Map;
import com.melnoria.qkjson.QK_JsonValue_Str;

import java.util.HashMap;
import java.util.Map;

public class CConvert
{
	/*
	Map JSON
	 */
	public static QK_JsonValue_Map ToJsonMap(String mapStr)
	{
		QK_JsonValue_Map m=new QK_JsonValue_Map();
		m.Parse(mapStr);
		return m;
	}

	/**
	 * Null gives null. Entries are added in the iteration order of the given map.
	 */
	public static QK_JsonValue_Map ToJsonMap(Map<String,String> map)
	{
		if(map==null)
			return null;
		QK_JsonValue_Map res=new QK_JsonValue_Map();
		for(Map.Entry<String, String> entry : map.entrySet())
		{
			res.addStrValue(entry.getKey(), entry.getValue());
		}
		return  res;
	}

	/**
	 * Every value must be a QK_JsonValue_Str, or the cast throws ClassCastException, so nested
	 * objects, arrays and numbers are rejected. Null gives null.
	 */
	public static Map<String,String> ToMap(QK_JsonValue_Map map)
	{
		if(map==null)
			return null;
		Map<String,String> res= new HashMap<String,String>();
		for(Map.Entry<String, QK_JsonValue> entry : map.getCollection())
		{
			res.put(entry.getKey(), ((QK_JsonValue_Str)entry.getValue()).asString());
		}
		return  res;
	}

	public static Map<String,String> ToMap(String mapStr)
	{
		QK_JsonValue_Map m=ToJsonMap(mapStr);
		return ToMap(m);
	}


	/**
	 * A null map makes ToJsonMap return null, and the toString call then throws
	 * NullPointerException.
	 */
	public static String ToString(Map<String,String> map)
	{
		QK_JsonValue_Map m=ToJsonMap(map);
		return m.toString();
	}


}
