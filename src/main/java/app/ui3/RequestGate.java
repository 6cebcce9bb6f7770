/*
 * Runs a suspending block inside a fresh coroutine scope, passing along the gate, which holds a
 * mutex and a reference to the current job.
 */
package app.ui3;

import continuations.Continuation;

import functions.Function1;

import java.util.concurrent.atomic.AtomicReference;

import scopes.ScopeBuilders;

import sync.Mutex;
import sync.Mutexes;

public final class RequestGate {
    public final AtomicReference currentJob = new AtomicReference(null);
    public final Mutex mutex = Mutexes.create();

    public static Object runExclusive(RequestGate requestGate, Function1 block, Continuation continuation) {
        // A null gate throws a NullPointerException here, before any scope is created.
        requestGate.getClass();
        return ScopeBuilders.coroutineScope(new ExclusiveRunLambda(1, requestGate, block, null), continuation);
    }
}
