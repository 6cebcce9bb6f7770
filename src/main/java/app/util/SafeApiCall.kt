/*
 * Wraps a suspending request so that its failures reach a callback as typed errors instead of
 * propagating to the caller.
 */
package app.util

import app.result.AppError
import app.result.HttpErrorHandler
import app.result.NetworkError
import app.result.UnknownError
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * The one try/catch wrapper of the use cases: runs [block] and hands any failure to [onError] as
 * an AppError (no connection, an HTTP error status, or anything else with its message).
 * Cancellation is passed on.
 */
suspend fun safeApiCall(block: suspend () -> Unit, onError: suspend (AppError) -> Unit) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        onError(NetworkError.INSTANCE)
    } catch (e: HttpException) {
        onError(HttpErrorHandler.INSTANCE)
    } catch (e: Exception) {
        // Anything else is reported with the exception's message, which may be null; Errors that
        // aren't Exceptions, and failures inside onError, still propagate.
        onError(UnknownError(0, e.message, 1))
    }
}
