package app.channels2

import app.remote.ChannelApi
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Each load holds one permit of the shared semaphore, so the number of concurrent loads is bounded
 * by its permit count; cancelling the caller interrupts the blocking load.
 */
class ChannelLoader(
    private val repository: AudioPlayerViewModel,
    private val api: ChannelApi,
    private val semaphore: Semaphore,
    private val mapper: ChannelMapper,
) : ChannelSource {
    // Loads are limited by the semaphore and run as interruptible blocking work.
    override suspend fun fetchWithSemaphore(): LoadResult? =
        semaphore.withPermit { runInterruptible { repository.load(api, mapper) } }
}
