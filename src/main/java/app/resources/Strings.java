/*
 * Maps text entry names to integer ids in mutable public static fields of an abstract class, the
 * same way the image and font tables do. Entries range from interface wording to names of service
 * settings and stored-preference keys, yet each field holds only an id, never the text itself.
 * Values rise in declaration order with gaps, so any lookup must name the field rather than count
 * or offset from another id.
 */
package app.resources;

/**
 * Abstract and without constructors of its own, so it is used only through its static fields.
 */
public abstract class Strings {
    public static int access_pro_plus_features = 2131689499;
    public static int account_created = 2131689500;
    public static int action_continue = 2131689501;
    public static int add = 2131689502;
    /**
     * Jumps from 2131689502 to 2131689509; the six skipped values belong to no field here.
     */
    public static int amplitude_key = 2131689509;
    public static int annually = 2131689511;
    public static int app_name = 2131689512;
    public static int app_name_full = 2131689513;
    public static int are_you_sure_you_want_to_delete_your_account = 2131689514;
    public static int cancel = 2131689526;
    public static int choose_a_style = 2131689527;
    public static int colors = 2131689531;
    /**
     * Followed by a gap of 41 values: confirm is 2131689574, not 2131689533.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131689532;
    public static int confirm = 2131689574;
    public static int congratulations = 2131689575;
    public static int continue_with_email = 2131689576;
    public static int continue_with_facebook = 2131689577;
    public static int continue_with_google = 2131689578;
    public static int copy = 2131689579;
    public static int create_or_log_in = 2131689580;
    public static int create_pro_account = 2131689581;
    public static int creating = 2131689582;
    /**
     * Sits 34 above creating at 2131689582, another gap in the sequence.
     */
    public static int default_web_client_id = 2131689616;
    public static int delete_account = 2131689617;
    public static int describe_how_you_imagine_image = 2131689618;
    /**
     * Declared before the dialog_ entries though its name sorts after them; its value 2131689619
     * still precedes theirs, since declaration order follows values, not names.
     */
    public static int dorderio_ai_can_contact_me_via_email = 2131689619;
    public static int dialog_facebook_auth_error = 2131689621;
    public static int dialog_google_auth_error = 2131689622;
    public static int dialog_network_issue_message = 2131689623;
    public static int dialog_reset_password_message = 2131689624;
    public static int download = 2131689625;
    public static int download_image = 2131689626;
    public static int email_address = 2131689628;
    public static int enter_description = 2131689629;
    public static int error = 2131689630;
    public static int facebook_app_id = 2131689633;
    public static int facebook_client_token = 2131689634;
    public static int fb_login_protocol_scheme = 2131689635;
    public static int finish = 2131689636;
    public static int forgot_password = 2131689637;
    public static int forgot_your_password = 2131689638;
    public static int gcm_defaultSenderId = 2131689639;
    public static int generate = 2131689640;
    public static int generating_require_more_time = 2131689641;
    public static int get_unlimited_access_uppercased = 2131689642;
    public static int google_api_key = 2131689643;
    public static int google_app_id = 2131689644;
    public static int google_crash_reporting_api_key = 2131689645;
    public static int google_storage_bucket = 2131689646;
    public static int hmmm = 2131689647;
    /**
     * Like every field here it is not final, so an assignment elsewhere would change which entry
     * all later reads of key_generated_device_id resolve to.
     */
    public static int key_generated_device_id = 2131689650;
    public static int key_preference_targets = 2131689651;
    public static int log_in = 2131689656;
    public static int log_into_dorderio_account = 2131689657;
    public static int log_out = 2131689658;
    public static int more_by_dorderio = 2131689661;
    public static int name = 2131689662;
    public static int no_watermarks = 2131689664;
    public static int none = 2131689665;
    public static int not_now = 2131689666;
    /**
     * At 2131689671 it skips 2131689667 to 2131689670 after not_now at 2131689666.
     */
    public static int oauth_client_id = 2131689671;
    public static int ok = 2131689673;
    public static int onesignal_app_id = 2131689675;
    public static int open = 2131689676;
    public static int open_settings = 2131689677;
    public static int or = 2131689678;
    public static int password = 2131689679;
    public static int please_enter_a_name = 2131689683;
    public static int please_enter_a_password = 2131689684;
    public static int please_enter_a_valid_email_address = 2131689685;
    public static int policy_and = 2131689686;
    public static int policy_by_continuing_you_agree_to = 2131689687;
    public static int policy_privacy_policy = 2131689688;
    public static int policy_terms_of_service = 2131689689;
    public static int popular = 2131689690;
    public static int profile_settings = 2131689692;
    public static int project_id = 2131689693;
    public static int qonversion_key = 2131689694;
    public static int regenerate = 2131689697;
    public static int remember_me = 2131689698;
    public static int remove_background = 2131689699;
    public static int remove_watermark = 2131689700;
    public static int reset_password = 2131689701;
    public static int result = 2131689702;
    public static int retry = 2131689703;
    public static int share = 2131689707;
    public static int share_image = 2131689708;
    public static int show_me_example = 2131689709;
    public static int sign_up = 2131689710;
    public static int smarter_and_more_intuitive_ai = 2131689711;
    /**
     * Rises by three from smarter_and_more_intuitive_ai at 2131689711, skipping two values.
     */
    public static int store_front_subtitle = 2131689714;
    public static int store_link_android = 2131689715;
    public static int store_link_ios = 2131689716;
    public static int submit = 2131689717;
    public static int subscription_plan = 2131689718;
    public static int success = 2131689719;
    /**
     * 2131689725 follows success at 2131689719, leaving five unused values between them.
     */
    public static int terrible_failure = 2131689725;
    /**
     * Jumps 15 past terrible_failure, from 2131689725 to 2131689740.
     */
    public static int total = 2131689740;
    public static int unlimited_access = 2131689741;
    public static int unlimited_image_generation = 2131689742;
    public static int use_on_any_device = 2131689743;
    public static int view_all_dorderio_apps = 2131689746;
    public static int weekly = 2131689747;
    public static int what_image_should_i_create = 2131689748;
    public static int you_can_always_change_this_later = 2131689749;
    /**
     * Last and highest id in the table, 2131689750; a new entry appended here keeps declaration
     * order matching value order only if it gets a larger value.
     */
    public static int you_will_be_logged_off = 2131689750;
}
