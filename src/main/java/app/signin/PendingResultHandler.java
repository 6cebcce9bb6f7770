/*
 * Dispatches Looper messages for pending results. Code 1 carries a Pair of callback and result,
 * and the result is handed to the callback. Code 2 completes a BasePendingResult with Status.N.
 * Any other code is logged through Log.wtf.
 */
package app.signin;

import a7.a1_2;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultHandler extends a1_2 {
    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 1 -> {
                final Pair pair = (Pair) message.obj;
                // The callback is cast to za.y_2 before the call, so a p_2 of any other type
                // throws ClassCastException.
                final com.google.android.gms.common.api.p_2 callback = (com.google.android.gms.common.api.p_2) pair.first;
                final com.google.android.gms.common.api.o_2 result = (com.google.android.gms.common.api.o_2) pair.second;
                try {
                    ((za.y_2) callback).a(result);
                }
                catch (RuntimeException ex) {
                    // Reads BasePendingResult.T before rethrowing, and the same exception still
                    // propagates to the Looper.
                    final int ignored = BasePendingResult.T;
                    throw ex;
                }
            }
            case 2 -> ((BasePendingResult) message.obj).A(Status.N);
            // The new Exception only attaches a stack trace to the log entry.
            default ->
                    Log.wtf("BasePendingResult", kf.c_2.h("Don't know how to handle message: ", message.what), new Exception());

        }
    }

    public PendingResultHandler(final Looper looper, final int n) {
        super(looper, n);
    }
}
