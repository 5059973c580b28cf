package ro.mirivio.staff.core.result

import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/** Traduce o excepție de rețea sau HTTP în eșecul [StaffResult] potrivit. */
object StaffResultMapper {
    fun failure(cause: Throwable): StaffResult<Nothing> = when (cause) {
        is SocketTimeoutException -> StaffResult.Timeout
        is IOException -> StaffResult.Offline
        is HttpException -> {
            val message = serverMessage(cause)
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

    /** Câmpul `message` din corpul JSON al erorii, dacă există. */
    private fun serverMessage(e: HttpException): String? = runCatching {
        val body = e.response()?.errorBody()?.string() ?: return null
        Json.parseToJsonElement(body).jsonObject["message"]?.jsonPrimitive?.content
    }.getOrNull()
}
