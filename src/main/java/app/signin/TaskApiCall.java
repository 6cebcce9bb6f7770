/*
 * FeatureRequest base that reports its outcome through a TaskCompletionSource. Subclasses
 * implement doExecute, and execute turns any thrown exception into a failed task.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall extends FeatureRequest {
    public final TaskCompletionSource taskCompletionSource;

    public TaskApiCall(int statusCode, TaskCompletionSource taskCompletionSource) {
        super(statusCode);
        this.taskCompletionSource = taskCompletionSource;
    }

    public abstract void doExecute(ApiConnection apiConnection);

    @Override
    public final void completeWithStatus(Status status) {
        // The Status is wrapped in an h_2 and set as the task's exception.
        com.google.android.gms.common.api.h_2 apiException = new com.google.android.gms.common.api.h_2(status);
        this.taskCompletionSource.setException(apiException);
    }

    @Override
    public final void failWith(RuntimeException exception) {
        this.taskCompletionSource.setException(exception);
    }

    @Override
    public final void execute(ApiConnection connection) throws DeadObjectException {
        Status status;
        try {
            // Never runs; lets the checked remote exceptions be caught below.
            if (false) {
                throw (DeadObjectException) null;
            }
            doExecute(connection);
        } catch (DeadObjectException e) {
            status = ApiCall.statusFromRemoteException(e);
            completeWithStatus(status);
            throw e;
        } catch (RemoteException e2) {
            status = ApiCall.statusFromRemoteException(e2);
            completeWithStatus(status);
        } catch (RuntimeException e3) {
            failWith(e3);
        }
    }
}
