package ro.mirivio.staff.core.auth

/** Eroare cu mesaj gata de afișat în UI. */
class HumanReadableError(
    message: String,
) : Exception(message)
