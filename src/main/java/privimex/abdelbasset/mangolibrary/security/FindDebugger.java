/*
 * Two independent checks for a debugger: isBeingDebugged asks the runtime, and hasTracerPid reads
 * the process status file.
 */
package privimex.abdelbasset.mangolibrary.security;

import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Signs that a debugger is attached: the runtime's own flag, or a tracer in /proc/self/status.
 */
public class FindDebugger {

    private static final String TRACER_PID = "TracerPid:";

    public static boolean isBeingDebugged() {
        return Debug.isDebuggerConnected();
    }

    /**
     * Reads up to the first TracerPid line and parses the number after it. "TracerPid: 1234" gives
     * true, 0 gives false, and no such line gives false. A non-numeric value throws
     * NumberFormatException.
     */
    public static boolean hasTracerPid() throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith(TRACER_PID)) {
                    return Integer.parseInt(line.substring(TRACER_PID.length()).trim()) > 0;
                }
            }
        }
        return false;
    }
}
