/*
 * Ties the manager to one engine, which the constructor stores in a public field that callers can
 * read or replace.
 */
package tv.zenmetor.smartlib.request;

import tv.zenmetor.smartlib.engine.CoreEngine;

/**
 * Handed out by SmartLib.getRequestManager(), bound to the engine.
 */
public class RequestManager {
    public CoreEngine engine;

    public RequestManager(CoreEngine engine) {
        this.engine = engine;
    }
}
