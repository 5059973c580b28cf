package ro.mirivio.staff.core.calls

/** Dacă activitatea e pornită (vizibilă); îl scrie MainActivity în onStart / onStop. */
object AppVisible {
    @Volatile var started: Boolean = false
}
