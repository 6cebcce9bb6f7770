/*
 * Collects flow values either as scroll positions that trigger load-more callbacks or as values
 * forwarded into a channel, and the kind fixed at construction decides which. The first
 * constructor stores a callback, and the second stores a channel and always sets kind 2. Source
 * and threshold are then read back with casts that match that kind.
 */
package app.carousel

import app.listing.LoadMoreListItems
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class PageCollector : FlowCollector<Any?> {
    val kind: Int
        val source: Any?
            val threshold: Int
                /**
                 * Expects kind 0 or 1, because any other kind makes emit cast the callback to a
                 * channel.
                 */
                constructor(minItemsForLoadMore: Int, kind: Int, onLoadItems: ((Any?) -> Unit)?) {
                    this.kind = kind
                    this.source = onLoadItems
                    this.threshold = minItemsForLoadMore
                }
                /**
                 * Here threshold is the index attached to every forwarded value.
                 */
                constructor(j2: Channel<IndexedValue<Any?>>, requiredSize: Int) {
                    this.kind = 2
                    this.source = j2
                    this.threshold = requiredSize
                }
                fun onIndexReached(lastVisibleItemIndex: Int?) {
                    when (kind) {
                    0 -> {
                        // Kind 0 fires once the index reaches threshold - 1, so with threshold 20
                        // it fires at index 19, and again on every later qualifying emission.
                        if (lastVisibleItemIndex != null && lastVisibleItemIndex >= threshold - 1) {
                            (source as ((Any?) -> Unit)?)?.invoke(OnLoadMore.INSTANCE)
                        }
                    }
                    else -> {
                        // Any non-zero kind waits one index further, firing at 20 for threshold
                        // 20, and sends LoadMoreListItems instead.
                        if (lastVisibleItemIndex != null && lastVisibleItemIndex >= threshold) {
                            (source as ((Any?) -> Unit)?)?.invoke(LoadMoreListItems)
                        }
                    }
                }
                }
                override suspend fun emit(value: Any?) {
                    when (kind) {
                    // A null value never triggers loading.
                    0, 1 -> onIndexReached(value as Int?)
                    else -> {
                        // Forwards the value tagged with its index, then lets other collectors run.
                        (source as Channel<IndexedValue<Any?>>).send(IndexedValue(threshold, value))
                        yield()
                    }
                }
                }
            }
