package ro.mirivio.staff.core.session

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Masa deschisă de ospătar, ca ecranul mesei să fie reluat după o repornire a aplicației. */
@Singleton
class LastRouteStore @Inject constructor(
    @ApplicationContext context: Context,
) : UserScopedStore {
    private val prefs = context.getSharedPreferences("last_route", Context.MODE_PRIVATE)

    /** Masa deschisă (id, versiunea asignării), sau null când nu e niciuna. */
    val openTable: Pair<String, Long>?
        get() = prefs.getString(KEY_TABLE, null)?.let { it to prefs.getLong(KEY_VERSION, 0L) }

    fun rememberOpenTable(tableId: String, assignmentVersion: Long) {
        prefs.edit().putString(KEY_TABLE, tableId).putLong(KEY_VERSION, assignmentVersion).apply()
    }

    fun forgetOpenTable() {
        prefs.edit().remove(KEY_TABLE).remove(KEY_VERSION).apply()
    }

    override fun clear() = forgetOpenTable()

    private companion object {
        const val KEY_TABLE = "open_table_id"
        const val KEY_VERSION = "open_table_version"
    }
}
