/*
 * Two-value choice for how a request treats a file already on disk.
 */
package com.cytavex.tools.requests.handlers;

/**
 * What a request does with an existing file: append to it (RESUME) or replace it (OVERRIDE).
 */
public enum RequestFilePolicies {
	RESUME, OVERRIDE
}
