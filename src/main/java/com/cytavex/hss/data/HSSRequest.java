/*
 * Carries a numeric request type; only 0 has a name, "connect".
 */
package com.cytavex.hss.data;

public class HSSRequest {
	
	public int type; // 0 = connect
	
	public HSSRequest(int type){
		this.type = type;
	}
	
	public String getTypeName(){
		// connect = 0
		switch(this.type){
			case 0:
				return "connect";	
		}
		
		return "";
	}

}
