/*
 * Holds one request category's settings: id, type and thread count are fixed at construction, with
 * the count defaulting to 1. Only the idle-thread timeout, 60 seconds unless set, can change
 * later.
 */
package com.cytavex.tools.requests;

/**
 * A category of requests, run on its own pool of threads (see RequestExecutorService).
 */
public class RequestCategory {

	private final int id;
	private final String type;
	private final int threadCount;
	// seconds an idle thread waits before it ends; Integer.MAX_VALUE: never
	private int threadTimeout = 60;

	public RequestCategory(int id, String type) {
		this(id, type, 1);
	}

	public RequestCategory(int id, String type, int threadCount) {
		this.id = id;
		this.type = type;
		this.threadCount = threadCount;
	}

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public int getThreadCount() {
		return threadCount;
	}

	public int getThreadTimeout() {
		return threadTimeout;
	}

	public void setThreadTimeout(int seconds) {
		threadTimeout = seconds;
	}
}
