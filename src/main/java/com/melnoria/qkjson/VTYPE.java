/*
 * Tags that GetValueType returns to tell container kinds from string leaves.
 */
package com.melnoria.qkjson;

public enum VTYPE { VT_NONE, VT_ARRAY, VT_MAP, VT_STR }
