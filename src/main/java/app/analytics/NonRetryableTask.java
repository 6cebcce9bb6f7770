/*
 * Wraps a TaskBase as a RetryableTask whose isRetryable always answers false.
 */
package app.analytics;

public final class NonRetryableTask extends RetryableTask {
    @Override
    public final boolean isRetryable() {
        return false;
    }

    public NonRetryableTask(TaskBase taskBase) {
        super(taskBase);
    }
}
