/*
 * Completion listener that builds a telemetry report for a finished task and posts it to
 * GoogleApiManager's handler. onComplete stops if the manager is disabled, if a global s_2 config
 * exists but is off, if no connection exists for apiKey, or if the client is not an f_2. Otherwise
 * it merges default values with the global config and, for a connected client, with a per-client
 * i_2 config chosen by findTelemetryConfig. It then derives the status and error codes from the
 * task outcome, adds timing when enabled, and sends a TelemetryMessage as message 18.
 */
package app.signin;

import android.os.Handler;
import android.os.SystemClock;

import app.common.ConnectionResult;
import app.tasks.OnCompleteListener;
import app.tasks.Task;
import app.tasks.TaskImpl;

import com.google.android.gms.common.api.Status;

public final class TelemetryReporter implements OnCompleteListener {
    public final int sequenceId;
    public final ApiKey apiKey;
    public final GoogleApiManager manager;
    public final long intervalMs;
    public final long startTimeMs;

    /**
     * Returns the client's config only when its J flag is set, sequenceId passes the list filter,
     * and connection.sequence is below M; otherwise it returns null.
     */
    public static com.google.android.gms.common.internal.i_2 findTelemetryConfig(ApiConnection connection, com.google.android.gms.common.internal.f_2 client, int sequenceId) {
        com.google.android.gms.common.internal.i_2 config = client.getTelemetryConfiguration();
        if (config != null && config.J) {
            // A non-null L acts as an allowlist and N is then ignored; for example, L={3,7} admits
            // 7 and rejects 5. Without L, N acts as a denylist, and a null N admits every id.
            if (config.L != null) {
                int[] allowlist = config.L;
                boolean found = false;
                int i = 0;
                while (true) {
                    if (i >= allowlist.length) {
                        break;
                    }
                    if (allowlist[i] == sequenceId) {
                        found = true;
                        break;
                    }
                    i++;
                }
                if (!found) {
                    return null;
                }
            } else {
                int[] denylist = config.N;
                if (denylist != null) {
                    boolean denied = false;
                    int i = 0;
                    while (true) {
                        if (i >= denylist.length) {
                            break;
                        }
                        if (denylist[i] == sequenceId) {
                            denied = true;
                            break;
                        }
                        i++;
                    }
                    if (denied) {
                        return null;
                    }
                }
            }
            // Even after passing the lists, a connection whose sequence has reached M gets no
            // config.
            if (connection.sequence < config.M) {
                return config;
            }
        }
        return null;
    }

    public TelemetryReporter(GoogleApiManager manager, int sequenceId, ApiKey apiKey, long intervalMs, long startTimeMs) {
        this.manager = manager;
        this.sequenceId = sequenceId;
        this.apiKey = apiKey;
        this.intervalMs = intervalMs;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public final void onComplete(Task task) {
        if (!this.manager.isEnabled()) {
            return;
        }
        com.google.android.gms.common.internal.r_2 properties = com.google.android.gms.common.internal.r_2.a();
        com.google.android.gms.common.internal.s_2 config = properties.a;
        if (config != null && !config.J) {
            return;
        }
        ApiConnection connection = (ApiConnection) this.manager.connections.get(this.apiKey);
        if (connection == null) {
            return;
        }
        com.google.android.gms.common.api.e_2 client = connection.client;
        if (!(client instanceof com.google.android.gms.common.internal.f_2)) {
            return;
        }
        com.google.android.gms.common.internal.f_2 telemetry = (com.google.android.gms.common.internal.f_2) client;
        // Defaults used when no global config exists: 0, 5000 and 100.
        int telemetryConfigDeny = 0;
        int telemetryConfigPeriodSec = 5000;
        int telemetryConfigBatchSize = 100;
        // Timing can be reported only for a positive interval.
        boolean telemetryEnabled = this.intervalMs > 0;
        int gCoreServiceId = telemetry.getGCoreServiceId();
        if (config != null) {
            telemetryEnabled &= config.K;
            telemetryConfigDeny = config.I;
            telemetryConfigPeriodSec = config.L;
            telemetryConfigBatchSize = config.M;
            // A per-client config replaces the enabled flag and the batch size, and a null result
            // drops the report entirely. The other two values stay as the global config set them.
            if (telemetry.hasConnectionInfo() && !telemetry.isConnecting()) {
                com.google.android.gms.common.internal.i_2 telemetryConfig = findTelemetryConfig(connection, telemetry, this.sequenceId);
                if (telemetryConfig == null) {
                    return;
                }
                telemetryEnabled = telemetryConfig.K && this.intervalMs > 0;
                telemetryConfigBatchSize = telemetryConfig.M;
            }
        }
        long deliverIntervalMs = 0;
        long deliverTimestampMs = 0;
        // -1 marks the error code and elapsed time as unset in the report.
        int elapsedRealtime = -1;
        int returnCode = -1;
        int returnStatusCode = 100;
        // Success gives 0 and 0, and a canceled task gives 100. A failure with an h_2 takes its
        // Status code plus the ConnectionResult error code if there is one. Any other exception
        // gives 101.
        if (task.isSuccessful()) {
            returnStatusCode = 0;
            returnCode = 0;
        } else if (!((TaskImpl) task).canceled) {
            Exception exception = task.getException();
            if (exception instanceof com.google.android.gms.common.api.h_2) {
                Status status = ((com.google.android.gms.common.api.h_2) exception).I;
                returnStatusCode = status.I;
                ConnectionResult connectionResult = status.L;
                if (connectionResult != null) {
                    returnCode = connectionResult.errorCode;
                }
            } else {
                returnStatusCode = 101;
            }
        } else {
            returnStatusCode = 100;
        }
        if (telemetryEnabled) {
            deliverIntervalMs = this.intervalMs;
            long deliverSinceMs = this.startTimeMs;
            deliverTimestampMs = System.currentTimeMillis();
            // Elapsed time is SystemClock.elapsedRealtime minus startTimeMs, cast to int; for
            // example, 12500 - 12000 gives 500.
            elapsedRealtime = (int) (SystemClock.elapsedRealtime() - deliverSinceMs);
        }
        com.google.android.gms.common.internal.q_2 report = new com.google.android.gms.common.internal.q_2(this.sequenceId, returnStatusCode, returnCode, deliverIntervalMs, deliverTimestampMs, null, null, gCoreServiceId, elapsedRealtime);
        TelemetryMessage info = new TelemetryMessage(report, telemetryConfigDeny, telemetryConfigPeriodSec, telemetryConfigBatchSize);
        Handler handler = this.manager.handler;
        // 18: telemetry report message handled by the manager's handler
        handler.sendMessage(handler.obtainMessage(18, info));
    }
}
