/*
 * Converts between a tree of QK_JsonMultipleValue containers and a loose JSON-like text in which
 * every parsed leaf is a string and quotes are optional. The static format_s and makeItem serve
 * the value classes' _toString methods, writing one escaped name:value item per call and recursing
 * into containers. Parse is a character-at-a-time state machine in which a stack of PARSEST
 * states, a stack of pending names and a stack of open containers move together, while a char
 * buffer collects the current token. The parsed text is the body of the root container without its
 * outer brackets, and GetErrorInfo reports where the last Parse stopped.
 */
package com.melnoria.qkjson;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class QK_JsonParser
{
    // Escapes special characters with a backslash; names (bValue == false) also escape spaces
    public static String format_s(String s, boolean bValue)
    {
        // The first pass records the index of each character that needs a backslash; the second
        // pass runs only if any were found, so a string with none is returned as the same object.
        List<Integer> needFormatIndex = new ArrayList<Integer>();
        for (int i = 0, leg = s.length();i < leg;i++)
        {
            switch (s.charAt(i))
            {
                case ':' :
                case '{' :
                case '}' :
                case '[' :
                case ']' :
                case ',' :
                case '\\' :
                case '"' :
                case '\'' :
                // Escaping a line break matters because Parse stops collecting an unquoted token
                // after a raw newline, while an escaped one is stored as is.
                case '\n' :
                case '\r' :
                    needFormatIndex.add(i);
                    break;
                // Names escape spaces because Parse drops spaces and tabs at the start of an
                // unquoted name but keeps an escaped one.
                case ' ' :
                    if (!bValue) needFormatIndex.add(i);
                    break;
                default :
                    break;
            }
        }
        if (needFormatIndex.size() != 0)
        {
            // Each flagged character gains exactly one backslash, so the length is the input
            // length plus the flag count; e.g. value a,b:c with flags at 1 and 3 becomes a\,b\:c,
            // seven chars.
            char[] new_str = new char[s.length() + needFormatIndex.size()];
            int last = 0;
            int insert = 0;
            for (int index : needFormatIndex)
            {
                // Copy the unflagged run between the previous flagged character and this one;
                // consecutive flags skip the copy because the gap is zero.
                if (index - last > 0)
                {
                    for (int i = last;i < index;i++, insert++)
                    {
                        new_str[insert] = s.charAt(i);
                    }
                    last = index;
                }
                // last++ steps past the flagged character so the next run or the tail starts after
                // it.
                new_str[insert++] = '\\';
                new_str[insert++] = s.charAt(last++);
            }
            if (last < s.length())
            {
                for (int i = last, leg = s.length();i < leg;i++, insert++)
                {
                    new_str[insert] = s.charAt(i);
                }
            }
            s = new String(new_str);
        }
        return s;
    }
    /**
     * Builds one item of a container body: floor tabs of indent when formatting, then the escaped
     * name and either a string value or a bracketed nested body. The array caller passes a 1-based
     * pos and the map caller passes 0, with all as the entry count.
     */
    public static String makeItem(String name, QK_JsonValue value, boolean bFormat, int floor, int pos, int all)
    {
        StringBuilder sb = new StringBuilder();
        String escape_name = format_s(name, false);
        // The nested body is rendered one level deeper so its own items get floor+1 tabs; string
        // values ignore the depth.
        String escape_value = value._toString(bFormat, floor + 1);
        VTYPE vt = value.GetValueType();
        if (bFormat)
        {
            for (int i = 0;i < floor;i++) sb.append("\t");
        }
        if (vt == VTYPE.VT_STR)
        {
            // An empty string value is written as the bare name, which Parse reads back as a name
            // with an empty value; only a single empty-named entry at pos 0 is written as ':',
            // because Parse drops a bare empty name in an otherwise empty container.
            if (escape_value.isEmpty() && (!escape_name.isEmpty() || all > 1 || pos > 0))
            {
                sb.append(escape_name);
            }
            else
            {
                sb.append(escape_name).append(":").append(escape_value);
            }
        }
        else
        {
            sb.append(escape_name).append(":");
            // Anything that is not an array, a map included, gets braces.
            if (vt == VTYPE.VT_ARRAY) sb.append("["); else sb.append("{");
            if (bFormat)
            {
                sb.append("\r\n");
            }
            sb.append(escape_value);
            if (bFormat)
            {
                sb.append("\r\n");
                for (int i = 0;i < floor;i++) sb.append("\t");
            }
            if (vt == VTYPE.VT_ARRAY) sb.append("]"); else sb.append("}");
        }
        return sb.toString();
    }

    /**
     * Names waiting for their value, pushed at ':' and popped when the value is stored; a
     * container's name stays here while its body is parsed.
     */
    Stack<String> _parse_attname = new Stack<String>();
    /**
     * Open containers with the root at the bottom; the top receives each finished item.
     */
    Stack<QK_JsonMultipleValue> _parse_array = new Stack<QK_JsonMultipleValue>();
    /**
     * Token buffer one char longer than the input, so a token and its terminator always fit.
     */
    char[] _parse_str;
    /**
     * Next free index in _parse_str, which is also the current token length.
     */
    int _parse_str_vernier;
    char[] _parse_code;
    /**
     * Index in _parse_code of the next character to read.
     */
    int _parse_code_vernier;
    /**
     * Line starts at 1 and grows at each unquoted line feed; column counts characters read since
     * then.
     */
    int _parse_curline;
    int _parse_curcolumn;
    /**
     * Set when a line feed arrives after a token has begun; further unquoted characters are
     * dropped until _parse_reset_str_vernier takes the token.
     */
    boolean _parse_strVernierIsMultiLine;

    /**
     * Writes the last position into element 0 of each array, so both need length at least 1; after
     * a failed Parse it points at the character where parsing stopped.
     */
    public void GetErrorInfo(int[] line, int[] column)
    {
        line[0] = _parse_curline;
        column[0] = _parse_curcolumn;
    }
    /**
     * Returns true only if every character was accepted and the last item and the root closed
     * cleanly. With bUnion false the root is emptied first, otherwise new items are merged in; on
     * false the root keeps the items already stored.
     */
    public boolean Parse(QK_JsonMultipleValue root, char[] code, int start, int size, boolean bUnion)
    {
        boolean bSuccess = false;
        m_pRootArray = root;
        if (!bUnion) m_pRootArray.Clear();
        _parse_curline = 1;
        _parse_curcolumn = 0;
        _parse_strVernierIsMultiLine = false;
        // Empty or out-of-range input returns false before the stacks are touched.
        if (size != 0 && start + size <= code.length)
        {
            _parse_clear();
            _parse_str = new char[size + 1];
            _parse_str_vernier = 0;
            _parse_code_vernier = start;
            _parse_code = code;
            // Start as if the root's opening bracket had just been read, so the text must not
            // repeat the root's outer brackets: a leading '{' in a name slot fails.
            _parse_push_st(m_pRootArray.GetValueType() == VTYPE.VT_ARRAY ? PARSEST.PST_ARRAY : PARSEST.PST_MAP);
            _parse_push_st(PARSEST.PST_ATTNAME);
            _parse_array.push(m_pRootArray);
            int readByte = 0;
            do
            {
                char ch = _parse_code[_parse_code_vernier++];
                _parse_curcolumn++;
                readByte++;
                PARSEST st = _parse_curst();
                // After a backslash the next character is stored as is, whatever it is, and the
                // escape state is dropped.
                if (st == PARSEST.PST_TRLT)
                {
                    _parse_pop_st();
                    _parse_str[_parse_str_vernier++] = ch;
                }
                else
                {
                    switch (ch)
                    {
                        case ':' :
                            // Inside quotes a structural character is plain text; _parse_YH stores
                            // it and the loop moves on.
                            if (_parse_YH(ch)) continue;
                            // A colon ends the name and is legal only while a name is being
                            // collected, so a second colon in one item fails.
                            if (st != PARSEST.PST_ATTNAME) return bSuccess;
                            {
                                String attname = _parse_reset_str_vernier();
                                _parse_attname.push(attname);
                                _parse_pop_st();
                                _parse_push_st(PARSEST.PST_ATTVALUE);
                            }
                            break;
                        case '{' :
                        case '[' :
                            if (_parse_YH(ch)) continue;
                            if (st != PARSEST.PST_ATTVALUE)
                            {
                                return bSuccess;
                            }
                            // An opening bracket is legal only after a colon; the value slot is
                            // replaced by the container state plus a fresh name slot, while the
                            // name stays on _parse_attname until the bracket closes.
                            _parse_pop_st();
                            _parse_array.push(ch == '{' ? new QK_JsonValue_Map() : new QK_JsonValue_Array());
                            _parse_push_st(ch == '{' ? PARSEST.PST_MAP : PARSEST.PST_ARRAY);
                            _parse_push_st(PARSEST.PST_ATTNAME);
                            break;
                        case '}' :
                        case ']' :
                            if (_parse_YH(ch)) continue;
                            // Store the pending item first; then the top must be the matching
                            // container, so a mismatched bracket or one closing the root returns
                            // false.
                            if (!_parse_valueend(ch)) return bSuccess;
                            if (_parse_curst() == (ch == '}' ? PARSEST.PST_MAP : PARSEST.PST_ARRAY))
                            {
                                _parse_pop_st();
                                QK_JsonMultipleValue value = _parse_array.peek();
                                _parse_array.pop();
                                // A finished nested container is added to its parent under the
                                // name pushed at its colon, and the END state marks that the next
                                // comma has no value to store.
                                if (value != m_pRootArray)
                                {
                                    _parse_array.peek().addValue(_parse_attname.peek(), value);
                                    _parse_attname.pop();
                                    _parse_push_st(ch == '}' ? PARSEST.PST_MAPEND : PARSEST.PST_ARRAYEND);
                                    break;
                                }
                            }
                            return bSuccess;
                        case ',' :
                            if (_parse_YH(ch)) continue;
                            // After a closed container a comma only opens the next name slot.
                            if (st == PARSEST.PST_ARRAYEND || st == PARSEST.PST_MAPEND)
                            {
                                _parse_pop_st();
                                _parse_push_st(PARSEST.PST_ATTNAME);
                                break;
                            }
                            // Otherwise the comma ends a string item or a bare name, which
                            // _parse_valueend stores before a new name slot opens.
                            if (!_parse_valueend(ch)) return bSuccess;
                            _parse_push_st(PARSEST.PST_ATTNAME);
                            break;
                        // Each quote kind toggles its own state and is literal inside the other
                        // kind; quote characters are never stored and may start anywhere, so a'b
                        // c'd yields ab cd.
                        case '\'' :
                            if (st == PARSEST.PST_SYH)
                            {
                                _parse_str[_parse_str_vernier++] = ch;
                            }
                            else if (st == PARSEST.PST_DYH)
                            {
                                _parse_pop_st();
                            }
                            else if (st == PARSEST.PST_ATTVALUE || st == PARSEST.PST_ATTNAME)
                            {
                                _parse_push_st(PARSEST.PST_DYH);
                            }
                            else return bSuccess;
                            break;
                        case '"' :
                            if (st == PARSEST.PST_DYH)
                            {
                                _parse_str[_parse_str_vernier++] = ch;
                            }
                            else if (st == PARSEST.PST_SYH)
                            {
                                _parse_pop_st();
                            }
                            else if (st == PARSEST.PST_ATTVALUE || st == PARSEST.PST_ATTNAME)
                            {
                                _parse_push_st(PARSEST.PST_SYH);
                            }
                            else return bSuccess;
                            break;
                        // A backslash makes the next character literal in or out of quotes; after
                        // a closed container it is an error.
                        case '\\' :
                            if (st == PARSEST.PST_ATTVALUE || st == PARSEST.PST_ATTNAME || st == PARSEST.PST_DYH || st == PARSEST.PST_SYH)
                            {
                                _parse_push_st(PARSEST.PST_TRLT);
                            }
                            else
                            {
                                return bSuccess;
                            }
                            break;
                        default :
                            // Other characters go to the buffer verbatim inside quotes, where line
                            // feeds are not counted as lines, or through the whitespace and
                            // newline rules of _parse_addch.
                            if (_parse_YH(ch)) continue;
                            _parse_addch(ch);
                    }
                }
            }while (readByte < size);
            // End of input acts like the root's closing bracket; success also needs the root's
            // state on top and only the root open, so an unclosed nested bracket or quote fails.
            if (_parse_valueend(m_pRootArray.GetValueType() == VTYPE.VT_ARRAY ? ']' : '}'))
            {
                if (_parse_curst() == (m_pRootArray.GetValueType() == VTYPE.VT_ARRAY ? PARSEST.PST_ARRAY : PARSEST.PST_MAP))
                {
                    if (_parse_array.size() == 1)
                    {
                        bSuccess = true;
                    }
                }
            }
        }
        return bSuccess;
    }
    /**
     * Drops the token buffer and empties all three stacks so a reused parser starts fresh.
     */
    void _parse_clear()
    {
        _parse_str = null;
        _parse_str_vernier = 0;

        _parse_st.clear();
        _parse_attname.clear();
        _parse_array.clear();
    }
    
    /**
     * Container filled by the current Parse; its type decides whether the implied outer brackets
     * are [] or {}.
     */
    QK_JsonMultipleValue m_pRootArray = null;

    enum PARSEST
    {
        PST_NONE,
        PST_ARRAY,
        PST_ARRAYEND,
        PST_MAP,
        PST_MAPEND,
        PST_ATTVALUE,
        PST_ATTNAME,
        PST_DYH,
        PST_SYH,
        PST_TRLT//转义字符
    };
    /**
     * Innermost state on top: a container state sits under its name or value slot, and quote or
     * escape states sit above those.
     */
    Stack<PARSEST> _parse_st = new Stack<PARSEST>();
    /**
     * An empty stack reads as PST_NONE, which _parse_valueend rejects.
     */
    PARSEST _parse_curst()
    {
        return _parse_st.size() != 0 ? _parse_st.peek() : PARSEST.PST_NONE;
    }
    void _parse_pop_st()
    {
        _parse_st.pop();
    }
    void _parse_push_st(PARSEST newst)
    {
        _parse_st.push(newst);
    }
    /**
     * Inside either kind of quotes, stores ch as text and returns true so the caller skips its
     * structural meaning.
     */
    boolean _parse_YH(char ch)
    {
        PARSEST st = _parse_curst();
        if (st == PARSEST.PST_DYH || st == PARSEST.PST_SYH)
        {
            _parse_str[_parse_str_vernier++] = ch;
            return true;
        }
        return false;
    }
    boolean _parse_YH(char[] str, int start, int size)
    {
        PARSEST st = _parse_curst();
        if (st == PARSEST.PST_DYH || st == PARSEST.PST_SYH)
        {
            for (int end = start + size;start < end;start++)
            {
                _parse_str[_parse_str_vernier++] = str[start];
            }
            return true;
        }
        return false;
    }
    /**
     * Outside quotes, spaces and tabs are dropped except inside a value or after the first
     * character of a name, and carriage returns are ignored.
     */
    void _parse_addch(char ch)
    {
        switch (_parse_curst())
        {
            default :
                if (ch == ' ' || ch == '\t') return;
                break;
            case PST_ATTNAME :
                if (_parse_str_vernier == 0 && (ch == ' ' || ch == '\t')) return;
                break;
            case PST_ATTVALUE :
                break;
        }
        if (ch == '\n' || ch == '\r')
        {
            if (ch == '\n')
            {
                _parse_curline++;
                _parse_curcolumn = 0;
                // A line feed ends the kept part of a non-empty token: value hello followed by a
                // newline and world is stored as hello.
                if (_parse_str_vernier != 0) _parse_strVernierIsMultiLine = true;
            }
        }
        else if (!_parse_strVernierIsMultiLine)
            _parse_str[_parse_str_vernier++] = ch;
    }
    /**
     * Returns the collected token and clears the buffer and the newline flag for the next token.
     */
    String _parse_reset_str_vernier()
    {
        // After an empty token this leaves _parse_str[0] as 0, which _parse_valueend checks to
        // tell an empty name from a non-empty one.
        _parse_str[_parse_str_vernier] = 0;
        String s = new String(_parse_str, 0, _parse_str_vernier);
        _parse_str_vernier = 0;
        _parse_strVernierIsMultiLine = false;
        return s;
    }
    /**
     * Stores the item being collected when a comma, closing bracket or the end of input arrives;
     * returns false where no item can end, such as an open quote or escape, which makes Parse
     * fail.
     */
    boolean _parse_valueend(char ch)
    {
        boolean bSuccess = false;
        switch (_parse_curst())
        {
            // A name:value pair becomes a string entry under the name pushed at the colon.
            case PST_ATTVALUE :
                {
                    _parse_pop_st();
                    QK_JsonValue value = new QK_JsonValue_Str(_parse_reset_str_vernier());
                    if (_parse_curst() == PARSEST.PST_ARRAY || _parse_curst() == PARSEST.PST_MAP)
                    {
                        _parse_array.peek().addValue(_parse_attname.peek(), value);
                        _parse_attname.pop();
                        bSuccess = true;
                    }
                    else
                    {
                        _parse_attname.pop();
                    }
                }
                break;
            // A name without a colon becomes an entry with an empty string value.
            case PST_ATTNAME :
                _parse_pop_st();
				 String attname = _parse_reset_str_vernier();
    				PARSEST st = _parse_curst();
                    // It is skipped only for an empty slot before the closing bracket of a still
                    // empty container, so [] stays empty while [a,] gets a second, empty-named
                    // entry.
                    if ((st != PARSEST.PST_ARRAY && st != PARSEST.PST_MAP)
                        || ch == ',' || _parse_str[0] != '\0' || _parse_array.peek().Count() > 0)
                    {
            
                        QK_JsonValue value = new QK_JsonValue_Str("");
                        _parse_array.peek().addValue(attname, value);
                    }
                    bSuccess = true;
                    break;
            // After a closed container there is no item to store, so only the buffer is cleared.
            case PST_ARRAYEND :
                    _parse_pop_st();
                    _parse_reset_str_vernier();
                    bSuccess = true;
                    break;
            case PST_MAPEND :
                    _parse_pop_st();
                    _parse_reset_str_vernier();
                    bSuccess = true;
                    break;
        }
        return bSuccess;
    }
}
