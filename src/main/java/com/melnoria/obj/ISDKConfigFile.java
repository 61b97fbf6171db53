/*
 * Configuration source that pairs each plugin with its SDKConfig and holds channel-wide settings:
 * support flags for account center, logout, exit and login UI, the account source type, the
 * channel name, whether pay orders are created automatically, and a server-list URL.
 */
package com.melnoria.obj;

import java.util.Map;

public interface ISDKConfigFile {

	public Map<IPlugin, SDKConfig> getPlugins();

	public void setSupportAccountCenter(boolean support);

	public boolean supportAccountCenter();

	public void setSupportLogout(boolean support);

	public boolean supportLogout();

	public void setSupportExit(boolean support);

	public boolean supportExit();

	public void setSupportLoginUI(boolean support);

	public boolean supportLoginUI();

	public void setAccountFromType(String type);

	public String getAccountFromType();

	public void setChannelName(String name);

	public String getChannelName();

	public boolean needAutoCreatePayOrder();

	public String getServerListUrl();
}
