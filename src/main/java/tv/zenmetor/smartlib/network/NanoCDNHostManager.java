/*
 * Ties the manager to one engine: the constructor stores it in a public field that any caller can
 * read or replace.
 */
package tv.zenmetor.smartlib.network;

import tv.zenmetor.smartlib.engine.CoreEngine;

/**
 * Handed out by SmartLib.getNanoCDNHostManager(), bound to the engine.
 */
public class NanoCDNHostManager {
    public CoreEngine engine;

    public NanoCDNHostManager(CoreEngine engine) {
        this.engine = engine;
    }
}
