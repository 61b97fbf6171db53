/*
 * Round-trips the data classes through toString and Parse. The values are chosen to hit the text
 * format's edges: a colon in an account, a comma in a name, braces in a map value, longs beyond
 * int range, and empty values. Bad text must give a marked result rather than throw.
 */
package com.melnoria.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melnoria.tools.CConvert;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class DataClassesTest {

    @Test
    public void userWithItsGameDataRoundTrips() {
        MELNORIAUser user = new MELNORIAUser();
        user.UserId = "u1";
        user.Account = "a:b";
        user.LastLoginTime = 1700000000L;
        user.GuestMode = 1;
        // Two roles, so the list's order is checked: index 1 must be the second role, Hero 2 at
        // level 20.
        for (int i = 1; i <= 2; i++) {
            MELNORIAGameData role = new MELNORIAGameData();
            role.RoleName = "Hero " + i;
            role.Level = i * 10;
            // These values exceed int range, so any pass through int would change them.
            role.RoleCreateTime = 133000000000000000L + i;
            user.GameData.add(role);
        }

        MELNORIAUser back = MELNORIAUser.Parse(user.toString());

        assertEquals("u1", back.UserId);
        assertEquals("a:b", back.Account);
        assertEquals(1700000000L, back.LastLoginTime);
        assertEquals(1, back.GuestMode);
        assertEquals(2, back.GameData.size());
        assertEquals("Hero 2", back.GameData.get(1).RoleName);
        assertEquals(20, back.GameData.get(1).Level);
        assertEquals(133000000000000002L, back.GameData.get(1).RoleCreateTime);
    }

    @Test
    public void payOrderWithExtParamRoundTrips() {
        MELNORIAPayOrder order = new MELNORIAPayOrder();
        order.OrderId = "o-1";
        order.NeedMoney = "6.50";
        order.ProductName = "Gems, 60";
        order.ExtParam.put("channel", "x:{y}");

        MELNORIAPayOrder back = MELNORIAPayOrder.Parse(order.toString());

        assertEquals("o-1", back.OrderId);
        assertEquals("6.50", back.NeedMoney);
        assertEquals("Gems, 60", back.ProductName);
        assertEquals(order.ExtParam, back.ExtParam);
    }

    @Test
    public void returnParsesItsTextAndMarksBadTextWithMinusOne() {
        MELNORIAReturn ok = MELNORIAReturn.Parse(MELNORIAReturn.NewOK("content").toString());
        assertEquals(0, ok.ErrorCode);
        assertEquals("Success", ok.ErrorMsg);
        assertEquals("content", ok.Content);

        // Text that fails to parse gives ErrorCode -1 and empty strings, not null.
        MELNORIAReturn bad = MELNORIAReturn.Parse("Code:}");
        assertEquals(-1, bad.ErrorCode);
        assertEquals("", bad.ErrorMsg);
        assertEquals("", bad.Content);
    }

    @Test
    public void convertTurnsMapsIntoTextAndBack() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("a", "1,2");
        // The empty value must survive even though the format writes it as a bare name.
        map.put("b", "");
        assertEquals(map, CConvert.ToMap(CConvert.ToString(map)));
        // Null converts to null in both directions, not to an empty map.
        assertNull(CConvert.ToJsonMap((Map<String, String>) null));
        assertNull(CConvert.ToMap((com.melnoria.qkjson.QK_JsonValue_Map) null));
    }
}
