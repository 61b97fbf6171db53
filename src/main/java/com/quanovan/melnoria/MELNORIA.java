/*
 * Lazily created singleton that connects the Unity player to a set of SDK plugins. The first
 * getInstance call captures Unity's current activity, starts JNIHelper, reflectively creates the
 * config class, and initialises each plugin that class lists, keeping only those whose InitPlugin
 * returns without throwing. Activity lifecycle calls are fanned out to the kept plugins, each
 * inside its own try/catch so one failing plugin does not stop the others. Parameter queries are
 * answered first from a fixed set of config and device values, then by asking plugins in order.
 * JSON messages from Unity become QKCommand sends or return notifications.
 */
package com.quanovan.melnoria;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.melnoria.lib.JNIHelper;
import com.melnoria.obj.IPlugin;
import com.melnoria.obj.ISDKConfigFile;
import com.melnoria.obj.QKCommand;
import com.melnoria.obj.SDKConfig;
import com.melnoria.qkjson.QK_JsonValue;
import com.melnoria.qkjson.QK_JsonValue_Map;
import com.melnoria.qkjson.QK_JsonValue_Str;
import com.unity3d.player.UnityPlayer;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MELNORIA {
    /**
     * Built on the first getInstance call and never reset, so Init runs at most once per process.
     */
    private static MELNORIA mSingle = null;

    /**
     * Set only by Init from the reflectively created config class and returned by getConfigFile;
     * it stays null if that creation fails.
     */
    private ISDKConfigFile mConfig = null;
    private Activity mActivity = null;
    /**
     * Cache for the ClientMd5 and ClientSign answers; the empty string marks a value not yet
     * computed.
     */
    private String mClientMd5 = "";
    private String mClientName = "";
    private String mClientSign = "";
    /**
     * Holds only plugins whose InitPlugin succeeded, in the config map's iteration order; every
     * fan-out method and the fallback in GetPluginParam walk this list.
     */
    private final List<IPlugin> mPlugins = new ArrayList<IPlugin>();

    /**
     * Reads UnityPlayer.currentActivity, so the first getInstance call has to come after the Unity
     * activity exists, as it does from UnityPlayerActivity.onCreate.
     */
    private MELNORIA() {
        mActivity = UnityPlayer.currentActivity;
        JNIHelper.Init(this.mActivity);
    }
    /**
     * Throws if the config class cannot be created; getInstance catches this, leaving an instance
     * with no config and no plugins.
     */
    private void Init() throws Exception {
        this.mConfig = (ISDKConfigFile) LoadInstance("com.quanovan.melnoria.SDKConfigFile");
        if (null == this.mConfig) {
            Log.e("MELNORIA", "未找到:com.quanovan.melnoria.SDKConfigFile");
            throw new Exception("未找到:com.quanovan.melnoria.SDKConfigFile");
        }
        Map<IPlugin, SDKConfig> m_Plugins = this.mConfig.getPlugins();
        for (Map.Entry<IPlugin, SDKConfig> i : m_Plugins.entrySet()) {
            try {
                // A plugin is added only after InitPlugin returns, so one that throws is logged
                // and gets no later callbacks or parameter queries.
                i.getKey().InitPlugin(this.mActivity, i.getValue());
                mPlugins.add(i.getKey());
            } catch (Exception ex) {
                Log.e("MELNORIA", String.format("插件加载失败:%s", i.getKey().getClass().getName()));
                Log.e("MELNORIA", String.valueOf(ex.getMessage()));
            }
        }
    }
    /**
     * Creates an object through its public no-argument constructor; any failure, such as a missing
     * class or a throwing constructor, is logged and yields null.
     */
    private static Object LoadInstance(String ClassName) {
        Object m_obj = null;
        try {
            Class<?> m_Class = Class.forName(ClassName);
            if (null != m_Class) {
                m_obj = m_Class.newInstance();
            }
        } catch (Exception ex) {
            Log.e("MELNORIA", String.format("加载类实例失败:%s 描述:%s", ClassName, ex.getMessage()));
        }
        return m_obj;
    }

    private String getClientMd5() {
        //计算Assembly-CSharp.dll的MD5
        String m_ClientMD5="";
        try{
            // Reads the whole asset into memory and hashes it; any exception leaves the result as
            // the empty string.
            InputStream _in=this.mActivity.getAssets().open("bin/Data/Managed/Assembly-CSharp.dll");
            byte[] _b=new byte[_in.available()];
            _in.read(_b);
            _in.close();
            m_ClientMD5 = MELNORIA.getMD5(_b);
        }catch(Exception ex){
        }
        return m_ClientMD5;
    }

    private String getClientSign() {
        //取出自身签名的MD5
        String m_ClientSign = "";
        try{
            // Hashes the hex character form of the first signing certificate; any exception,
            // including a missing signature, gives the empty string.
            PackageInfo _PackageInfo = this.mActivity.getPackageManager().getPackageInfo(this.mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            m_ClientSign=MELNORIA.getMD5(_PackageInfo.signatures[0].toCharsString());
        }catch (Exception ex) {
        }
        return m_ClientSign;
    }

    /**
     * The instance is cached even when Init fails, so a failed Init is only logged and never
     * retried.
     */
    public static MELNORIA getInstance() {
        if (null == mSingle) {
            mSingle = new MELNORIA();
            try {
                mSingle.Init();
            } catch (Exception ex) {
                Log.e("MELNORIA", ex.getMessage());
            }
        }
        return mSingle;
    }

    public static String getMD5(String Input) throws NoSuchAlgorithmException {
        // Converts with the platform default charset before hashing.
        return getMD5(Input.getBytes());
    }
    /**
     * Returns 32 lowercase hex characters: each digest byte is masked to 0 to 255 and padded to
     * two digits, so byte 0x0A gives "0a" and byte -1 becomes 255, giving "ff".
     */
    public static String getMD5(byte[] Input) throws NoSuchAlgorithmException {
        MessageDigest ALGORITHM = MessageDigest.getInstance("md5");
        ALGORITHM.reset();
        ALGORITHM.update(Input);
        byte[] bs = ALGORITHM.digest();

        StringBuffer hexValue = new StringBuffer();
        for (int j = 0; j < bs.length; j++) {
            int v = bs[j] & 0xFF;
            if (v < 16 && v >= 0) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(v));
        }
        return hexValue.toString();
    }

    private String getPackageVersion() {
        String m_Ret;
        try {
            // Falls back to "1.0.0" when the package lookup throws.
            PackageInfo m_Info = mActivity.getPackageManager().getPackageInfo(mActivity.getApplicationInfo().packageName, 0);
            m_Ret = m_Info.versionName;
        } catch (Exception ex) {
            Log.e("getPackageVersion", ex.getMessage());
            m_Ret = "1.0.0";
        }
        return m_Ret;
    }

    /**
     * Fixed names are answered from the config or the device, with boolean flags rendered as "YES"
     * or "NO"; any other name is offered to each plugin in list order, and the first non-null,
     * non-empty answer wins, else the empty string.
     */
    public String GetPluginParam(String ParamName) {
        Log.v("MELNORIA", "GetPluginParam:" + ParamName);
        String m_Ret = "";
        switch (ParamName) {
            case "AccountFromType":
                return this.mConfig.getAccountFromType();
            case "SupportLogout":
                if (this.mConfig.supportLogout()) {
                    return "YES";
                } else {
                    return "NO";
                }
            case "SupportExit":
                if (this.mConfig.supportExit()) {
                    return "YES";
                } else {
                    return "NO";
                }
            case "SupportAccountCenter":
                if (this.mConfig.supportAccountCenter()) {
                    return "YES";
                } else {
                    return "NO";
                }
            case "SupportLoginUI":
                if (this.mConfig.supportLoginUI()) {
                    return "YES";
                } else {
                    return "NO";
                }
            case "ChannelName":
                return this.mConfig.getChannelName();
            case "ServerListUrl":
                return this.mConfig.getServerListUrl();
            case "NeedAutoCreatePayOrder":
                if (this.mConfig.needAutoCreatePayOrder()) {
                    return "YES";
                } else {
                    return "NO";
                }
            case "ClientMd5":
                // Computed on demand and kept in the field, so later requests skip the asset read.
                if ("" == mClientMd5) {
                    mClientMd5 = getClientMd5();
                }
                return mClientMd5;
            case "ClientSign":
                if ("" == mClientSign) {
                    mClientSign = getClientSign();
                }
                return mClientSign;
            case "ClientName":
                return this.mActivity.getPackageName();
            case "Version":
                return getPackageVersion();
            case "AdInfo":
                // Serialises a JSON map of four string entries keyed "0" to "3", where only "3"
                // carries a config value, the channel name.
                QK_JsonValue_Map m_ADInfo=new QK_JsonValue_Map();
                m_ADInfo.addStrValue("0","0");
                m_ADInfo.addStrValue("1","");
                m_ADInfo.addStrValue("2","");
                m_ADInfo.addStrValue("3",this.mConfig.getChannelName());
                return m_ADInfo.toString();
        }
        // Reached only for names not matched above.
        for (IPlugin item : this.mPlugins) {
            m_Ret = item.GetPluginParam(ParamName);
            if (null != m_Ret && !m_Ret.isEmpty()) {
                return m_Ret;
            }
        }
        return "";
    }

    public String GetSign(String Input) {
        // Delegates to JNIHelper, which the constructor initialised with the activity.
        return JNIHelper.GetSign(Input);
    }

    /**
     * Like every plugin fan-out here, each call has its own try/catch, so a throwing plugin is
     * logged and the rest still run.
     */
    public void OnApplicationExit() {
        for (IPlugin item : this.mPlugins) {
            try {
                item.OnApplicationExit();
            } catch (Exception ex) {
                Log.e("MELNORIA", String.format("OnApplicationExit错误:%s", ex.getMessage()));
            }
        }
    }

    public void RegPlugins() {
        for (IPlugin item : this.mPlugins) {
            try {
                item.RegPlugins();
            } catch (Exception ex) {
                Log.e("MELNORIA", String.format("初始化插件时遇到错误:%s", ex.getMessage()));
            }
        }
    }

    /**
     * Unity must have a GameObject named "MELNORIA" with a PluginMessage method, or nothing receives
     * the message.
     */
    public void SendMessageToUnity(String Message) {
        Log.w("MELNORIA", "UnitySendMessage:" + Message);
        UnityPlayer.UnitySendMessage("MELNORIA", "PluginMessage", Message);
    }

    public void UnityMessage(String Message) {
        Log.w("MELNORIA", "UnityMessage:" + Message);

        // Expects a JSON object whose "_n" string selects the action; a message that does not
        // parse is only logged.
        QK_JsonValue_Map m_Command = new QK_JsonValue_Map();
        if (!m_Command.Parse(Message)) {
            Log.w("MELNORIA", String.format("解析命令失败:%s", Message));
        } else {
            String m_Name = m_Command.StrValue("_n");
            // String.valueOf turns a missing "_n" into "null", which matches no case and reaches
            // the warning below instead of throwing in the switch.
            switch (String.valueOf(m_Name)) {
                case "SendCommand": {
                    QKCommand m_SendCommand = new QKCommand(m_Command.StrValue("name"), "FromUnityTag");
                    // A missing Params object sends the command with no parameters; each present
                    // value is cast to a string node, so a non-string value throws out of this
                    // method.
                    QK_JsonValue_Map m_Params = (QK_JsonValue_Map) m_Command.get("Params");
                    if (null != m_Params) {
                        for (Map.Entry<String, QK_JsonValue> i : m_Params.getCollection()) {
                            m_SendCommand.AddParam(i.getKey(), ((QK_JsonValue_Str) i.getValue()).asString());
                        }
                    }
                    m_SendCommand.Send();
                    return;
                }
                case "CommandReturns": {
                    // Built without the Unity tag; Returns entries follow the same string-only
                    // rule as Params before NotifyReturns runs.
                    QKCommand m_CommandReturns = new QKCommand(m_Command.StrValue("name"));
                    QK_JsonValue_Map m_Returns = (QK_JsonValue_Map) m_Command.get("Returns");
                    if (null != m_Returns) {
                        for (Map.Entry<String, QK_JsonValue> i : m_Returns.getCollection()) {
                            m_CommandReturns.AddReturn(i.getKey(), ((QK_JsonValue_Str) i.getValue()).asString());
                        }
                    }
                    m_CommandReturns.NotifyReturns();
                    return;
                }
            }
            Log.w("MELNORIA", String.format("没有处理的来自Unity的命令:%s", m_Name));
        }
    }

    public ISDKConfigFile getConfigFile() {
        return this.mConfig;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IPlugin item : this.mPlugins) {
            try {
                item.onActivityResult(requestCode, resultCode, data);
            } catch (Exception ex) {
                Log.e("MELNORIA", String.format("onActivityResult错误:%s", ex.getMessage()));
            }
        }
    }

    /**
     * Does nothing; the activity's call still creates the instance through getInstance.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Plugins receive onDestroy after the activity has already called quit on the Unity player.
     */
    public void onDestroy() {
        for (IPlugin item : this.mPlugins) {
            try {
                item.onDestroy();
            } catch (Exception ex) {
                Log.e("MELNORIA", String.format("onDestroy错误:%s", ex.getMessage()));
            }
        }
    }

    public void onNewIntent(Intent intent) {
        for (IPlugin item : this.mPlugins) {
            try {
                item.onNewIntent(intent);
            } catch (Exception ex) {
                Log.e("MELNORIA", String.format("onNewIntent错误:%s", ex.getMessage()));
            }
        }
    }

    public void onPause() {
        for (IPlugin item : this.mPlugins) {
            try {
                item.onPause();
            } catch (Exception ex) {
                Log.e("MELNORIA", String.format("onPause错误:%s", ex.getMessage()));
            }
        }
    }

    public void onRestart() {
        for (IPlugin item : this.mPlugins) {
            try {
                item.onRestart();
            } catch (Exception ex) {
                Log.e("MELNORIA", String.format("onRestart错误:%s", ex.getMessage()));
            }
        }
    }

    public void onResume() {
        for (IPlugin item : this.mPlugins) {
            try {
                item.onResume();
            } catch (Exception ex) {
                Log.e("MELNORIA", String.format("onResume错误:%s", ex.getMessage()));
            }
        }
    }

    public void onStart() {
        for (IPlugin item : this.mPlugins) {
            try {
                item.onStart();
            } catch (Exception ex) {
                Log.e("MELNORIA", String.format("onStart错误:%s", ex.getMessage()));
            }
        }
    }

    /**
     * UnityPlayerActivity calls this before its own superclass onStop.
     */
    public void onStop() {
        for (IPlugin item : this.mPlugins) {
            try {
                item.onStop();
            } catch (Exception ex) {
                Log.e("MELNORIA", String.format("onStop错误:%s", ex.getMessage()));
            }
        }
    }
}
