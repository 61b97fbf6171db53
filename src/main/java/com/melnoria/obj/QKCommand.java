/*
 * Named command bus between the Java side and Unity. Listeners are kept per command name in two
 * static maps. The first holds command listeners, which Send calls with the command so they can
 * read params and add returns. The second holds return listeners, which only NotifyReturns calls.
 * A command not tagged as from Unity is first pushed to Unity as a SendCommand message. A command
 * tagged as from Unity has its returns sent back as CommandReturns after the local listeners run.
 */
package com.melnoria.obj;

import android.util.Log;

import com.quanovan.melnoria.MELNORIA;
import com.melnoria.qkjson.QK_JsonValue_Map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 统一消息
 */
public class QKCommand {
	/**
	 * Compared case-insensitively with a command's tag: a command with this tag came from Unity
	 * and gets its returns sent back, and any other command is forwarded to Unity.
	 */
	public static final String FromUnityTag = "FromUnityTag";

	/**
	 * Static, so registrations are shared by every command and last until removed.
	 */
	static Map<String, List<QKCommandListener>> mListener = new HashMap<String, List<QKCommandListener>>();// 自定义指令监听器

	/**
	 * Filled by Send(listener); nothing in this class removes entries.
	 */
	static Map<String, List<QKCommandListener>> mReturnListener = new HashMap<String, List<QKCommandListener>>();

	String mCmdName = "";
	String mCmdTag = "";
	/**
	 * Written by listeners through AddReturn while Send runs.
	 */
	Map<String, String> mReturns = new HashMap<String, String>();
	Map<String, String> mParams = new HashMap<String, String>();

	/**
	 * 通知Unity端开始监听该指令
	 * 
	 * @param name
	 */
	protected static void ListenUnity(String name) {
		// Messages to Unity carry their type under _n; ReturnToUnity and SendToUnity use the same
		// shape.
		QK_JsonValue_Map _cmd = new QK_JsonValue_Map();
		_cmd.addStrValue("_n", "ListenCommand");
		_cmd.addStrValue("name", name);
		MELNORIA.getInstance().SendMessageToUnity(_cmd.toString());
	}

	public static void RegListener(String name, QKCommandListener listener) {
		if (!mListener.containsKey(name)) {
			mListener.put(name, new ArrayList<QKCommandListener>());
		}
		// A repeated registration of the same listener is ignored, but Unity is told to listen
		// again on every call.
		if (!mListener.get(name).contains(listener)) {
			mListener.get(name).add(listener);
		}
		ListenUnity(name);
	}

	/**
	 * 触发已注册的该指令监听器
	 * 
	 * @param _cmd
	 */
	protected static void Send(QKCommand _cmd) {
		if (mListener.containsKey(_cmd.mCmdName)) {
			List<QKCommandListener> listeners = mListener.get(_cmd.mCmdName);
			// A listener must not register or unregister for this name while it runs, because the
			// for-each would then throw ConcurrentModificationException outside the try. An
			// exception thrown by a listener itself is logged and swallowed, so later listeners
			// still run.
			for (QKCommandListener listener : listeners) {
				try {
					listener.OnCommand(_cmd);
				} catch (Exception e) {
					Log.e("MELNORIA", String.valueOf(e.getMessage()));
				}
			}
		}
	};

	/**
	 * Does not tell Unity to stop listening; unknown names are ignored.
	 */
	public static void UnRegListener(String name, QKCommandListener listener) {
		if (mListener.containsKey(name)) {
			mListener.get(name).remove(listener);
		}
	}

	/**
	 * 任意名字的构造函数
	 * 
	 * @param _cmd
	 */
	public QKCommand(String _cmd) {
		mCmdName = _cmd;
		mCmdTag = "";
	}

	/**
	 * 带指令来源特征的构造函数
	 * 
	 * @param _cmd
	 * @param _cmd_tag
	 */
	public QKCommand(String _cmd, String _cmd_tag) {
		mCmdName = _cmd;
		mCmdTag = _cmd_tag;
	}

	/**
	 * 获得指令名字
	 * 
	 * @return
	 */
	public String getName() {
		return mCmdName;
	}

	/**
	 * 获得指令来源特征
	 * 
	 * @return
	 */
	public String getTag() {
		return mCmdTag;
	}

	/**
	 * 添加参数
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public QKCommand AddParam(String key, String value) {
		mParams.put(key, value);
		return this;
	}

	/**
	 * 获得指定参数
	 * 
	 * @param key
	 * @return
	 */
	public String getParam(String key) {
		// A missing key yields an empty string rather than null.
		return mParams.containsKey(key) ? mParams.get(key) : "";
	}

	/**
	 * 获得所有参数
	 * 
	 * @return
	 */
	public Map<String, String> getParams() {
		// Returns the live map, so changes the caller makes alter this command.
		return mParams;
	}

	/**
	 * 添加返回值（注意：仅回调广播指令对应的监听器时生效）
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public QKCommand AddReturn(String key, String value) {
		mReturns.put(key, value);
		return this;
	}

	/**
	 * 获得指定返回值
	 * 
	 * @param key
	 * @return
	 */
	public String getReturn(String key) {
		return mReturns.containsKey(key) ? mReturns.get(key) : "";
	}

	/**
	 * 获得所有返回值
	 * 
	 * @return
	 */
	public Map<String, String> getReturns() {
		return mReturns;
	}

	/**
	 * 回调注册过该指令的监听器
	 */
	public void NotifyReturns() {
		// Calls the return listeners for this name with this command, so they see the returns
		// added so far; each listener's exception is logged.
		if (mReturnListener.containsKey(mCmdName)) {
			List<QKCommandListener> listeners = mReturnListener.get(mCmdName);
			for (QKCommandListener listener : listeners) {
				try {
					listener.OnCommand(this);
				} catch (Exception e) {
					Log.e("MELNORIA", String.valueOf(e.getMessage()));
				}
			}
		}
	};

	/**
	 * 将返回值发送给Unity端
	 */
	protected void ReturnToUnity() {
		// Returns are flattened into string pairs under Returns.
		if (FromUnityTag.equalsIgnoreCase(mCmdTag)) {
			QK_JsonValue_Map _cmd = new QK_JsonValue_Map();
			_cmd.addStrValue("_n", "CommandReturns");
			_cmd.addStrValue("name", mCmdName);
			QK_JsonValue_Map data = new QK_JsonValue_Map();
			Iterator<Entry<String, String>> iter = mReturns.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<String, String> entry = iter.next();
				data.addStrValue(entry.getKey(), entry.getValue());
			}
			_cmd.addValue("Returns", data);
			MELNORIA.getInstance().SendMessageToUnity(_cmd.toString());
		}
	};

	/**
	 * 发送指令到Unity端
	 */
	protected void SendToUnity() {
		// Skipped for commands from Unity so they are not echoed back to it.
		if (!FromUnityTag.equalsIgnoreCase(mCmdTag)) {
			QK_JsonValue_Map _cmd = new QK_JsonValue_Map();
			_cmd.addStrValue("_n", "SendCommand");
			_cmd.addStrValue("name", mCmdName);
			QK_JsonValue_Map data = new QK_JsonValue_Map();
			Iterator<Entry<String, String>> iter = mParams.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<String, String> entry = iter.next();
				data.addStrValue(entry.getKey(), entry.getValue());
			}
			_cmd.addValue("Params", data);
			MELNORIA.getInstance().SendMessageToUnity(_cmd.toString());
		}
	};

	/**
	 * 触发该指令并将返回值保存在其中
	 * 
	 * @return
	 */
	public QKCommand Send() {
		// Unity receives the params before the local listeners run, and returns go out only after
		// every listener has added its own. Example: new
		// QKCommand("Pay").AddParam("id","1").Send() pushes SendCommand to Unity, then calls the
		// local Pay listeners, and ReturnToUnity does nothing because the tag is empty.
		SendToUnity();
		Send(this);
		ReturnToUnity();
		return this;
	};

	/**
	 * 注册监听器并触发该指令
	 * 
	 * @param listener
	 */
	public QKCommand Send(QKCommandListener listener) {
		// The listener is stored once per name and kept, so NotifyReturns on any later command
		// with this name also calls it.
		if (!mReturnListener.containsKey(mCmdName)) {
			mReturnListener.put(mCmdName, new ArrayList<QKCommandListener>());
		}
		if (!mReturnListener.get(mCmdName).contains(listener)) {
			mReturnListener.get(mCmdName).add(listener);
		}
		// Return listeners are not called here; the caller must invoke NotifyReturns after adding
		// returns.
		Send();
		return this;
	}
}
