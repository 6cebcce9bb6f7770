/*
 * Holds one public integer code describing a security event.
 */
package com.cytavex.hss.data;

public class SecurityEvent {
	
	public int code;
	
	public SecurityEvent(int code){
		this.code = code;
	}
	

}
