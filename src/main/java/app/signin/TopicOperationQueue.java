/*
 * Shares its Object fields among three constructors, and each fills them with different types. The
 * SharedPreferences/Executor form is a string queue. loadFromPreferences rebuilds it from a
 * separator-joined preference value, and enqueue adds single items and submits an i_2 task to the
 * executor while scheduled is false. The g_2/e_2/a_2 form forwards connection results: d posts a
 * j_2 to g_2's handler U, and deliverResult finds the c0_2 for the a_2 key in g_2.R. The
 * list-based form only stores its arguments.
 */
package app.signin;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import fb.b_2;
import app.signin.a_2;
import app.signin.c0_2;
import app.signin.g_2;
import n.j_2;
import pa.i_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

public final class TopicOperationQueue implements com.google.android.gms.common.internal.d_2 {
    public final Object preferences;
    public final Object queueKey;
    public Object separator;
    public Collection operations = new ArrayDeque();
    public boolean scheduled = false;
    public final Object executor;

    public TopicOperationQueue(final SharedPreferences preferences, final Executor executor) {
        this.preferences = preferences;
        this.queueKey = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }

    /**
     * Posts instead of delivering inline, so the result is handled on U's thread.
     */
    @Override
    public final void d(final b_2 connectionResult) {
        ((g_2) this.executor).U.post(new j_2(22, this, connectionResult));
    }

    public static TopicOperationQueue loadFromPreferences(final SharedPreferences sharedPreferences, final Executor executor) {
        TopicOperationQueue topicOperationQueue = new TopicOperationQueue(sharedPreferences, executor);
        // Locks the deque itself, the same monitor enqueue holds while adding.
        synchronized (topicOperationQueue.operations) {
            topicOperationQueue.operations.clear();
            // A missing key yields an empty string, which leaves the queue empty.
            final String string = ((SharedPreferences) topicOperationQueue.preferences).getString((String) topicOperationQueue.queueKey, "");
            // A stored value without the separator is skipped entirely, so "a" loads nothing,
            // while "a,b," loads a and b.
            if (!TextUtils.isEmpty(string) && string.contains((CharSequence) topicOperationQueue.separator)) {
                final String[] split = string.split((String) topicOperationQueue.separator, -1);
                if (split.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (final String item : split) {
                    // Splitting with limit -1 keeps trailing empty pieces, and they are dropped
                    // here.
                    if (!TextUtils.isEmpty(item)) {
                        topicOperationQueue.operations.add(item);
                    }
                }
            }
        }
        return topicOperationQueue;
    }

    public final boolean enqueue(final String s) {
        // Rejects empty items and items containing the separator, because the loaded form is split
        // on that separator.
        if (TextUtils.isEmpty(s) || s.contains((CharSequence) this.separator)) {
            return false;
        }
        synchronized (this.operations) {
            final boolean add = this.operations.add(s);
            // Submits the task only for an accepted item and only while no run is marked
            // scheduled.
            if (add && !this.scheduled) {
                ((Executor) this.executor).execute(new i_2(this, 2));
            }
            return add;
        }
    }

    public TopicOperationQueue(g_2 manager, com.google.android.gms.common.api.e_2 client, a_2 key) {
        this.executor = manager;
        // This form carries no queue, so operations and separator stay null.
        this.separator = null;
        this.operations = null;
        this.scheduled = false;
        this.preferences = client;
        this.queueKey = key;
    }

    public final void deliverResult(final b_2 connectionResult) {
        final c0_2 connection = (c0_2) ((g_2) this.executor).R.get((a_2) this.queueKey);
        // If no connection is registered for this key, the result is dropped.
        if (connection != null) {
            connection.o(connectionResult);
        }
    }

    public TopicOperationQueue(List separator, ArrayList operations, List executor, ik.y_2 preferences) {
        this.preferences = preferences;
        this.queueKey = null;
        this.separator = separator;
        this.operations = operations;
        this.executor = executor;
        this.scheduled = false;
    }
}
