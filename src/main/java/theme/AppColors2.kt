/*
 * Re-exposes AppColors values under other names, plus white and one shadow colour. Reading any of
 * these first initialises AppColors.
 */
package theme

import androidx.compose.ui.graphics.Color

/** Second set of colour names the screens read, taken from the same palette as AppColors. */
object AppColors2 {
    val accent = AppColors.accent
    val primary = AppColors.accent
    val link = AppColors.accent
    val icon = AppColors.text
    val content = AppColors.secondaryText
    val textSecondary = AppColors.secondaryText
    val descriptionText = AppColors.secondaryText
    /**
     * These four are Color.White itself rather than AppColors.surface, so changing surface leaves
     * them white.
     */
    val background = Color.White
    val screenBackground = Color.White
    val sheetBackground = Color.White
    val buttonBackground = Color.White
    val border = AppColors.outline
    val shadow = Color(0x33000000)

    /** Read by the Java AlertDialogs: a packed Compose colour. */
    @JvmField
    val dialogContainer: Long = Color.White.value.toLong()
}
