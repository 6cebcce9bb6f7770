/*
 * Request callbacks tagged with a request id; both outcomes carry the body, URL, header map and
 * Request, and a failure also carries an HSSError and a status code.
 */
package com.cytavex.hss.listeners;

import com.cytavex.hss.data.HSSError;
import com.cytavex.tools.requests.Request;

import java.util.Map;

public interface HSSRequestListener2 {
    void onSuccess(int requestId, byte[] data, String url, String contentType, Map<String, String> headers, Request request);
    void onFailure(int requestId, HSSError error, byte[] data, String url, int statusCode, Map<String, String> headers, Request request);
}
