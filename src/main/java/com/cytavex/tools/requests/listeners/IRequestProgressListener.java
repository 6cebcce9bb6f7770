/*
 * Progress callback that receives a request id with transferred and total counts, and returns an
 * int.
 */
package com.cytavex.tools.requests.listeners;

public interface IRequestProgressListener {
	public int onProgress(int requestId, long transferred, long total);
}
