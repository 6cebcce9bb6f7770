/*
 * Wraps one store lookup as a Callable, so it can be handed to an executor and its result
 * collected later. The type code picks the lookup: 0 and 1 call query, and 2 or any other value
 * calls queryList. Every branch first readies the owner's manager, then reads its store and checks
 * that the store is initialized, in that order, before it queries.
 */
package app.analytics;

import java.util.concurrent.Callable;

public final class DispatchCallable implements Callable {
    public final int type;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final ClientOwner owner;

    /**
     * The type comes last here, but call() always passes the strings to the store as firstArg,
     * secondArg, thirdArg.
     */
    public DispatchCallable(ClientOwner clientOwner, String firstArg, String secondArg, String thirdArg, int type) {
        this.type = type;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.owner = clientOwner;
    }

    @Override
    public final Object call() {
        int i = this.type;
        String str = this.firstArg;
        String str2 = this.thirdArg;
        String str3 = this.secondArg;
        ClientOwner clientOwner = this.owner;
        LocalStore store;
        switch (i) {
            case 0:
                clientOwner.manager.ensureReady();
                store = clientOwner.manager.store;
                TaskBase.checkInitialized(store);
                return store.query(str, str3, str2);
            case 1:
                clientOwner.manager.ensureReady();
                store = clientOwner.manager.store;
                TaskBase.checkInitialized(store);
                return store.query(str, str3, str2);
            case 2:
                clientOwner.manager.ensureReady();
                store = clientOwner.manager.store;
                TaskBase.checkInitialized(store);
                return store.queryList(str, str3, str2);
            default:
                clientOwner.manager.ensureReady();
                store = clientOwner.manager.store;
                TaskBase.checkInitialized(store);
                return store.queryList(str, str3, str2);
        }
    }
}
