/*
 * Named container backed by a HashMap: adding an existing name replaces its value, and entries
 * serialize in the map's iteration order rather than insertion order. Clone copies every child,
 * and get, StrValue and removeValue look up by name, returning null or doing nothing when the name
 * is absent.
 */
package com.melnoria.qkjson;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class QK_JsonValue_Map extends QK_JsonMultipleValue
{
    protected Map<String, QK_JsonValue> m_array = new HashMap<String, QK_JsonValue>();
    @Override
    public void Clear()
    {
        m_array.clear();
    }
    @Override
    public QK_JsonValue Clone()
    {
        QK_JsonValue_Map m = new QK_JsonValue_Map();
        for(Map.Entry<String, QK_JsonValue> it : m_array.entrySet())
        {
            m.addValue(it.getKey(), it.getValue().Clone());
        }
        return m;
    }
    @Override
    public int Count()
    {
        return m_array.size();
    }
    @Override
    public VTYPE GetValueType()
    {
        return VTYPE.VT_MAP;
    }
    /**
     * Null means no such name; the entry must be a string value, since a container entry fails the
     * cast.
     */
    public String StrValue(String name)
    {
        QK_JsonValue_Str value = (QK_JsonValue_Str)get(name);
        return (value == null) ? null : value.asString();
    }
    @Override
    protected String _toString(boolean bFormat, int floor)
    {
		StringBuilder sb = new StringBuilder();
		int all = m_array.size(), pos = 0;
        for (Map.Entry<String, QK_JsonValue> attvalue : m_array.entrySet())
        {
			if(pos != 0){
				sb.append(",");
				if(bFormat) sb.append("\r\n");
			}
            // pos is always 0 and all is the entry count, so makeItem writes a lone empty-named,
            // empty string entry as ':'.
            sb.append(QK_JsonParser.makeItem(attvalue.getKey(), attvalue.getValue(), bFormat, floor, 0, all));
            pos++;
        }
		return sb.toString();
    }
    @Override
    public void addStrValue(String key, String strValue)
    {
        QK_JsonValue_Str value = new QK_JsonValue_Str(strValue);
        addValue(key, value);
    }

    @Override
    public void addValue(String key, QK_JsonValue value)
    {
        m_array.put(key, value);
    }
    public QK_JsonValue get(String key)
    {
        return (m_array.containsKey(key)) ? m_array.get(key) : null;
    }
    public void removeValue(String key)
    {
        if (m_array.containsKey(key))
            m_array.remove(key);
    }
    @Override
    public Collection<Map.Entry<String, QK_JsonValue>> getCollection()
    {
        // The entry set is a live view of the map.
        return m_array.entrySet();
    }
}
