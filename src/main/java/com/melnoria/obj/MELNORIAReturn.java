/*
 * Result object with a numeric code, a message and content, converted to and from JSON under the
 * keys Code, Msg and Content. NewOK uses code 0, and Parse returns code -1 when the text fails to
 * parse.
 */
package com.melnoria.obj;

import com.melnoria.qkjson.QK_JsonValue_Map;

/**
 * SDK错误信息
 *
 */
public class MELNORIAReturn {
	public int ErrorCode;							// 错误代码
	public String ErrorMsg;							// 错误信息
	public String Content;							// 错误内容

	public MELNORIAReturn(int _code) {
		this.ErrorCode = _code;
		this.ErrorMsg = "";
		this.Content = "";
	}

	public MELNORIAReturn(int _code, String _msg) {
		this.ErrorCode = _code;
		this.ErrorMsg = _msg;
		this.Content = "";
	}

	public MELNORIAReturn(int _code, String _msg, String _content) {
		this.ErrorCode = _code;
		this.ErrorMsg = _msg;
		this.Content = _content;
	}

	public static MELNORIAReturn Parse(String _source) {
		QK_JsonValue_Map _json = new QK_JsonValue_Map();
		if (_json.Parse(_source)) {
			// Code travels as a string; a non-numeric Code throws NumberFormatException instead of
			// giving -1.
			return new MELNORIAReturn(Integer.parseInt(_json.StrValue("Code")), _json.StrValue("Msg"), _json.StrValue("Content"));
		}
		return new MELNORIAReturn(-1);
	}

	/**
	 * The argument becomes Content, not Msg; Msg is fixed to "Success".
	 */
	public static MELNORIAReturn NewOK(String _msg) {
		return new MELNORIAReturn(0, "Success", _msg);
	}

	public static MELNORIAReturn NewError(int _errcode) {
		return NewError(_errcode, "");
	}

	public static MELNORIAReturn NewError(int _errcode, String _msg) {
		return new MELNORIAReturn(_errcode, _msg);
	}

	@Override
	public String toString() {
		QK_JsonValue_Map _json = new QK_JsonValue_Map();
		_json.addStrValue("Code", String.valueOf(ErrorCode));
		_json.addStrValue("Msg", ErrorMsg);
		_json.addStrValue("Content", Content);
		return _json.toString();
	}
}
