/*
 * Single-shot FeatureRequest that calls an ExecutableRequest's registrationMethod with the
 * connection's client and reports through a TaskCompletionSource. setResult records the source in
 * a ClientCallbackHolder's pendingTasks and attaches a ClientCallback that removes it on
 * completion. matches and getFeatures expose the descriptor's auto-resolve flag and features.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.client.ClientCallbackHolder;
import app.common.Feature;
import app.errors.StatusExceptionMapper;
import app.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.Status;

public final class UnaryApiCall extends FeatureRequest {
    public final MethodDescriptor method;
    public final ResultCallback callback;
    public final TaskCompletionSource taskCompletionSource;

    public UnaryApiCall(int statusCode, MethodDescriptor method, TaskCompletionSource taskCompletionSource, ResultCallback callback) {
        super(statusCode);
        this.taskCompletionSource = taskCompletionSource;
        this.method = method;
        this.callback = callback;
        // Code 2 combined with an auto-resolving method is rejected at construction. For example,
        // code 2 with non-null features and auto-resolve true throws.
        if (statusCode == 2 && method.allowAutoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void completeWithStatus(Status status) {
        ((StatusExceptionMapper) this.callback).getClass();
        Exception exceptionForStatus;
        if (status.K != null) {
            exceptionForStatus = new com.google.android.gms.common.api.n_2(status);
        } else {
            exceptionForStatus = new com.google.android.gms.common.api.h_2(status);
        }
        this.taskCompletionSource.setException(exceptionForStatus);
    }

    @Override
    public final void failWith(RuntimeException runtimeException) {
        this.taskCompletionSource.setException(runtimeException);
    }

    @Override
    public final void execute(ApiConnection connection) throws DeadObjectException {
        try {
            // Never runs; lets the checked remote exceptions be caught below.
            if (false) {
                throw (DeadObjectException) null;
            }
            MethodDescriptor method = this.method;
            ((ExecutableRequest) method).serviceRequest.registrationMethod.accept(connection.client, this.taskCompletionSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            completeWithStatus(ApiCall.statusFromRemoteException(e2));
        } catch (RuntimeException e3) {
            failWith(e3);
        }
    }

    @Override
    public final void setResult(ClientCallbackHolder holder, boolean finished) {
        Boolean valueOf = Boolean.valueOf(finished);
        // Stores the caller's finished flag against the source; the ClientCallback listener
        // removes the entry once the task completes.
        holder.pendingTasks.put(this.taskCompletionSource, valueOf);
        this.taskCompletionSource.task.addOnCompleteListener(new ClientCallback(holder, this.taskCompletionSource));
    }

    @Override
    public final boolean matches(ApiConnection connection) {
        MethodDescriptor method = this.method;
        return method.allowAutoResolve;
    }

    @Override
    public final Feature[] getFeatures(ApiConnection connection) {
        MethodDescriptor method = this.method;
        return method.features;
    }
}
