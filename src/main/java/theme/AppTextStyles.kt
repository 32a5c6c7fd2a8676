/*
 * Builds every text style through one helper, so family, size, weight, line height and colour are
 * set the same way. The two vals are built once, while each function makes a fresh TextStyle on
 * every call.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/** The app's text styles, all in AppFonts.display. Callers override the colour with copy(color = ...). */
object AppTextStyles {
    /**
     * Sizes and line heights are in sp, so they scale with the user's font setting; the colour
     * defaults to AppColors.text.
     */
    private fun style(size: Int, weight: FontWeight, line: Int, color: Color = AppColors.text) =
        TextStyle(fontFamily = AppFonts.display, fontSize = size.sp, fontWeight = weight, lineHeight = line.sp, color = color)

    /**
     * headlineMedium holds the same values as headline(), but is built once at initialisation.
     */
    val headlineMedium = style(24, FontWeight.Bold, 30)
    val titleSmall = style(14, FontWeight.SemiBold, 18)

    fun headline() = style(24, FontWeight.Bold, 30)
    fun heading() = style(22, FontWeight.Bold, 28)
    fun display() = style(28, FontWeight.Bold, 34)
    fun title() = style(18, FontWeight.Bold, 24)
    fun titleStyle() = style(16, FontWeight.Bold, 22)
    fun priceStyle() = style(16, FontWeight.SemiBold, 22, AppColors.secondaryText)
    fun body() = style(16, FontWeight.Normal, 22)
    fun bodySecondary() = style(16, FontWeight.Normal, 22, AppColors.secondaryText)
    fun base() = style(16, FontWeight.Normal, 22)
    /**
     * regular and compact draw in AppColors.surface, which is white.
     */
    fun regular() = style(16, FontWeight.Normal, 22, AppColors.surface)
    fun compact() = style(14, FontWeight.Normal, 18, AppColors.surface)
    fun description() = style(14, FontWeight.Normal, 20, AppColors.secondaryText)
    fun labelStyle() = style(16, FontWeight.SemiBold, 22)
    fun buttonText() = style(16, FontWeight.Bold, 22)
    fun link() = style(14, FontWeight.SemiBold, 20, AppColors.accent)
    fun caption() = style(12, FontWeight.Normal, 16)
    fun captionStyle() = style(12, FontWeight.Normal, 16)
    /**
     * AppColors2.textSecondary equals AppColors.secondaryText, so this style uses the same colour
     * as description().
     */
    fun captionSecondary() = style(12, FontWeight.Normal, 16, AppColors2.textSecondary)
    /**
     * copy keeps the built style and only adds centred alignment.
     */
    fun footerText() = style(12, FontWeight.Normal, 16, AppColors.secondaryText).copy(textAlign = TextAlign.Center)
}
