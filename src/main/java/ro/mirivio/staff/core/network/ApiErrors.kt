/*
 * Turns exceptions into user messages. An HTTP error uses the server's own message when it has one
 * and otherwise a fixed message for its status code. Network I/O errors get one connection
 * message.
 */
package ro.mirivio.staff.core.network

import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/** Transformă erorile de rețea și de server în mesaje pentru utilizator. */
object ApiErrors {
    /**
     * Checks run in this order. A 503 whose body has no message lands in the 500..599 branch, and
     * a 418 falls to the generic "Eroare 418." text.
     */
    fun humanize(t: Throwable): String = when (t) {
        is HttpException -> serverMessage(t) ?: when (t.code()) {
            401 -> "Sesiunea a expirat. Autentifică-te din nou."
            403 -> "Nu ai acces la această acțiune."
            404 -> "Nu a fost găsit."
            422 -> "Datele trimise nu sunt valide."
            in 500..599 -> "Serverul nu răspunde acum. Încearcă din nou."
            else -> "Eroare ${t.code()}."
        }
        is IOException -> "Fără conexiune la server."
        else -> t.message ?: "A apărut o eroare."
    }

    /** Câmpul `message` din corpul JSON al erorii, dacă există. */
    internal fun serverMessage(e: HttpException): String? = runCatching {
        // errorBody can be read only once, so a second call on the same exception throws inside
        // runCatching and gives null.
        val body = e.response()?.errorBody()?.string() ?: return null
        // A non-object body or a non-primitive message throws and becomes null. A missing key
        // gives null, and a blank message is dropped by takeIf.
        Json.parseToJsonElement(body).jsonObject["message"]?.jsonPrimitive?.content
    }.getOrNull()?.takeIf { it.isNotBlank() }
}
