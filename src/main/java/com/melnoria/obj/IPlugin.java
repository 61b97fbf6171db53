/*
 * Contract for a plugin: it is initialized with the host Activity and its SDKConfig, registers its
 * features, answers named parameter queries, cleans up before the application exits, and receives
 * the Activity lifecycle, new-intent and activity-result callbacks.
 */
package com.melnoria.obj;

import android.app.Activity;
import android.content.Intent;

/**
 * 插件接口
 */
public interface IPlugin {

	/**
	 * 初始化
	 */
	public void InitPlugin(Activity activity, SDKConfig config);

	/**
	 * 注册插件功能
	 */
	public void RegPlugins();

	/**
	 * 退出前清理函数
	 */
	public void OnApplicationExit();

	/**
	 * 获得插件参数
	 */
	public String GetPluginParam(String param);

	// ////////////////////////////////////////////////////////////////
	// 函数透传
	// ////////////////////////////////////////////////////////////////
	public void onDestroy();

	public void onPause();

	public void onResume();

	public void onStart();

	public void onStop();

	public void onRestart();

	public void onNewIntent(Intent intent);

	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
