/*
 * Tests the map text format, a loose JSON with bare keys and optional quotes. It covers nested
 * maps and arrays with escaped special characters, both quote kinds, bare names for empty values,
 * and indented output. It also checks that bad text is rejected with an error line and column.
 */
package com.melnoria.qkjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QK_JsonParserTest {
    /**
     * Holds each structural character plus backslash, both quote marks, newline, carriage return
     * and space, so a round trip proves each is escaped.
     */
    static final String SPECIAL = "a:b,c{d}[e]\\f\"g'h\ni\rj k";

    static QK_JsonValue_Map parse(String text) {
        QK_JsonValue_Map map = new QK_JsonValue_Map();
        // The text is the assertion message, so a failing input shows up in the report.
        assertTrue(text, map.Parse(text));
        return map;
    }

    @Test
    public void nestedMapsArraysAndEscapedTextRoundTrip() {
        QK_JsonValue_Map inner = new QK_JsonValue_Map();
        inner.addStrValue("text", SPECIAL);
        QK_JsonValue_Array list = new QK_JsonValue_Array();
        // Array items take empty names, yet they must come back in the order they were added.
        list.addStrValue("", "first");
        list.addValue("", inner);
        list.addStrValue("", "last");
        QK_JsonValue_Map root = new QK_JsonValue_Map();
        root.addValue("list", list);
        root.addStrValue("my key", SPECIAL);

        QK_JsonValue_Map back = parse(root.toString());

        assertEquals(SPECIAL, back.StrValue("my key"));
        QK_JsonValue_Array backList = (QK_JsonValue_Array) back.get("list");
        assertEquals(3, backList.Count());
        List<QK_JsonValue> items = new ArrayList<QK_JsonValue>();
        for (Map.Entry<String, QK_JsonValue> item : backList.getCollection()) {
            items.add(item.getValue());
        }
        assertEquals("first", ((QK_JsonValue_Str) items.get(0)).asString());
        assertEquals(SPECIAL, ((QK_JsonValue_Map) items.get(1)).StrValue("text"));
        assertEquals("last", ((QK_JsonValue_Str) items.get(2)).asString());
    }

    @Test
    public void quotesKeepStructuralCharactersAsText() {
        // Double quotes hide commas, colons and braces, and single quotes let a double quote stand
        // inside a value.
        QK_JsonValue_Map map = parse("a:\"x, y:{z}\",b:'q\"r'");
        assertEquals("x, y:{z}", map.StrValue("a"));
        assertEquals("q\"r", map.StrValue("b"));
    }

    @Test
    public void anEmptyValueIsWrittenAndReadAsTheBareName() {
        QK_JsonValue_Map map = new QK_JsonValue_Map();
        map.addStrValue("flag", "");
        assertEquals("flag", map.toString());

        QK_JsonValue_Map back = parse("flag,n:1");
        assertEquals("", back.StrValue("flag"));
        assertEquals("1", back.StrValue("n"));
        assertEquals("", parse("flag").StrValue("flag"));
    }

    @Test
    public void formattedOutputIndentsByDepthAndParsesBack() {
        QK_JsonValue_Map inner = new QK_JsonValue_Map();
        inner.addStrValue("k", "v");
        QK_JsonValue_Map root = new QK_JsonValue_Map();
        root.addValue("m", inner);

        String text = root.toString(true);

        // toString(true) puts CRLF line breaks after the opening brace and before the closing one,
        // and indents one tab per depth level.
        assertEquals("m:{\r\n\tk:v\r\n}", text);
        assertEquals("v", ((QK_JsonValue_Map) parse(text).get("m")).StrValue("k"));
    }

    @Test
    public void malformedTextIsRejectedWithItsErrorPosition() {
        // Each must fail: an unmatched close brace, a mismatched bracket, two colons in one pair,
        // an unclosed map, empty text, and x{ with no colon.
        for (String text : new String[] {"a:1}", "a:[1}", "a:b:c", "a:{b:1", "", "x{"}) {
            assertFalse(text, new QK_JsonValue_Map().Parse(text));
        }
        int[] line = new int[1];
        int[] column = new int[1];
        assertFalse(new QK_JsonValue_Map().Parse("a:1,\nb:c:d", false, line, column));
        assertEquals(2, line[0]);
        assertEquals(4, column[0]);
    }
}
