/*
 * Holds a QuickJS JSObject in a public field set by the constructor; the class adds no behaviour
 * of its own.
 */
package tv.zenmetor.smartlib.session;

import com.hippo.quickjs.android.JSObject;

/**
 * The report of a streaming session, the script's sessionReport object.
 */
public class SessionReport {
    public JSObject jsSessionReport;

    public SessionReport(JSObject jsSessionReport) {
        this.jsSessionReport = jsSessionReport;
    }
}
