/*
 * Defines one FontFamily from which each text style picks a file by weight.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.resources.Fonts

/** The app's type family: Nunito in its three bundled weights. */
object AppFonts {
    /**
     * A weight that is not listed, such as Medium, gets the closest of these three.
     */
    val display = FontFamily(
        Font(Fonts.nunito, FontWeight.Normal),
        Font(Fonts.nunito_semibold, FontWeight.SemiBold),
        Font(Fonts.nunito_bold, FontWeight.Bold),
    )
}
