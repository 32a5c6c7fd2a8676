package app.prompts

import androidx.annotation.DrawableRes

/**
 * One art style of the picker (StylePresets). The prompt token is its id: it is compared in the
 * picker, put in the generation route and sent to the backend as art_style.
 */
data class ArtStyle(@DrawableRes val coverResId: Int, val prompt: String, val title: String)
