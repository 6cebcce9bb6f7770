/*
 * TaskApiCall that registers or unregisters a listener on an ApiConnection, depending on the
 * constructor used. Mode 0 (code 3) wraps a RegistrationRecord: it calls the builder's
 * registerMethod with the connection's client and the task source, then stores the record in
 * connection.registrations under its ClientKey. Mode 1 (code 4) wraps a ClientKey: it removes the
 * matching record, calls its unregisterMethod, and clears the slot's key. matches and getFeatures
 * read the same record, which mode 1 looks up by key.
 */
package app.signin;

import app.client.ClientCallbackHolder;
import app.common.Feature;
import app.tasks.TaskCompletionSource;

public final class ListenerRegistrationCall extends TaskApiCall {
    public final Object target;
    public final int mode;

    public ListenerRegistrationCall(RegistrationRecord holder, TaskCompletionSource taskCompletionSource) {
        super(3, taskCompletionSource);
        this.mode = 0;
        this.target = holder;
    }

    public ListenerRegistrationCall(ClientKey listenerKey, TaskCompletionSource taskCompletionSource) {
        super(4, taskCompletionSource);
        this.mode = 1;
        this.target = listenerKey;
    }

    @Override
    public final void setResult(ClientCallbackHolder holder, boolean finished) {
    }

    @Override
    public final boolean matches(ApiConnection connection) {
        RegistrationRecord record;
        switch (this.mode) {
            case 0:
                record = (RegistrationRecord) this.target;
                return record.registration.allowAutoResolve;
            default:
                ClientKey listenerKey = (ClientKey) this.target;
                // Mode 1 depends on an earlier mode 0 call having stored the record. An unknown
                // key gives false here and null features below.
                record = (RegistrationRecord) connection.registrations.get(listenerKey);
                if (record == null || !record.registration.allowAutoResolve) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public final Feature[] getFeatures(ApiConnection connection) {
        RegistrationRecord holder;
        switch (this.mode) {
            case 0:
                holder = (RegistrationRecord) this.target;
                return holder.registration.features;
            default:
                ClientKey listenerKey = (ClientKey) this.target;
                holder = (RegistrationRecord) connection.registrations.get(listenerKey);
                if (holder == null) {
                    return null;
                }
                return holder.registration.features;
        }
    }

    @Override
    public final void doExecute(ApiConnection connection) {
        RegistrationRecord holder;
        ResultSlot listener;
        switch (this.mode) {
            case 0:
                holder = (RegistrationRecord) this.target;
                ((ListenerRegistration) holder.registration).owner.registerMethod.accept(connection.client, this.taskCompletionSource);
                // A record whose ResultSlot has a null key is registered with the client but not
                // stored, so a later unregister by key cannot find it.
                ClientKey key = ((RegistrationRecord) this.target).registration.key.key;
                if (key != null) {
                    connection.registrations.put(key, (RegistrationRecord) this.target);
                }
                return;
            default:
                ClientKey listenerKey = (ClientKey) this.target;
                // The record is removed before unregisterMethod runs, so a second unregister for
                // the same key finds nothing and falls through to the false result.
                holder = (RegistrationRecord) connection.registrations.remove(listenerKey);
                if (holder != null) {
                    ((UnregistrationRecord) holder.unregistration).owner.unregisterMethod.accept(connection.client, this.taskCompletionSource);
                    listener = holder.registration.key;
                    // Clearing the slot's key unlinks it from this ClientKey.
                    listener.key = null;
                    return;
                }
                // An unknown key completes the task successfully with false instead of failing it.
                this.taskCompletionSource.setResult(false);
        }
    }
}
