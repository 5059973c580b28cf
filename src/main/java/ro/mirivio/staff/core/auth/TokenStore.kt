/*
 * Persists the session (token, role, abilities, stale flag) plus a push token and a device ID in
 * one encrypted preferences file. Every property reads from the preferences on each access, and
 * writes go through apply. save writes a full session, updateSession changes it while keeping the
 * token, and clear removes the session keys but keeps the device ID and push token.
 */
package ro.mirivio.staff.core.auth

import android.content.Context
import android.os.Build

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Păstrează tokenul, rolul și abilitățile în [EncryptedSharedPreferences],
 * cu cheie [MasterKey] AES256_GCM.
 */
@Singleton
class TokenStore
    @Inject
    constructor(
        @ApplicationContext context: Context,
    ) {
        // Changing the file name would point the store at a different file, so values saved under
        // the old name would no longer be found.
        private val prefs =
            EncryptedSharedPreferences.create(
                context,
                "staff_secure",
                MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )

        var token: String?
            get() = prefs.getString(KEY_TOKEN, null)
            private set(value) = prefs.edit().putString(KEY_TOKEN, value).apply()

        var role: String?
            get() = prefs.getString(KEY_ROLE, null)
            private set(value) = prefs.edit().putString(KEY_ROLE, value).apply()

        // Abilities are stored as one comma-joined string. A stored "b, a,,c" reads back as {b, a,
        // c}, and a missing key reads as an empty set.
        var abilities: Set<String>
            get() =
                prefs.getString(KEY_ABILITIES, null)
                    ?.split(',')
                    ?.map(String::trim)
                    ?.filter(String::isNotEmpty)
                    ?.toSet()
                    ?: emptySet()
            // Sorting before joining stores equal sets as the same string; for example, [write,
            // read] becomes "read,write".
            private set(value) = prefs.edit().putString(KEY_ABILITIES, value.sorted().joinToString(",")).apply()

        /** Marcaj că abilitățile din cache sunt învechite; resetat la [save]. */
        var abilitiesStale: Boolean
            get() = prefs.getBoolean(KEY_ABILITIES_STALE, false)
            private set(value) = prefs.edit().putBoolean(KEY_ABILITIES_STALE, value).apply()

        /** Tokenul push curent al dispozitivului. */
        var pushToken: String?
            get() = prefs.getString(KEY_PUSH_TOKEN, null)
            set(value) = prefs.edit().putString(KEY_PUSH_TOKEN, value).apply()

        /** Numele dispozitivului: producător + model + un ID scurt, generat o dată și persistat. */
        val deviceName: String
            get() {
                // On first access, a random UUID is cut before its first hyphen, which leaves
                // eight hex characters, and saved. Later reads reuse the stored ID.
                val id =
                    prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString()
                        .substringBefore('-')
                        .also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }
                return "${Build.MANUFACTURER} ${Build.MODEL} ($id)"
            }

        // All four keys go through one editor and are applied together. The stale flag is always
        // reset to false.
        fun save(
            token: String,
            role: String,
            abilities: List<String>,
        ) = prefs.edit()
            .putString(KEY_TOKEN, token)
            .putString(KEY_ROLE, role)
            .putString(KEY_ABILITIES, abilities.sorted().joinToString(","))
            .putBoolean(KEY_ABILITIES_STALE, false)
            .apply()

        /** Actualizează rolul/abilitățile din cache pentru tokenul existent. */
        fun updateSession(
            role: String,
            abilities: List<String>,
            stale: Boolean = false,
        ) = prefs.edit()
            .putString(KEY_ROLE, role)
            .putString(KEY_ABILITIES, abilities.sorted().joinToString(","))
            .putBoolean(KEY_ABILITIES_STALE, stale)
            .apply()

        // Removing the keys makes token and role read null afterwards, abilities an empty set and
        // the stale flag false.
        fun clear() =
            prefs.edit()
                .remove(KEY_TOKEN)
                .remove(KEY_ROLE)
                .remove(KEY_ABILITIES)
                .remove(KEY_ABILITIES_STALE)
                .apply()

        /** Atomically clears the session if a token is present; returns whether it did. */
        @Synchronized
        fun clearIfPresent(): Boolean =
            if (token == null) false else {
                // The lock is held for the check and the clear, and apply updates the in-memory
                // values at once. A concurrent second caller of this method therefore sees no
                // token and gets false.
                clear()
                true
            }

        private companion object {
            const val KEY_TOKEN = "token"
            const val KEY_ROLE = "role"
            const val KEY_ABILITIES = "abilities"
            const val KEY_ABILITIES_STALE = "abilities_stale"
            const val KEY_DEVICE_ID = "device_id"
            const val KEY_PUSH_TOKEN = "push_token"
        }
    }
