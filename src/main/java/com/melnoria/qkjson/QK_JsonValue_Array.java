/*
 * Ordered container of named entries: items keep insertion order and names may repeat, matching
 * what Parse reads inside square brackets. Clone copies every child, and serialization joins
 * makeItem output with commas, adding line breaks when formatting.
 */
package com.melnoria.qkjson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class QK_JsonValue_Array extends QK_JsonMultipleValue
{
    /**
     * Each element pairs a name with a value; Parse names array items too, so [a,b] holds a and b
     * with empty string values.
     */
    protected List<Map.Entry<String, QK_JsonValue>> m_list = new ArrayList<Map.Entry<String, QK_JsonValue>>();
    @Override
    public void Clear()
    {
        m_list.clear();
    }
    @Override
    public QK_JsonValue Clone()
    {
        QK_JsonValue_Array a = new QK_JsonValue_Array();
        for(Map.Entry<String, QK_JsonValue> it : m_list)
		{
			a.addValue(it.getKey(), it.getValue().Clone());
		}
        return a;
    }
    @Override
    public int Count()
    {
        return m_list.size();
    }
    @Override
    public VTYPE GetValueType()
    {
        return VTYPE.VT_ARRAY;
    }
    public void RemoveAt(int index)
    {
        if (index >= 0 && index < m_list.size())
            m_list.remove(index);
    }
    @Override
    public Collection<Map.Entry<String, QK_JsonValue>> getCollection()
    {
        // Returns the list itself, so changes through it alter this array.
        return m_list;
    }
	
    @Override
    protected String _toString(boolean bFormat, int floor)
    {
		int count = Count();
		StringBuilder sb = new StringBuilder();
		// Positions start at 1, so makeItem always writes an empty string item as its bare name.
		int pos = 1;
        for (Map.Entry<String, QK_JsonValue> attvalue : m_list)
        {
			if(pos != 1){
				sb.append(",");
				if(bFormat) sb.append("\r\n");
			}
            sb.append(QK_JsonParser.makeItem(attvalue.getKey(), attvalue.getValue(), bFormat, floor, pos, count));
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
        m_list.add(new KeyValue(key, value));
    }
}
