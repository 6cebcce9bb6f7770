@file:JvmName("SharedFlows")

package flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow) with the BufferOverflow enum unboxed by R8 to its ordinal. */
fun create(replay: Int, extraBufferCapacity: Int, onBufferOverflow: Int): MutableSharedFlow<Any?> =
    MutableSharedFlow(replay, extraBufferCapacity, BufferOverflow.values()[onBufferOverflow])
