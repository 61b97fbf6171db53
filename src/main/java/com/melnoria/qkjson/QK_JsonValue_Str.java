/*
 * Leaf holding one string; serializing escapes it with format_s in value mode, so spaces stay
 * unescaped and the nesting depth is ignored.
 */
package com.melnoria.qkjson;

public class QK_JsonValue_Str extends QK_JsonValue
{
	protected String m_str;
	
	@Override
    public QK_JsonValue Clone()
    {
        return new QK_JsonValue_Str(m_str);
    }
	@Override
    protected String _toString(boolean bFormat, int floor)
    {
        return QK_JsonParser.format_s(m_str, true);
    }
	public QK_JsonValue_Str(String s)
	{
		m_str = s;
	}
	public String asString()
	{
		return m_str;
	}
	@Override
	public VTYPE GetValueType()
	{
		return VTYPE.VT_STR;
	}
}
