/*
 * Base of the value tree: subclasses report their VTYPE, copy themselves and serialize through
 * _toString, which both toString forms call at depth zero.
 */
package com.melnoria.qkjson;

public abstract class QK_JsonValue
{
    abstract public VTYPE GetValueType();
    abstract public QK_JsonValue Clone();
    abstract protected String _toString(boolean bFormat, int floor);
    @Override
    public String toString()
    {
        return _toString(false, 0);
    }
    public String toString(boolean bFormat)
    {
        return _toString(bFormat, 0);
    }
}
