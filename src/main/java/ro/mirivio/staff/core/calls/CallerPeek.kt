package ro.mirivio.staff.core.calls

/** Fișa scurtă a apelantului: titlul (numele sau numărul) și rândurile de sub el. */
data class CallerPeek(val title: String, val lines: List<String>)
