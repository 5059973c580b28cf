package ro.mirivio.staff.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Logical role → color mapping.
 *
 * Logical roles always map to the tokens in [Brand].
 */
object PpbColors {
    /** Brand red for primary actions. */
    val action: Color = Brand.red

    /** Background canvas. */
    val canvas: Color = Brand.bg

    /** Surface for cards and dialogs. */
    val surface: Color = Brand.surface

    /** Primary text color. */
    val ink: Color = Brand.ink

    /** Secondary text / icon tint. */
    val muted: Color = Brand.muted

    /** Hairline dividers. */
    val hairline: Color = Brand.border

    /** Success tone. */
    val success: Color = Brand.success

    /** Warning tone. */
    val warning: Color = Brand.warning

    /** Info tone. */
    val info: Color = Brand.info

    /** Foreground ink for content sitting on a solid [action] background. */
    val onAction: Color = Color.White

    /** Soft neutral fill for secondary chips / helper overlays. */
    val neutralWash: Color = Brand.muted.copy(alpha = 0.15f)
}
