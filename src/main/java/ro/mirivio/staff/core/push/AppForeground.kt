package ro.mirivio.staff.core.push

/** Ecranul aflat acum în prim-plan (null când aplicația nu e vizibilă). */
object AppForeground {
    @Volatile var visibleScreen: String? = null
}
