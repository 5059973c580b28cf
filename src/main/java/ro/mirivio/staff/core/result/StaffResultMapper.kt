/*
 * Maps an exception thrown by a server call to the StaffResult failure shown on screen.
 */
package ro.mirivio.staff.core.result

import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException
import ro.mirivio.staff.core.network.ApiErrors

/** Traduce o excepție de rețea sau HTTP în eșecul [StaffResult] potrivit. */
object StaffResultMapper {
    /**
     * SocketTimeoutException is itself an IOException, so it is tested first, or timeouts would
     * read as Offline. Any other non-HTTP error becomes ServerError with status -1.
     */
    fun failure(cause: Throwable): StaffResult<Nothing> = when (cause) {
        is SocketTimeoutException -> StaffResult.Timeout
        is IOException -> StaffResult.Offline
        is HttpException -> {
            // The server message is read once and shared by the HTTP cases that carry one.
            val message = ApiErrors.serverMessage(cause)
            when (cause.code()) {
                401 -> StaffResult.Unauthorized
                403 -> StaffResult.Forbidden(message)
                409 -> StaffResult.Conflict(message)
                422 -> StaffResult.ValidationError(message)
                else -> StaffResult.ServerError(cause.code(), message)
            }
        }
        else -> StaffResult.ServerError(-1, cause.message)
    }
}
