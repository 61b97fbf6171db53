/*
 * Tests MELNORIA's bridge to Unity after UnityHost.launch. It covers the config file and plugin
 * start, the plugin parameters, the GetSign signature and RegPlugins' ListenCommand messages. It
 * also covers routing of commands and returns in both directions, and the handling of bad input.
 * Messages to Unity are read back from the MELNORIA log through UnityHost.toUnity, so the tests
 * that read them clear ShadowLog just before the step they check.
 */
package com.quanovan.melnoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.landie.stub.InitListenerFactory;
import com.melnoria.obj.QKCommand;
import com.melnoria.qkjson.QK_JsonValue_Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {

    /**
     * Matches on a substring, so true when any item under the tag contains the text anywhere in
     * its message.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startLoadsTheConfiguredPluginWhichStartsTheFramework() {
        UnityHost.launch();
        assertTrue(MELNORIA.getInstance().getConfigFile() instanceof SDKConfigFile);
        // OneSDKPlugin.InitPlugin hands its init listener to the framework, which gives it to the adapter.
        assertNotNull(InitListenerFactory.getInitListener());
    }

    @Test
    public void pluginParametersAnswerBuiltInNamesAndAskThePluginsForOthers() throws Exception {
        UnityHost.launch();
        MELNORIA melnoria = MELNORIA.getInstance();
        // Built-in names give fixed answers. ChannelName reads OneSDK here, before any login,
        // while LandieLoginTest expects LanDie after one.
        assertEquals("OneSDK", melnoria.GetPluginParam("AccountFromType"));
        assertEquals("NO", melnoria.GetPluginParam("SupportLogout"));
        assertEquals("YES", melnoria.GetPluginParam("SupportExit"));
        assertEquals("NO", melnoria.GetPluginParam("SupportAccountCenter"));
        assertEquals("YES", melnoria.GetPluginParam("SupportLoginUI"));
        assertEquals("YES", melnoria.GetPluginParam("NeedAutoCreatePayOrder"));
        assertEquals("OneSDK", melnoria.GetPluginParam("ChannelName"));
        assertEquals("com.quanovan.yq2.onesdk", melnoria.GetPluginParam("ClientName"));
        assertEquals("1.6.0", melnoria.GetPluginParam("Version"));
        // The managed code file is read from the stubs asset folder, relative to the working
        // directory, and ClientMd5 must be its MD5.
        byte[] managedCode = Files.readAllBytes(Paths.get("stubs/assets/bin/Data/Managed/Assembly-CSharp.dll"));
        assertEquals(MELNORIA.getMD5(managedCode), melnoria.GetPluginParam("ClientMd5"));
        // ClientSign must hash the certificate that UnityHost.launch installs on the package.
        assertEquals(MELNORIA.getMD5(UnityHost.CERTIFICATE), melnoria.GetPluginParam("ClientSign"));
        QK_JsonValue_Map adInfo = new QK_JsonValue_Map();
        assertTrue(adInfo.Parse(melnoria.GetPluginParam("AdInfo")));
        // AdInfo must parse as a map; only keys 0 and 3 are checked.
        assertEquals("0", adInfo.StrValue("0"));
        assertEquals("OneSDK", adInfo.StrValue("3"));
        // An unknown name gives an empty string, not null.
        assertEquals("", melnoria.GetPluginParam("NoSuchParam"));
    }

    @Test
    public void getSignIsTheLowercaseMd5OfTheInputAndThePackageName() throws Exception {
        UnityHost.launch();
        // The MD5 of empty input pins the 32-digit lowercase hex form.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MELNORIA.getMD5(new byte[0]));
        // GetSign appends the package name before hashing, as JNIHelper does: "order=1" becomes
        // "order=1com.quanovan.yq2.onesdk".
        assertEquals(MELNORIA.getMD5("order=1com.quanovan.yq2.onesdk"), MELNORIA.getInstance().GetSign("order=1"));
    }

    @Test
    public void regPluginsTellsUnityToListenForEachCommand() {
        UnityHost.launch();
        ShadowLog.clear();
        MELNORIA.getInstance().RegPlugins();
        Set<String> listened = new HashSet<String>();
        for (QK_JsonValue_Map message : UnityHost.toUnity()) {
            assertEquals("ListenCommand", message.StrValue("_n"));
            listened.add(message.StrValue("name"));
        }
        assertEquals(new HashSet<String>(Arrays.asList("ShowLoginUI", "CreatePayOrderSuccess",
                "GameDataChangeEvent", "RequestLoginOut", "SDKLoginFinish")), listened);
    }

    @Test
    public void unityCommandsReachNativeListenersAndUnityReturnsReachReturnListeners() {
        UnityHost.launch();
        // A native listener answers Echo by copying its Say param into the Got return.
        QKCommand.RegListener("Echo", cmd -> cmd.AddReturn("Got", cmd.getParam("Say")));
        ShadowLog.clear();

        // The comma in "hi, there" checks that a param value survives the message format.
        MELNORIA.getInstance().UnityMessage(UnityHost.sendCommand("Echo", "Say", "hi, there"));

        List<QK_JsonValue_Map> sent = UnityHost.toUnity();
        assertEquals(1, sent.size());
        assertEquals("CommandReturns", sent.get(0).StrValue("_n"));
        assertEquals("Echo", sent.get(0).StrValue("name"));
        assertEquals("hi, there", ((QK_JsonValue_Map) sent.get(0).get("Returns")).StrValue("Got"));

        List<String> answers = new ArrayList<String>();
        // The callback waits for a CommandReturns named Ask, and the hand-written reply below
        // supplies A:42.
        new QKCommand("Ask").AddParam("Q", "1").Send(cmd -> answers.add(cmd.getReturn("A")));
        assertEquals("1", UnityHost.sentToUnity("Ask").get(0).StrValue("Q"));
        MELNORIA.getInstance().UnityMessage("_n:CommandReturns,name:Ask,Returns:{A:42}");
        assertEquals(Arrays.asList("42"), answers);
    }

    @Test
    public void badTextAndUnknownCommandsFromUnityAreLoggedAndAnswerNothing() {
        UnityHost.launch();
        ShadowLog.clear();
        // The first text has an unmatched brace, and the second has a known name but an unknown
        // kind, Dance; both must be logged and neither may send anything to Unity.
        MELNORIA.getInstance().UnityMessage("_n:SendCommand}");
        MELNORIA.getInstance().UnityMessage("_n:Dance,name:ShowLoginUI");
        assertTrue(logged("MELNORIA", "解析命令失败:_n:SendCommand}"));
        assertTrue(logged("MELNORIA", "没有处理的来自Unity的命令:Dance"));
        assertEquals(0, UnityHost.toUnity().size());
    }
}
