/*
 * Defines the Compose colours that the other theme objects read by name; many entries are aliases
 * of a few base values.
 */
package theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/** The app's palette: dark backdrops, white panels, one violet accent. */
object AppColors {
    val accent = Color(0xFF7B5CFF)
    /**
     * Each alias copies the value of a line above it. Object properties initialise top to bottom,
     * so an alias must stay below its source.
     */
    val primary = accent
    val highlight = Color(0xFFFFB020)
    val error = Color(0xFFE5484D)

    val background = Color(0xFF14121F)
    val HomeBackground = background
    val surface = Color.White
    val screenBackground = Color.White
    val cardBackground = Color.White
    val fieldBackground = Color(0xFFF4F3F8)

    val text = Color(0xFF1D1B26)
    val title = text
    val secondaryText = Color(0xFF6F6C7E)

    val outline = Color(0xFFDCDAE5)
    val border = outline
    val selectedBorder = accent
    val disabled = Color(0xFFBFBDC9)
    val dragHandle = Color(0xFFCFCDD8)
    val loader = accent

    val checkedBackground = accent
    val uncheckedBackground = Color.White
    val uncheckedBorder = outline

    /** The primary button's gradient, left to right; both point lists hold (start, end). */
    val colorsForGradient = listOf(accent, Color(0xFF4F8BFF))
    /**
     * The offsets run from (0,0) to (1,0), along x only, which makes the gradient horizontal.
     */
    val gradientStartPoints = listOf(Offset(0f, 0f), Offset(1f, 0f))
    val gradientEndPoints = gradientStartPoints
}
