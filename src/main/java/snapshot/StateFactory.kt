package snapshot

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy

/** SnapshotStateKt.mutableStateOf(value, policy) as the decompiled callers name its holder. */
object StateFactory {
    @JvmStatic fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = androidx.compose.runtime.mutableStateOf(value, policy)
}
