/*
 * Updates the store to the wrapped Timestamp using AppDispatchers.updateSpec.
 */
package app.flows

import app.motion.TimedStore
import app.timing.Timestamp

internal suspend fun timedUpdate(store: TimedStore, timestamp: Long) =
    store.update(Timestamp(timestamp), AppDispatchers.updateSpec)
