package com.obdelio.dreambook;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2131099705;
        public static int purple_200 = 2131099782;
        public static int purple_500 = 2131099783;
        public static int purple_700 = 2131099784;
        public static int teal_200 = 2131099800;
        public static int teal_700 = 2131099801;
        public static int white = 2131099860;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_account = 2131231061;
        public static int ic_arrow = 2131231062;
        public static int ic_arrow_back = 2131231063;
        public static int ic_arrow_down = 2131231064;
        public static int ic_book = 2131231065;
        public static int ic_close = 2131231072;
        public static int ic_delete = 2131231073;
        public static int ic_obdelio = 2131231074;
        public static int ic_google = 2131231075;
        public static int ic_history = 2131231076;
        public static int ic_instagram = 2131231077;
        public static int ic_keep = 2131231078;
        public static int ic_launcher_background = 2131231079;
        public static int ic_launcher_foreground = 2131231080;
        public static int ic_lock = 2131231081;
        public static int ic_log_out = 2131231082;
        public static int ic_mail = 2131231083;
        public static int ic_moon = 2131231084;
        public static int ic_sbp_logo = 2131231086;
        public static int ic_send_message = 2131231087;
        public static int ic_settings = 2131231088;
        public static int ic_share = 2131231089;
        public static int ic_share_social = 2131231090;
        public static int ic_sparkler = 2131231091;
        public static int ic_star = 2131231092;
        public static int ic_stop = 2131231093;
        public static int ic_support = 2131231094;
        public static int ic_telegram = 2131231095;
        public static int ic_update = 2131231096;
        public static int ic_user = 2131231097;
        public static int ic_wifi_off = 2131231098;
        public static int img_book_open = 2131231100;
        public static int img_cloud = 2131231101;
        public static int img_empty_history = 2131231102;
        public static int img_eye = 2131231103;
        public static int img_infinity = 2131231104;
        public static int img_low_res = 2131231105;
        public static int img_moon = 2131231106;
        public static int img_pop_up_1 = 2131231107;
        public static int img_pop_up_2 = 2131231108;
        public static int img_premium = 2131231109;
        public static int img_premium_info_bg = 2131231110;
        public static int img_splash_screen = 2131231111;
        public static int img_update_application = 2131231112;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int anim_onboarding_1 = 2131820544;
        public static int anim_onboarding_2 = 2131820545;
        public static int anim_onboarding_3 = 2131820546;
        public static int coin = 2131820548;
        public static int dots = 2131820549;

        private raw() {
        }
    }

    public static final class string {
        public static int a_week_ru = 2131886080;
        public static int account_settings = 2131886108;
        public static int address_copied = 2131886110;
        public static int app_name = 2131886166;
        public static int application_version = 2131886167;
        public static int authorization_in_dream_book = 2131886171;
        public static int available_to_you = 2131886172;
        public static int cancel = 2131886184;
        public static int check_internet_connection = 2131886185;
        public static int clear = 2131886186;
        public static int clear_history_dreams = 2131886187;
        public static int clear_history_dreams_description = 2131886188;
        public static int close_icon_desc = 2131886211;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886193;
        public static int contacts = 2131886212;
        public static int continue_text = 2131886213;
        public static int continue_with_google = 2131886214;
        public static int current_interpretation_will_ended = 2131886216;
        public static int day = 2131886248;
        public static int default_web_client_id = 2131886251;
        public static int delete = 2131886252;
        public static int delete_dream_question = 2131886253;
        public static int delete_dreams_question = 2131886254;
        public static int description_for_sbp_autorization = 2131886255;
        public static int development_in = 2131886256;
        public static int diary = 2131886258;
        public static int discount = 2131886259;
        public static int dream = 2131886260;
        public static int dream_book = 2131886261;
        public static int end_pay_in_bank_application = 2131886263;
        public static int enter_with_google = 2131886264;
        public static int estimate_application = 2131886265;
        public static int firebase_database_url = 2131886323;
        public static int first_premium_privilege = 2131886324;
        public static int obdelio_mail = 2131886325;
        public static int fourth_premium_privilege = 2131886326;
        public static int gcm_defaultSenderId = 2131886327;
        public static int get_premium_eng = 2131886328;
        public static int good = 2131886329;
        public static int google_api_key = 2131886330;
        public static int google_app_id = 2131886331;
        public static int google_crash_reporting_api_key = 2131886332;
        public static int google_storage_bucket = 2131886333;
        public static int great = 2131886334;
        public static int have_questions_question = 2131886335;
        public static int info_about_premium = 2131886338;
        public static int info_description_onboarding_first = 2131886339;
        public static int info_description_onboarding_second = 2131886340;
        public static int info_description_onboarding_thirth = 2131886341;
        public static int info_onboarding_first = 2131886342;
        public static int info_onboarding_second = 2131886343;
        public static int info_onboarding_thirth = 2131886344;
        public static int interpretation = 2131886345;
        public static int loced_dream_book = 2131886346;
        public static int loced_dream_book_description = 2131886347;
        public static int log_out_from_account = 2131886348;
        public static int long_message_error = 2131886349;
        public static int luna_premium_eng = 2131886350;
        public static int manage_subscribe = 2131886352;
        public static int month_1 = 2131886353;
        public static int month_2 = 2131886354;
        public static int month_3 = 2131886355;
        public static int more = 2131886356;
        public static int more_info_about_premium = 2131886357;
        public static int network_connection_error = 2131886362;
        public static int new_dream = 2131886363;
        public static int no_completed_dream = 2131886364;
        public static int no_completed_dream_description = 2131886365;
        public static int not_now = 2131886367;
        public static int payment_through_SBP = 2131886378;
        public static int premium_eng = 2131886379;
        public static int premium_info = 2131886380;
        public static int premium_info_first = 2131886381;
        public static int premium_info_second = 2131886382;
        public static int premium_info_thirth = 2131886383;
        public static int premium_on_one_year = 2131886384;
        public static int premium_on_three_months = 2131886385;
        public static int price_in_month = 2131886386;
        public static int privacy_policy = 2131886387;
        public static int privacy_policy_eng = 2131886388;
        public static int project_id = 2131886389;
        public static int repeat = 2131886392;
        public static int restore = 2131886393;
        public static int save_dream_in_diary = 2131886401;
        public static int second_premium_privilege = 2131886404;
        public static int server_client_id = 2131886406;
        public static int server_error = 2131886407;
        public static int settings = 2131886408;
        public static int share_application = 2131886409;
        public static int start_new_interpretation_question = 2131886412;
        public static int subscribe = 2131886414;
        public static int subscribe_description = 2131886415;
        public static int term_of_use = 2131886420;
        public static int term_of_use_eng = 2131886421;
        public static int thank_you_for_support = 2131886422;
        public static int third_premium_privilege = 2131886423;
        public static int this_action_cannot_be_undone = 2131886424;
        public static int token_ended = 2131886437;
        public static int token_info = 2131886438;
        public static int token_info_description = 2131886439;
        public static int trial_period_three_months = 2131886442;
        public static int trial_period_year = 2131886443;
        public static int try_free = 2131886444;
        public static int update = 2131886580;
        public static int update_app = 2131886581;
        public static int update_app_description = 2131886582;
        public static int waiting_pay = 2131886583;
        public static int week = 2131886584;
        public static int what_you_get = 2131886585;
        public static int write_in_support = 2131886586;
        public static int write_to_instagram = 2131886587;
        public static int write_to_telegram = 2131886588;
        public static int write_we_will_be_happy_to_answer = 2131886589;
        public static int year = 2131886622;
        public static int you_have_premium_version = 2131886624;
        public static int your_dream = 2131886625;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_DreamBook = 2131951978;
        public static int Theme_DreamBook_ = 2131951979;
        public static int Theme_Starting = 2131951984;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082689;
        public static int data_extraction_rules = 2132082690;
        public static int network_security_config = 2132082692;

        private xml() {
        }
    }
}
