package com.melnoria.qkjson;

import java.util.Collection;
import java.util.Map;

/**
 * A JSON container that fills itself from text through QK_JsonParser.
 */
public abstract class QK_JsonMultipleValue extends QK_JsonValue{
	public abstract void Clear();
	public abstract int Count();
	public abstract void addValue(String name,QK_JsonValue value);
	public abstract void addStrValue(String name,String value);
	public abstract Collection<Map.Entry<String, QK_JsonValue>> getCollection();
	
	public boolean Parse(String text){
		// Non-strict parse of the whole string.
		return Parse(text,false,new int[1],new int[1]);
	}
	
	public boolean Parse(String text,boolean strict,int[] outErrorLine,int[] outErrorChar){
		char[] buffer = text.toCharArray();
		return Parse(buffer,0,buffer.length,strict,outErrorLine,outErrorChar);
	}
	
	public boolean Parse(char[] buffer){
		return Parse(buffer,0,buffer.length,false,new int[1],new int[1]);
	}
	
	public boolean Parse(char[] buffer,int begin,int length){
		return Parse(buffer,begin,length,false,new int[1],new int[1]);
	}
	
	/**
	 * Parses length chars starting at begin. Returns false when the parser rejects the input, and
	 * the error position is read from the parser into outErrorLine[0] and outErrorChar[0] in that
	 * case; both get -1 on success.
	 */
	public boolean Parse(char[] buffer,int begin,int length,boolean strictMode,int[] outErrorLine,int[] outErrorChar){
		QK_JsonParser p=new QK_JsonParser();
		if (p.Parse(this,buffer,begin,length,strictMode)==false){
			p.GetErrorInfo(outErrorLine, outErrorChar);
			return false;
		}else {
			outErrorLine[0]=-1;
			outErrorChar[0]=-1;
			return true;
		}
	}
	
}
