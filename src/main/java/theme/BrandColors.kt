/*
 * Holds three plain aliases, which resolve when BrandColors is first read.
 */
package theme

/** The prompt card's colours: the AppColors palette under the names PromptInputComponents reads. */
object BrandColors {
    val accent = AppColors.accent
    val surface = AppColors.surface
    val highlight = AppColors.highlight
}
