/*
 * Single-method interface, so lambdas implement it; receives one QKCommand.
 */
package com.melnoria.obj;

/**
 * 指令监听器
 */
public interface QKCommandListener {
	public void OnCommand(QKCommand cmd);
}
