/*
 * Holds a fixed, ordered catalog of art styles, each pairing a drawable cover resource with a
 * prompt keyword and a display title. The list is built once, when the object is first accessed.
 * It is exposed as a read-only List, so callers see the same ten entries in the same order.
 */
package app.prompts

import app.resources.Drawables

object StylePresets {

    /**
     * Prompt values are snake_case keys that differ from the readable titles; for example, the 3D
     * entry sends three_dimensional but shows 3D.
     */
    val presets = listOf(
        ArtStyle(
            coverResId = Drawables.style_photorealistic,
            prompt = "photorealistic",
            title = "Photorealistic"
        ),
        ArtStyle(
            coverResId = Drawables.style_3d,
            prompt = "three_dimensional",
            title = "3D"
        ),
        ArtStyle(
            coverResId = Drawables.style_anime,
            prompt = "anime",
            title = "Anime"
        ),
        ArtStyle(
            coverResId = Drawables.style_illustration,
            prompt = "illustration",
            title = "Illustration"
        ),
        ArtStyle(
            coverResId = Drawables.style_neon,
            prompt = "neon",
            title = "Neon"
        ),
        ArtStyle(
            coverResId = Drawables.style_cartoon,
            prompt = "cartoon",
            title = "Cartoon"
        ),
        ArtStyle(
            coverResId = Drawables.style_pop_art,
            prompt = "pop_art",
            title = "Pop art"
        ),
        ArtStyle(
            coverResId = Drawables.style_street_art,
            prompt = "street_art",
            title = "Street art"
        ),
        ArtStyle(
            coverResId = Drawables.style_splatter_paint,
            prompt = "splatter_paint",
            title = "Splatter paint"
        ),
        ArtStyle(
            coverResId = Drawables.style_min_line_art,
            prompt = "minimal_line_art",
            title = "Minimal line art"
        )
    )
}
