/*
 * Tests the LanDie channel's login and role path against the BlueStack stub. Unity messages go in
 * through MELNORIA.UnityMessage, and the replies are read back from the MELNORIA log through
 * UnityHost. Role data is checked on LandieExtend.roleName, a JSON text. Logins return as
 * SDKLoginFinish results that carry a MELNORIAReturn code.
 */
package com.belsanex.cn.ganga.landie.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melnoria.obj.MELNORIAGameData;
import com.melnoria.obj.MELNORIAReturn;
import com.melnoria.obj.MELNORIAUser;
import com.melnoria.qkjson.QK_JsonValue_Map;
import com.quanovan.melnoria.MELNORIA;
import com.quanovan.melnoria.UnityHost;
import com.quanovan.melnoria.UnityPlayerActivity;
import com.shunwang.bluestack.open.BSGameSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LandieLoginTest {
    UnityPlayerActivity activity;

    @Before
    public void launch() {
        activity = UnityHost.launch().get();
        MELNORIA.getInstance().RegPlugins();
        // Clears the ListenCommand messages that RegPlugins logs, so commandsToUnity sees only
        // what each test triggers.
        ShadowLog.clear();
    }

    static void fromUnity(String name, String... params) {
        MELNORIA.getInstance().UnityMessage(UnityHost.sendCommand(name, params));
    }

    /**
     * Only code 0 keeps the user, and the kept id later shows up as roleId in the role data.
     */
    static void loginFinish(int code, String userId) {
        MELNORIAUser user = new MELNORIAUser();
        user.UserId = userId;
        fromUnity("SDKLoginFinish", "Result", new MELNORIAReturn(code, "", user.toString()).toString());
    }

    static String role(int level) {
        MELNORIAGameData role = new MELNORIAGameData();
        role.RoleName = "Hero";
        role.Level = level;
        role.ServerId = "s1";
        role.ServerName = "First";
        return role.toString();
    }

    static JSONObject enterServer() throws Exception {
        fromUnity("GameDataChangeEvent", "Data", role(7), "Type", "0");
        // roleName holds JSON text, so it is parsed to read fields such as roleId or roleLevel.
        return new JSONObject(LandieExtend.roleName);
    }

    /** The names of the SendCommands that Unity received, in order. */
    static List<String> commandsToUnity() {
        List<String> names = new ArrayList<String>();
        for (QK_JsonValue_Map message : UnityHost.toUnity()) {
            // Keeps only SendCommand messages, so ListenCommand or CommandReturns entries in the
            // log are skipped.
            if ("SendCommand".equals(message.StrValue("_n"))) {
                names.add(message.StrValue("name"));
            }
        }
        return names;
    }

    @Test
    public void loginSendsRequestAutoRegistLoginAndSetsTheChannelName() throws Exception {
        BSGameSDK.getInstance().setAccount("player one");
        fromUnity("ShowLoginUI");

        QK_JsonValue_Map login = UnityHost.sentToUnity("RequestAutoRegistLogin").get(0);
        // The account was set as "player one" and arrives URL-encoded, with the space turned into
        // a plus.
        assertEquals("player+one", login.StrValue("Account"));
        assertEquals("player+one", login.StrValue("uin"));
        assertEquals("Password", login.StrValue("Password"));
        assertEquals("OneSDK", login.StrValue("FromType"));
        assertEquals("08210083216620D1", login.StrValue("sdk"));
        assertFalse(login.StrValue("app").isEmpty());
        // sess must be non-empty URL-safe Base64, because the decoder throws on any other text.
        assertTrue(Base64.getUrlDecoder().decode(login.StrValue("sess")).length > 0);
        assertEquals("LanDie", MELNORIA.getInstance().GetPluginParam("ChannelName"));
    }

    @Test
    public void aChangedUserIsLoggedOutFirstAndTheSameUserIsNot() {
        BSGameSDK.getInstance().setAccount("first");
        fromUnity("ShowLoginUI");
        // After the first login the log is cleared, so the check below proves that a second
        // ShowLoginUI with the same account sends a login and no logout.
        ShadowLog.clear();
        fromUnity("ShowLoginUI");
        assertEquals(List.of("RequestAutoRegistLogin"), commandsToUnity());

        BSGameSDK.getInstance().setAccount("second");
        ShadowLog.clear();
        fromUnity("ShowLoginUI");
        assertEquals(List.of("RequestLoginOut", "RequestAutoRegistLogin"), commandsToUnity());
    }

    @Test
    public void aFailedLoginOpensLoginAgain() {
        // A non-zero code such as -10 with no data counts as a failure and opens login again.
        new LoginCallback(new LandieUserManager(), "Login").callback(-10, null);
        assertEquals(List.of("RequestAutoRegistLogin"), commandsToUnity());
    }

    @Test
    public void loginFinishKeepsTheUserOnlyWhenItsCodeIsZero() throws Exception {
        loginFinish(0, "kept");
        assertEquals("kept", enterServer().getString("roleId"));
        loginFinish(1, "refused");
        // Code 1 is refused, so the role still carries the id kept from the code 0 login.
        assertEquals("kept", enterServer().getString("roleId"));
    }

    @Test
    public void roleDataOfEachTypeReachesTheAdapter() throws Exception {
        loginFinish(0, "u-7");
        JSONObject role = enterServer();
        assertEquals("Hero", role.getString("roleName"));
        // Level 7 comes back as the text "7", not as a number.
        assertEquals("7", role.getString("roleLevel"));
        assertEquals("s1", role.getString("zoneId"));
        assertEquals("First", role.getString("zoneName"));

        // Creating a role and levelling up are events only: the role data stays as it was.
        fromUnity("GameDataChangeEvent", "Data", role(1), "Type", "1");
        fromUnity("GameDataChangeEvent", "Data", role(8), "Type", "2");
        // The whole JSON texts are compared, so any field changed by the type 1 or type 2 events
        // would fail this.
        assertEquals(role.toString(), new JSONObject(LandieExtend.roleName).toString());
        assertTrue(ShadowLog.getLogsForTag("MELNORIA").stream().noneMatch(item -> item.type == android.util.Log.ERROR));
    }

    @Test
    public void logoutSendsRequestLoginOutToUnity() {
        // Logging out through the factory's user manager, with a null listener, still reaches
        // Unity as RequestLoginOut.
        new AdapterFactory().userManager().logout(activity, null);
        assertEquals(List.of("RequestLoginOut"), commandsToUnity());
    }
}
