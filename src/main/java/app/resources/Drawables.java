/*
 * Maps image names to integer ids kept in public static fields, so callers read a field such as
 * app_logo and hand the number to whatever expects an image id. The fields are not final, hence
 * not compile-time constants: each read fetches the current value, an assignment anywhere changes
 * it for all later readers, and no field can be a switch case label. Values rise in declaration
 * order, with gaps.
 */
package app.resources;

/**
 * Abstract only to block instantiation with new; there is no instance state.
 */
public abstract class Drawables {
    public static int account_popup_decoration = 2131165263;
    public static int app_logo = 2131165268;
    public static int arrow_back = 2131165269;
    public static int blink = 2131165270;
    public static int dorderio_chat_ai = 2131165323;
    public static int ic_check = 2131165333;
    public static int ic_chevron_back = 2131165334;
    public static int ic_chevron_down = 2131165335;
    public static int ic_copy = 2131165336;
    public static int ic_cross = 2131165337;
    public static int ic_crown = 2131165338;
    public static int ic_crown_small = 2131165339;
    public static int ic_delete_account = 2131165340;
    public static int ic_download = 2131165341;
    public static int ic_facebook = 2131165342;
    public static int ic_google = 2131165343;
    public static int ic_hide_password = 2131165344;
    public static int ic_launcher_foreground = 2131165345;
    public static int ic_log_in = 2131165346;
    public static int ic_logout = 2131165347;
    /**
     * ic_logout is 2131165347 and this is 2131165349, so ids skip values and none can be derived
     * from a neighbour by adding one.
     */
    public static int ic_profile = 2131165349;
    public static int ic_regenerate = 2131165350;
    public static int ic_remove_background = 2131165351;
    public static int ic_share = 2131165352;
    public static int ic_show_password = 2131165353;
    public static int ic_spark_big = 2131165354;
    public static int ic_spark_small = 2131165355;
    public static int ic_stat_onesignal_default = 2131165356;
    public static int ic_style_placeholder = 2131165357;
    public static int ic_unlimited = 2131165358;
    public static int image_ai_watermark = 2131165360;
    public static int logo_by_dorderio = 2131165361;
    public static int logo_by_dorderio_white = 2131165362;
    public static int logo_main = 2131165363;
    public static int style_3d = 2131165387;
    public static int style_anime = 2131165388;
    public static int style_cartoon = 2131165389;
    public static int style_illustration = 2131165390;
    public static int style_min_line_art = 2131165391;
    public static int style_neon = 2131165392;
    public static int style_photorealistic = 2131165393;
    public static int style_pop_art = 2131165394;
    public static int style_splatter_paint = 2131165395;
    public static int style_street_art = 2131165396;
}
