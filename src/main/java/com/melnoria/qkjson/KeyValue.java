/*
 * A plain two-field Map.Entry holding one key and one value, both mutable through setValue and
 * both null unless given.
 */
package com.melnoria.qkjson;

import java.util.Map;

public class KeyValue<K, V> implements Map.Entry<K, V>{
	K mKey=null;
	V mValue=null;
    public KeyValue(K key,V value){
    	mKey=key;
    	mValue=value;
    }

	@Override
	public K getKey() {
		return mKey;
	}
	
	@Override
	public V getValue() {
		return mValue;
	}

	@Override
	public V setValue(V object) {
		// Returns the value it replaces.
		V old=mValue;
		mValue=object;
		return old;
	}

}
