/*
 * Keeps one shared logger behind a synchronized lazy getInstance and forwards each message with a
 * numeric severity to a LoggerHandler. The level field gates output: info and debug need level 1
 * or more, while warn and error need 0 or more.
 */
package tv.zenmetor.smartlib.engine.manager;

import tv.zenmetor.smartlib.engine.system.LoggerHandler;

public class LoggerManager {
    // Singleton
    public static LoggerManager instance;
    public synchronized static LoggerManager getInstance() {
        if (instance == null)
            instance = new LoggerManager();
        return instance;
    }

    // Members
    public LoggerHandler handler;
    /**
     * Starts at 1, which lets all four methods write; at 0 only warn and error write, and at -1 or
     * below nothing does.
     */
    public int level;

    // Constructors
    public LoggerManager() {
        this.handler = new LoggerHandler();
        this.level = 1;
    }

    // Methods
    public void info(String tag, String msg) {
        // Disabled?
        if (this.level < 1)
            return;

        // Write data
        this.write(1, tag, msg);
    }

    public void warn(String tag, String msg) {
        // Disabled?
        if (this.level <= -1)
            return;

        // Write data
        this.write(4, tag, msg);
    }

    public void debug(String tag, String msg) {
        // Disabled?
        if (this.level < 1)
            return;

        // Write data
        this.write(0, tag, msg);
    }

    public void error(String tag, String msg) {
        // Disabled?
        if (this.level <= -1)
            return;

        // Write data
        this.write(3, tag, msg);
    }

    public void write(int level, String tag, String text) {
        // Write text
        this.handler.log(level, tag, text, null);
    }
}
