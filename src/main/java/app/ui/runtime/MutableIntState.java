/*
 * Holds an int in snapshot state records, with head as the first record of the chain. Reads
 * resolve the record visible in the current snapshot. Writes pick a writable record under the
 * global snapshot lock and then report the change. Conflicting concurrent writes merge only when
 * they agree.
 */
package app.ui.runtime;

import snapshots.Snapshot;
import snapshots.SnapshotStateObject;
import snapshots.Snapshots;
import snapshots.StateObject;
import snapshots.StateRecord;

public abstract class MutableIntState extends StateObject implements ListState, SnapshotStateObject {

    public IntStateRecord head;

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.head;
    }

    @Override
    public final void setFirstStateRecord(StateRecord stateRecord) {
        this.head = (IntStateRecord) stateRecord;
    }

    @Override
    public final SnapshotMergePolicy getMergePolicy() {
        return StateHolder2.MERGE_POLICY;
    }

    public final int getIntValue() {
        // Returns the value visible to the current snapshot, which may differ from what other
        // snapshots see.
        return ((IntStateRecord) Snapshots.readable(this.head, this)).value;
    }

    // Writes into a record that is writable in the current snapshot, then reports the change.
    public final void setIntValue(int value) {
        IntStateRecord current = (IntStateRecord) Snapshots.readCurrent(this.head);
        // Writing the value already stored changes nothing and sends no change notification.
        if (current.value != value) {
            IntStateRecord first = this.head;
            Snapshot snapshot;
            // Taking the snapshot and choosing the writable record under Snapshots.lock keeps them
            // consistent with concurrent writers.
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.takeSnapshot();
                StateRecord writableRecord = Snapshots.writableRecord(first, this, snapshot, current);
                ((IntStateRecord) writableRecord).value = value;
            }
            // Notification happens after the lock is released, so observers never run while the
            // lock is held.
            Snapshots.notifyChanged(snapshot, this);
        }
    }

    @Override
    public final StateRecord mergeRecords(StateRecord base, StateRecord current, StateRecord applied) {
        if (((IntStateRecord) current).value == ((IntStateRecord) applied).value) {
            return current;
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MutableIntState(value=");
        sb.append(((IntStateRecord) Snapshots.readCurrent(this.head)).value);
        sb.append(")@");
        sb.append(hashCode());
        return sb.toString();
    }
}
