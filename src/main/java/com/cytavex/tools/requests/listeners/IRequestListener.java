/*
 * Callback contract that receives the finished Request along with an integer status.
 */
package com.cytavex.tools.requests.listeners;

import com.cytavex.tools.requests.Request;

public interface IRequestListener {
	public void onRequestFinished(Request request, int status);
}
