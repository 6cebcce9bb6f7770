/*
 * Adapts one FlowCollector to several unrelated flows, with mode choosing how each emitted value
 * is handled and what holder and delegate are cast to. A mode must be paired with a holder and
 * delegate of the matching types, or the casts in emit throw on the first value. Modes 0 to 3 and
 * 7 update a store, a stream handler or a downstream collector. Modes 4 to 6 pass an index to
 * wiredRemoteRemove for paging. Any other mode sends a one-time START through emitIndexed.
 */
package app.flows

import app.config.ConfigKeys
import app.config.ConfigSnapshot
import app.events.ItemEvent
import app.flags.StartFlag
import app.history.ui.MyHistoryPageState
import app.layer.GroupBucket
import app.layer.LayerDefaults
import app.layer.Levels
import app.motion.Curves
import app.motion.MotionSpec
import app.motion.TimedStore
import app.playlists.MyPlaylistPageState
import app.render.StreamTarget
import app.settings.ConfigPackage
import app.state.StateHolder
import app.stream.StreamEvent
import app.stream.StreamHandler
import app.timing.Timestamp
import app.ui.LoadMoreTrigger
import app.playlists.OnLoadMore as PlaylistLoadMore
import app.history.ui.OnLoadMore as HistoryLoadMore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch

class FlowRelay(
    val mode: Int,
    val holder: Any?,
    val delegate: Any?,
) : FlowCollector<Any?> {

    // Asks for more items once the given index reaches the end of the current list.
    fun wiredRemoteRemove(index: Int?) {
        // The modes use different thresholds. With 10 items, index 9 asks for more in modes 5 and
        // 6 (9 + 1 >= 10), but mode 4 waits for index 10.
        when (mode) {
            4 -> {
                // A null holder or delegate makes the call a no-op. An empty list still passes
                // with size 0, so any non-null index, even 0, triggers loading.
                val list = holder as List<*>? ?: return
                val size = list.size
                val dropper = delegate as ((LoadMoreTrigger) -> Unit)? ?: return
                if (index != null && index >= size) dropper(LoadMoreTrigger)
            }

            5 -> {
                val state = holder as MyHistoryPageState? ?: return
                // A null or empty video list returns early, so nothing is requested until a first
                // page exists.
                val size = state.videoList?.takeIf { it.isNotEmpty() }?.size ?: return
                val dropper = delegate as ((HistoryLoadMore) -> Unit)? ?: return
                if (index != null && index + 1 >= size) dropper(HistoryLoadMore)
            }

            else -> {
                // Reached from emit for mode 6, and from direct calls in any mode other than 4 or
                // 5. It keeps the same empty-list rule as mode 5.
                val state = holder as MyPlaylistPageState? ?: return
                val size = state.listOfPlaylist?.takeIf { it.isNotEmpty() }?.size ?: return
                val dropper = delegate as ((PlaylistLoadMore) -> Unit)? ?: return
                if (index != null && index + 1 >= size) dropper(PlaylistLoadMore)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Both the store's current value and the incoming one must pass I0, and their
                // epochs must differ. In that case the change goes through timedUpdate in a
                // coroutine on the delegate scope. Otherwise the timestamp is pushed straight to
                // the store.
                val ts = (value as Timestamp).value
                val store = holder as TimedStore
                if (com.android.manifmerger.a_2.I0((store.current as Timestamp).value) &&
                    com.android.manifmerger.a_2.I0(ts) &&
                    Timestamp.epochOf((store.current as Timestamp).value) != Timestamp.epochOf(ts)
                ) {
                    (delegate as CoroutineScope)
                        .launch {
                            timedUpdate(store, ts)
                        }
                } else {
                    store.emitTimestamp(Timestamp(ts))
                }
            }

            1 -> {
                // Here holder is a GroupBucket and delegate a CoroutineScope. Reset, Wrapped and
                // Cleared bypass the item list and the fade step below.
                val event = value as ItemEvent
                val holder = holder as GroupBucket

                when (event) {
                    is ItemEvent.Reset -> holder.apply(event, delegate as CoroutineScope)
                    is ItemEvent.Wrapped -> holder.reset(event.item)
                    is ItemEvent.Cleared -> holder.reset(event.item)
                    else -> {
                        // Added, Appended and Highlighted append the event, and the other listed
                        // types remove by id. Any unlisted type returns before the animation step,
                        // leaving store.latest untouched.
                        val scope = delegate as CoroutineScope
                        val store = holder.store
                        when (event) {
                            is ItemEvent.Added -> {
                                store.items.add(event)
                            }

                            is ItemEvent.Dropped -> {
                                store.items.remove(event.id)
                            }

                            is ItemEvent.Appended -> {
                                store.items.add(event)
                            }

                            is ItemEvent.RemoveById -> {
                                store.items.remove(event.id)
                            }

                            is ItemEvent.Highlighted -> {
                                // Keep highlighted items in the list.
                                store.items.add(event)
                            }

                            is ItemEvent.Dismissed -> {
                                store.items.remove(event.id)
                            }

                            is ItemEvent.Cancelled -> {
                                store.items.remove(event.id)
                            }

                            else -> return
                        }

                        // Animate only when the newest entry has changed.
                        val latest = store.items.lastOrNull() as ItemEvent?
                        if (store.latest != latest) {
                            // A non-null latest means entries remain, so the layer fades to an
                            // offset. An emptied list fades out instead.
                            if (latest != null) {
                                // The offset follows the triggering event, not latest. For
                                // example, removing the newest entry makes an older one latest,
                                // and that removal fades to 0.0f.
                                val offset = when (event) {
                                    is ItemEvent.Added -> ((store.metrics as StateHolder<*>).value as Levels).addedLevel
                                    is ItemEvent.Appended -> ((store.metrics as StateHolder<*>).value as Levels).appendedLevel
                                    is ItemEvent.Highlighted -> ((store.metrics as StateHolder<*>).value as Levels).highlightedLevel
                                    else -> 0.0f
                                }
                                // When latest is Added it keeps LayerDefaults.spec. When latest is
                                // Appended or Highlighted it switches to MotionSpec(45,
                                // Curves.standard, 2).
                                var spec: MotionSpec = LayerDefaults.spec
                                if (latest !is ItemEvent.Added) {
                                    if (latest is ItemEvent.Appended) {
                                        spec = MotionSpec(45, Curves.standard, 2)
                                    } else if (latest is ItemEvent.Highlighted) {
                                        spec = MotionSpec(45, Curves.standard, 2)
                                    }
                                }
                                scope.launch {
                                    store.fadeTo(offset, spec)
                                }
                            } else {
                                val previous = store.latest
                                // The fade-out spec depends on the entry just lost: a Highlighted
                                // previous gets MotionSpec(150, Curves.standard, 2), and anything
                                // else gets LayerDefaults.spec.
                                val spec = if (previous !is ItemEvent.Added && previous !is ItemEvent.Appended &&
                                    previous is ItemEvent.Highlighted
                                ) MotionSpec(150, Curves.standard, 2) else LayerDefaults.spec
                                scope.launch {
                                    store.fadeOut(spec)
                                }
                            }
                            // This is recorded after the animation is launched, so the next event
                            // compares against this entry; without it every later event would
                            // replay the same fade.
                            store.latest = latest
                        }
                    }
                }
            }

            2 -> {
                // Each stream event goes to the handler, with the delegate as its target.
                val event = value as StreamEvent
                (holder as StreamHandler).handle(delegate as StreamTarget, event)
            }

            3 -> {
                val collector = holder as FlowCollector<Any?>
                // Reads ConfigKeys.entry as a nullable String and sends it downstream wrapped in a
                // ConfigSnapshot.
                val settings = value as ConfigPackage
                collector.emit(ConfigSnapshot(settings.get(ConfigKeys.entry) as String?))
            }

            4 -> {
                // Modes 4 to 6 share this path, and wiredRemoteRemove branches on mode again to
                // pick the list and threshold.
                wiredRemoteRemove(value as Int?)
            }

            5 -> {
                wiredRemoteRemove(value as Int?)
            }

            6 -> {
                wiredRemoteRemove(value as Int?)
            }

            7 -> {
                val collector = holder as FlowCollector<Any?>
                // The action is awaited before forwarding, so downstream sees each value only
                // after its side effect finishes. An exception from the action keeps that value
                // from being emitted.
                val action = delegate as suspend (Any?) -> Any?
                action(value)
                collector.emit(value)
            }

            else -> emitIndexed((value as Number).toInt())
        }
    }

    // Sends START once, on the first positive index.
    suspend fun emitIndexed(index: Int) {
        // Zero and negative indices are ignored, so the indices 0, 0, 3, 5 send START once, at 3.
        if (index <= 0) return
        val flag = holder as StartFlag
        // The flag is set before the suspending emit, so any later call returns here. That
        // includes a call through another relay sharing this StartFlag.
        if (flag.active) return
        flag.active = true
        (delegate as FlowCollector<SharingCommand>).emit(SharingCommand.START)
    }

}
