package ro.mirivio.staff.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Brand palette: light surfaces, dark variants and semantic accents.
 */
object Brand {
    // --- Primary brand ---
    /** Brand red. */
    val red = Color(0xFFB8202A)

    // --- Light surfaces ---
    val bg = Color(0xFFFCFBF9)
    val surface = Color(0xFFFFFFFF)
    /**
     * Same value as dark, but written as a separate literal; changing one does not change the
     * other.
     */
    val ink = Color(0xFF1A1A1A)
    val muted = Color(0xFF5A544C)
    /**
     * The muted hex repeated at 40% alpha; editing muted does not update it.
     */
    val border = Color(0xFF5A544C).copy(alpha = 0.4f)

    // --- Dark variants ---
    val dark = Color(0xFF1A1A1A)
    val darkSurface = Color(0xFF242220)
    val darkText = Color(0xFFF0EDE6)
    val darkMuted = Color(0xFFA8A29A)

    // --- Semantic accents ---
    /** Green success tone. */
    val success = Color(0xFF2E6B46)

    /** Amber warning tone. */
    val warning = Color(0xFF8A5A12)

    /** Blue info tone. */
    val info = Color(0xFF2F6F9E)

    /** Destructive action / error tone -- same as [red]. */
    val danger = red
}
