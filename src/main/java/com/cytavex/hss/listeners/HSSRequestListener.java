/*
 * Request outcome: HTTP status, body and URL, or status with an HSSError.
 */
package com.cytavex.hss.listeners;

import com.cytavex.hss.data.HSSError;

public interface HSSRequestListener
{
	public void onResponse(int httpStatus, byte[] result, String url);
	public void onRequestError(int httpStatus, HSSError error);
}
