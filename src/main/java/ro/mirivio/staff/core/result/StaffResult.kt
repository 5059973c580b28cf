package ro.mirivio.staff.core.result

/** Rezultatul unui apel la server: valoarea, sau felul eșecului pe care îl arată ecranul. */
sealed interface StaffResult<out T> {
    data class Success<out T>(val value: T) : StaffResult<T>
    object Offline : StaffResult<Nothing>
    object Timeout : StaffResult<Nothing>
    object Unauthorized : StaffResult<Nothing>
    data class Forbidden(val message: String?) : StaffResult<Nothing>
    data class Conflict(val message: String?) : StaffResult<Nothing>
    data class ValidationError(val message: String?) : StaffResult<Nothing>
    data class ServerError(val statusCode: Int, val message: String?) : StaffResult<Nothing>
}
