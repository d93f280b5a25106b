package com.velnelor.winworksshared;

public final class R {

    public static final class array {
        public static final int price_type_entries = 2130903040;
        public static final int timeout_entries = 2130903041;
        public static final int timeout_values = 2130903042;

        private array() {
        }
    }

    public static final class attr {
        public static final int display_label = 2130968989;
        public static final int display_text = 2130968990;
        public static final int input_button = 2130969218;
        public static final int input_label = 2130969219;
        public static final int input_label_b = 2130969220;
        public static final int input_text = 2130969221;
        public static final int input_text_b = 2130969222;
        public static final int search_input = 2130969614;
        public static final int search_results = 2130969615;
        public static final int tab_image = 2130969756;
        public static final int tab_text = 2130969757;

        private attr() {
        }
    }

    public static final class color {
        public static final int button_light_grey = 2131099688;
        public static final int comments_indicator_yellow = 2131099697;
        public static final int light_gray = 2131099757;
        public static final int md_theme_light_background = 2131100552;
        public static final int md_theme_light_error = 2131100553;
        public static final int md_theme_light_errorContainer = 2131100554;
        public static final int md_theme_light_inverseOnSurface = 2131100555;
        public static final int md_theme_light_inversePrimary = 2131100556;
        public static final int md_theme_light_inverseSurface = 2131100557;
        public static final int md_theme_light_onBackground = 2131100558;
        public static final int md_theme_light_onError = 2131100559;
        public static final int md_theme_light_onErrorContainer = 2131100560;
        public static final int md_theme_light_onPrimary = 2131100561;
        public static final int md_theme_light_onPrimaryContainer = 2131100562;
        public static final int md_theme_light_onSecondary = 2131100563;
        public static final int md_theme_light_onSecondaryContainer = 2131100564;
        public static final int md_theme_light_onSuccess = 2131100565;
        public static final int md_theme_light_onSurface = 2131100566;
        public static final int md_theme_light_onSurfaceVariant = 2131100567;
        public static final int md_theme_light_onTertiary = 2131100568;
        public static final int md_theme_light_onTertiaryContainer = 2131100569;
        public static final int md_theme_light_onWarning = 2131100570;
        public static final int md_theme_light_outline = 2131100571;
        public static final int md_theme_light_outlineVariant = 2131100572;
        public static final int md_theme_light_primary = 2131100573;
        public static final int md_theme_light_primaryContainer = 2131100574;
        public static final int md_theme_light_scrim = 2131100575;
        public static final int md_theme_light_secondary = 2131100576;
        public static final int md_theme_light_secondaryContainer = 2131100577;
        public static final int md_theme_light_success = 2131100578;
        public static final int md_theme_light_surface = 2131100579;
        public static final int md_theme_light_surfaceVariant = 2131100580;
        public static final int md_theme_light_tertiary = 2131100581;
        public static final int md_theme_light_tertiaryContainer = 2131100582;
        public static final int md_theme_light_warning = 2131100583;
        public static final int off_white = 2131100641;
        public static final int reg_blue = 2131100650;
        public static final int reg_red = 2131100651;
        public static final int seg_ctrl_text = 2131100658;
        public static final int tabs_text = 2131100665;
        public static final int title_green = 2131100666;
        public static final int win_blue = 2131100669;
        public static final int win_green = 2131100670;

        private color() {
        }
    }

    public static final class dimen {
        public static final int action_bar_height = 2131165265;
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int border_large = 2131165269;
        public static final int border_narrow = 2131165270;
        public static final int border_std = 2131165271;
        public static final int button_min_side = 2131165272;
        public static final int indent_large = 2131165347;
        public static final int indent_std = 2131165348;
        public static final int inspection_item_row_comments_min_width = 2131165349;
        public static final int inspection_item_row_icon_side = 2131165350;
        public static final int inspection_item_row_image_indicator_side = 2131165351;
        public static final int inspection_item_row_status_btn_side = 2131165352;
        public static final int inspection_item_row_status_spacing = 2131165353;
        public static final int inspection_item_row_thumbnail_side = 2131165354;
        public static final int inspection_item_status_btn_side = 2131165355;
        public static final int inspection_item_status_spacing = 2131165356;
        public static final int inspection_item_tn_side = 2131165357;
        public static final int margin_large = 2131165975;
        public static final int margin_narrow = 2131165976;
        public static final int margin_std = 2131165977;
        public static final int spinner_padding = 2131166228;
        public static final int text_size_btn_seg_ctrl = 2131166229;
        public static final int text_size_btn_small = 2131166230;
        public static final int text_size_btn_std = 2131166231;
        public static final int text_size_disclaimer = 2131166232;
        public static final int text_size_header_1 = 2131166233;
        public static final int text_size_header_2 = 2131166234;
        public static final int text_size_header_3 = 2131166235;
        public static final int text_size_lbl_small = 2131166236;
        public static final int text_size_lbl_std = 2131166237;
        public static final int text_size_part_qty_btn = 2131166238;
        public static final int text_size_row_std = 2131166239;
        public static final int text_size_row_title_std = 2131166240;
        public static final int text_size_tab_std = 2131166241;
        public static final int text_size_title_std = 2131166242;
        public static final int text_size_txt_std = 2131166243;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int black_border_blue_back = 2131230841;
        public static final int black_border_transparent_back = 2131230842;
        public static final int blank_background = 2131230843;
        public static final int btn_caution = 2131230844;
        public static final int btn_fail = 2131230849;
        public static final int btn_pass = 2131230850;
        public static final int camera = 2131230855;
        public static final int camera16 = 2131230856;
        public static final int camera32 = 2131230857;
        public static final int camera48 = 2131230858;
        public static final int check_green = 2131230859;
        public static final int check_red = 2131230860;
        public static final int check_yellow = 2131230861;
        public static final int circle_green = 2131230862;
        public static final int circle_red = 2131230863;
        public static final int circle_yellow = 2131230864;
        public static final int history = 2131230891;
        public static final int history_selected = 2131230892;
        public static final int home = 2131230893;
        public static final int home_selected = 2131230895;
        public static final int ic_add = 2131230896;
        public static final int ic_camera = 2131230904;
        public static final int ic_check = 2131230905;
        public static final int ic_close = 2131230908;
        public static final int ic_customer = 2131230909;
        public static final int ic_delete = 2131230910;
        public static final int ic_dialog_info = 2131230911;
        public static final int ic_dialog_warning = 2131230912;
        public static final int ic_download = 2131230913;
        public static final int ic_edit = 2131230914;
        public static final int ic_empty_inspections = 2131230915;
        public static final int ic_empty_state = 2131230916;
        public static final int ic_empty_vehicles = 2131230917;
        public static final int ic_empty_work_orders = 2131230918;
        public static final int ic_menu_refresh = 2131230925;
        public static final int ic_refresh = 2131230936;
        public static final int ic_save = 2131230937;
        public static final int ic_search = 2131230938;
        public static final int ic_upload = 2131230940;
        public static final int ic_vehicle = 2131230941;
        public static final int list_divider = 2131230942;
        public static final int list_selector_focused = 2131230943;
        public static final int list_selector_off_white = 2131230944;
        public static final int list_selector_white = 2131230945;
        public static final int missing = 2131230968;
        public static final int missing2 = 2131230969;
        public static final int missing3 = 2131230970;
        public static final int row_off_white = 2131231024;
        public static final int row_white = 2131231025;
        public static final int seg_ctrl_back = 2131231026;
        public static final int status_chip_background = 2131231027;
        public static final int tab_history_image = 2131231028;
        public static final int tab_home_image = 2131231029;
        public static final int tab_vehicle_image = 2131231030;
        public static final int tab_wo_image = 2131231031;
        public static final int tab_wo_list_image = 2131231032;
        public static final int vehicle = 2131231036;
        public static final int vehicle_selected = 2131231037;
        public static final int video_play_icon = 2131231038;
        public static final int wo = 2131231039;
        public static final int wo_list = 2131231040;
        public static final int wo_list_selected = 2131231041;
        public static final int wo_selected = 2131231042;

        private drawable() {
        }
    }

    public static final class id {
        public static final int current_inspection_list_add_row_title = 2131296398;
        public static final int current_inspection_list_row_date = 2131296399;
        public static final int current_inspection_list_row_title = 2131296400;
        public static final int current_inspections_list_list = 2131296401;
        public static final int empty_state_action = 2131296467;
        public static final int empty_state_icon = 2131296468;
        public static final int empty_state_message = 2131296469;
        public static final int empty_state_title = 2131296470;
        public static final int example_cancel_button = 2131296477;
        public static final int example_checkbox_1 = 2131296478;
        public static final int example_checkbox_2 = 2131296479;
        public static final int example_checkbox_3 = 2131296480;
        public static final int example_dropdown = 2131296481;
        public static final int example_dropdown_layout = 2131296482;
        public static final int example_email = 2131296483;
        public static final int example_email_layout = 2131296484;
        public static final int example_name = 2131296485;
        public static final int example_name_layout = 2131296486;
        public static final int example_notes = 2131296487;
        public static final int example_notes_layout = 2131296488;
        public static final int example_password = 2131296489;
        public static final int example_password_layout = 2131296490;
        public static final int example_phone = 2131296491;
        public static final int example_phone_layout = 2131296492;
        public static final int example_radio_group = 2131296493;
        public static final int example_radio_high = 2131296494;
        public static final int example_radio_low = 2131296495;
        public static final int example_radio_medium = 2131296496;
        public static final int example_submit_button = 2131296497;
        public static final int example_switch_1 = 2131296498;
        public static final int example_switch_2 = 2131296499;
        public static final int file_view_edit_description = 2131296509;
        public static final int file_view_error_text = 2131296510;
        public static final int file_view_image = 2131296511;
        public static final int file_view_spinner = 2131296512;
        public static final int file_view_video_play_icon = 2131296513;
        public static final int full_image_view_error_text = 2131296538;
        public static final int full_image_view_image = 2131296539;
        public static final int full_image_view_spinner = 2131296540;
        public static final int greetings_and = 2131296548;
        public static final int greetings_app_was = 2131296549;
        public static final int greetings_designed = 2131296550;
        public static final int greetings_enjoy = 2131296551;
        public static final int greetings_everyone = 2131296552;
        public static final int greetings_title = 2131296553;
        public static final int greetings_written = 2131296554;
        public static final int inspection_done_button = 2131296631;
        public static final int inspection_item_btn_fail = 2131296632;
        public static final int inspection_item_btn_pass = 2131296633;
        public static final int inspection_item_btn_warn = 2131296634;
        public static final int inspection_item_comments_text = 2131296635;
        public static final int inspection_item_description_text = 2131296636;
        public static final int inspection_item_done_button = 2131296637;
        public static final int inspection_item_list_row_btn_caution = 2131296638;
        public static final int inspection_item_list_row_btn_fail = 2131296639;
        public static final int inspection_item_list_row_btn_pass = 2131296640;
        public static final int inspection_item_list_row_comments = 2131296641;
        public static final int inspection_item_list_row_comments_indicator = 2131296642;
        public static final int inspection_item_list_row_icon = 2131296643;
        public static final int inspection_item_list_row_icon_frame = 2131296644;
        public static final int inspection_item_list_row_icon_progress = 2131296645;
        public static final int inspection_item_list_row_img_indicator = 2131296646;
        public static final int inspection_item_list_row_left_frame = 2131296647;
        public static final int inspection_item_list_row_thumbnail = 2131296648;
        public static final int inspection_item_list_row_thumbnail_frame = 2131296649;
        public static final int inspection_item_list_row_thumbnail_progress = 2131296650;
        public static final int inspection_item_list_row_title = 2131296651;
        public static final int inspection_item_list_row_upper_half = 2131296652;
        public static final int inspection_item_position_text = 2131296653;
        public static final int inspection_item_thumbnail_frame = 2131296654;
        public static final int inspection_item_thumbnail_image = 2131296655;
        public static final int inspection_item_thumbnail_spinner = 2131296656;
        public static final int inspection_items_pager = 2131296657;
        public static final int inspection_list_inspection_items = 2131296658;
        public static final int inspection_list_list = 2131296659;
        public static final int inspection_list_row_title = 2131296660;
        public static final int inspection_text_name = 2131296661;
        public static final int menu_inspection_cancel = 2131296726;
        public static final int menu_inspection_drill_down_done = 2131296727;
        public static final int menu_inspection_reload = 2131296728;
        public static final int menu_inspection_remove = 2131296729;
        public static final int menu_inspection_upload = 2131296730;
        public static final int send_log_cancel = 2131296895;
        public static final int send_log_msg = 2131296896;
        public static final int send_log_ok = 2131296897;
        public static final int settings_custom = 2131296898;
        public static final int settings_lbl_privacy = 2131296899;
        public static final int settings_lbl_tracked_items = 2131296900;
        public static final int settings_lbl_version = 2131296901;
        public static final int settings_preferences = 2131296902;
        public static final int settings_status = 2131296903;
        public static final int tab_image_view = 2131296944;
        public static final int tab_text_view = 2131296945;
        public static final int tir_edit_text = 2131296976;
        public static final int tir_input_layout = 2131296977;
        public static final int tir_lbl = 2131296978;
        public static final int tirwb_btn = 2131296979;
        public static final int tirwb_edit_text = 2131296980;
        public static final int tirwb_input_layout = 2131296981;
        public static final int tirwb_lbl = 2131296982;
        public static final int veh_item_cust_name = 2131297023;
        public static final int veh_item_icon = 2131297024;
        public static final int veh_item_veh_desc = 2131297025;
        public static final int veh_item_veh_fleet = 2131297026;
        public static final int vehicle_list_list = 2131297027;
        public static final int wolist_include_estimates = 2131297113;
        public static final int wolist_refresh = 2131297114;

        private id() {
        }
    }

    public static final class layout {
        public static final int current_inspection_list_add_row = 2131492892;
        public static final int current_inspection_list_row = 2131492893;
        public static final int current_inspections_list_fragment = 2131492894;
        public static final int empty_state = 2131492914;
        public static final int example_form_m3 = 2131492915;
        public static final int file_fragment = 2131492916;
        public static final int full_image_view_activity = 2131492920;
        public static final int greetings_from_velnelor_fragment = 2131492922;
        public static final int inspection_fragment = 2131492936;
        public static final int inspection_item_fragment = 2131492937;
        public static final int inspection_item_list_row = 2131492938;
        public static final int inspection_item_pager = 2131492939;
        public static final int inspection_list_row = 2131492940;
        public static final int inspection_template_list_fragment = 2131492941;
        public static final int main_activity = 2131492955;
        public static final int send_log = 2131493014;
        public static final int settings_custom_fragment = 2131493015;
        public static final int system_settings_activity = 2131493017;
        public static final int tab_main = 2131493020;
        public static final int text_display_row_layout = 2131493024;
        public static final int text_input_row_layout = 2131493025;
        public static final int text_input_row_layout_m3 = 2131493026;
        public static final int text_input_row_with_button_layout = 2131493027;
        public static final int text_input_row_with_button_layout_m3 = 2131493028;
        public static final int vehicle_list_fragment = 2131493033;
        public static final int vehicle_list_row = 2131493034;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_inspection = 2131623939;
        public static final int menu_inspection_drill_down = 2131623940;
        public static final int menu_wolist = 2131623942;

        private menu() {
        }
    }

    public static final class raw {
        public static final int bksv1 = 2131820544;

        private raw() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131886107;
        public static final int address_1 = 2131886108;
        public static final int address_2 = 2131886109;
        public static final int app_name = 2131886111;
        public static final int cancel = 2131886125;
        public static final int carfax_not_enabled_message = 2131886128;
        public static final int carfax_not_enabled_title = 2131886129;
        public static final int comm_redirect_error = 2131886137;
        public static final int confirm_vehicle_connection_attempt = 2131886156;
        public static final int confirm_wo_connection_attempt = 2131886157;
        public static final int current_veh_title = 2131886158;
        public static final int cust_info = 2131886159;
        public static final int cust_item_new_desc = 2131886160;
        public static final int cust_item_new_name = 2131886161;
        public static final int cust_name = 2131886162;
        public static final int customer_name_hint = 2131886163;
        public static final int def_phone_desc = 2131886164;
        public static final int dismiss = 2131886165;
        public static final int email = 2131886166;
        public static final int empty_response_error = 2131886167;
        public static final int empty_state_action = 2131886168;
        public static final int empty_state_customers_action = 2131886169;
        public static final int empty_state_customers_message = 2131886170;
        public static final int empty_state_customers_title = 2131886171;
        public static final int empty_state_description = 2131886172;
        public static final int empty_state_inspections_action = 2131886173;
        public static final int empty_state_inspections_message = 2131886174;
        public static final int empty_state_inspections_title = 2131886175;
        public static final int empty_state_message = 2131886176;
        public static final int empty_state_title = 2131886177;
        public static final int empty_state_vehicles_action = 2131886178;
        public static final int empty_state_vehicles_message = 2131886179;
        public static final int empty_state_vehicles_title = 2131886180;
        public static final int empty_state_work_orders_action = 2131886181;
        public static final int empty_state_work_orders_message = 2131886182;
        public static final int empty_state_work_orders_title = 2131886183;
        public static final int error_dialog_title = 2131886185;
        public static final int file_delete_unspecified_error = 2131886190;
        public static final int file_description = 2131886191;
        public static final int file_upload_invalid_return_id = 2131886192;
        public static final int files_add_file = 2131886193;
        public static final int files_btn = 2131886194;
        public static final int files_clear_error_for_file = 2131886195;
        public static final int files_context_menu_title = 2131886196;
        public static final int files_delete_file = 2131886197;
        public static final int files_error_detail_for_file = 2131886198;
        public static final int files_intent_video_or_photo = 2131886199;
        public static final int files_reload_file = 2131886200;
        public static final int files_replace_file = 2131886201;
        public static final int files_upload_error_retry = 2131886202;
        public static final int files_upload_failed = 2131886203;
        public static final int files_upload_succeeded = 2131886204;
        public static final int find_veh_directions = 2131886205;
        public static final int find_veh_download_veh_error = 2131886206;
        public static final int find_veh_download_workorder_error = 2131886207;
        public static final int find_veh_title = 2131886208;
        public static final int fleet = 2131886209;
        public static final int generic_download_error_intro = 2131886210;
        public static final int hello_blank_fragment = 2131886211;
        public static final int hello_world = 2131886212;
        public static final int hist_est_total_not_ready = 2131886218;
        public static final int hist_recom_name = 2131886220;
        public static final int hist_task_detail_detailed_desc = 2131886221;
        public static final int hist_wo_est_no_tasks = 2131886223;
        public static final int hist_wo_est_ri = 2131886224;
        public static final int hist_wo_est_total = 2131886225;
        public static final int hist_wo_total_not_ready = 2131886226;
        public static final int hist_woest_changed_wo_status = 2131886227;
        public static final int hist_woest_clone = 2131886228;
        public static final int hist_woest_edit = 2131886229;
        public static final int hist_woest_import = 2131886230;
        public static final int hist_woest_job_type_sublet = 2131886231;
        public static final int hist_woest_job_type_task = 2131886232;
        public static final int hist_woest_overwrite_wo_warning = 2131886233;
        public static final int home_connected_status = 2131886234;
        public static final int home_current_est = 2131886235;
        public static final int home_current_wo = 2131886236;
        public static final int home_default_status = 2131886237;
        public static final int home_new_wo = 2131886238;
        public static final int home_still_uploading_files = 2131886239;
        public static final int home_system_settings = 2131886240;
        public static final int home_uploaded_est = 2131886241;
        public static final int home_uploaded_wo = 2131886242;
        public static final int home_vehicle_change = 2131886243;
        public static final int home_vehicle_default = 2131886244;
        public static final int home_warn_vehicle_reselect_msg = 2131886245;
        public static final int inspection_add_new = 2131886247;
        public static final int inspection_attached_to_unsaved_vehicle_upload_attempt = 2131886248;
        public static final int inspection_btn = 2131886249;
        public static final int inspection_item_comments_indicator = 2131886250;
        public static final int inspection_item_comments_title = 2131886251;
        public static final int inspection_item_done = 2131886252;
        public static final int inspection_item_position = 2131886253;
        public static final int inspection_item_status_caution = 2131886254;
        public static final int inspection_item_status_fail = 2131886255;
        public static final int inspection_item_status_pass = 2131886256;
        public static final int inspection_item_swipe_hint = 2131886257;
        public static final int inspection_list_download_empty = 2131886258;
        public static final int inspection_list_download_error = 2131886259;
        public static final int inspection_null_upload_attempt = 2131886260;
        public static final int inspection_reload_error = 2131886261;
        public static final int inspection_reload_missing = 2131886262;
        public static final int inspection_removal_error = 2131886263;
        public static final int inspection_removal_success = 2131886264;
        public static final int inspection_remove_confirmation = 2131886265;
        public static final int inspection_unattached_to_wo_upload_attempt = 2131886266;
        public static final int inspection_upload_success = 2131886267;
        public static final int inspections_not_authorized = 2131886268;
        public static final int inspections_upload_name_wo = 2131886269;
        public static final int invalid_request_error_msg = 2131886270;
        public static final int invalid_response_error_msg = 2131886271;
        public static final int last_in_date = 2131886273;
        public static final int lazy_login_failure = 2131886274;
        public static final int lazy_login_success = 2131886275;
        public static final int lic_plate = 2131886276;
        public static final int menu_item_cancel = 2131886316;
        public static final int menu_item_done = 2131886317;
        public static final int menu_item_inspection = 2131886318;
        public static final int menu_item_reload = 2131886319;
        public static final int menu_item_remove = 2131886320;
        public static final int menu_item_upload = 2131886321;
        public static final int name = 2131886388;
        public static final int new_customer_name = 2131886391;
        public static final int new_veh_btn = 2131886392;
        public static final int new_veh_title = 2131886393;
        public static final int new_vehicle_desc = 2131886394;
        public static final int new_wo_btn = 2131886395;
        public static final int no = 2131886396;
        public static final int notice_dialog_title = 2131886397;
        public static final int odo = 2131886398;
        public static final int open_wo_btn = 2131886399;
        public static final int open_wo_title = 2131886400;
        public static final int part_detail_condition_hint = 2131886401;
        public static final int part_detail_department_hint = 2131886402;
        public static final int part_detail_description_hint = 2131886403;
        public static final int part_detail_haz_waste = 2131886404;
        public static final int part_detail_haz_waste_lbl_prefix_flat = 2131886405;
        public static final int part_detail_haz_waste_lbl_prefix_percent = 2131886406;
        public static final int part_detail_haz_waste_lbl_prefix_unit = 2131886407;
        public static final int part_detail_part_number_hint = 2131886408;
        public static final int part_detail_premium_part_locked_notification = 2131886409;
        public static final int part_detail_taxable_hint = 2131886410;
        public static final int part_detail_unit_cost = 2131886411;
        public static final int part_detail_unit_price = 2131886412;
        public static final int part_detail_vendor_hint = 2131886413;
        public static final int part_enter_new_qty = 2131886414;
        public static final int part_error_cost_too_granular = 2131886415;
        public static final int part_error_cost_too_low = 2131886416;
        public static final int part_error_description_empty = 2131886417;
        public static final int part_error_part_number_empty = 2131886418;
        public static final int part_error_price_less_than_cost = 2131886419;
        public static final int part_error_price_too_granular = 2131886420;
        public static final int part_error_price_too_low = 2131886421;
        public static final int part_error_quantity_too_granular = 2131886422;
        public static final int part_error_quantity_zero = 2131886423;
        public static final int part_error_title_cost = 2131886424;
        public static final int part_error_title_description = 2131886425;
        public static final int part_error_title_part_number = 2131886426;
        public static final int part_error_title_price = 2131886427;
        public static final int part_error_title_quantity = 2131886428;
        public static final int part_minus = 2131886429;
        public static final int part_not_ready_for_save = 2131886430;
        public static final int part_plus = 2131886431;
        public static final int part_quantity = 2131886432;
        public static final int permission_duid_reader = 2131886438;
        public static final int phone = 2131886439;
        public static final int phone_hint = 2131886440;
        public static final int pref_conn_intent_title = 2131886441;
        public static final int pref_conn_title = 2131886442;
        public static final int pref_password_key = 2131886443;
        public static final int pref_password_title = 2131886444;
        public static final int pref_port_key = 2131886445;
        public static final int pref_port_title = 2131886446;
        public static final int pref_selfsigned_certs_key = 2131886447;
        public static final int pref_selfsigned_certs_title = 2131886448;
        public static final int pref_server_key = 2131886449;
        public static final int pref_server_title = 2131886450;
        public static final int pref_timeout_default = 2131886451;
        public static final int pref_timeout_key = 2131886452;
        public static final int pref_timeout_title = 2131886453;
        public static final int pref_username_key = 2131886454;
        public static final int pref_username_title = 2131886455;
        public static final int price_type = 2131886456;
        public static final int prod_date = 2131886457;
        public static final int prod_date_hint = 2131886458;
        public static final int recom_last_perf = 2131886459;
        public static final int recom_last_rem = 2131886460;
        public static final int recom_title = 2131886461;
        public static final int refresh = 2131886462;
        public static final int reselect_btn = 2131886463;
        public static final int response_parse_failed = 2131886464;
        public static final int retry = 2131886465;
        public static final int scan_btn = 2131886466;
        public static final int search_departments = 2131886467;
        public static final int search_parts = 2131886469;
        public static final int search_std_subs = 2131886470;
        public static final int search_std_tasks = 2131886471;
        public static final int search_vendors = 2131886472;
        public static final int search_woest_subs = 2131886473;
        public static final int search_woest_tasks = 2131886474;
        public static final int send_log_text = 2131886478;
        public static final int settings_about = 2131886479;
        public static final int settings_items_processed = 2131886480;
        public static final int settings_privacy = 2131886481;
        public static final int settings_success_msg = 2131886482;
        public static final int settings_success_title = 2131886483;
        public static final int settings_version = 2131886484;
        public static final int standard_error_parse_failure_msg = 2131886487;
        public static final int state = 2131886488;
        public static final int sublet_detail_cost = 2131886490;
        public static final int sublet_detail_desc = 2131886491;
        public static final int sublet_detail_header_id_prefix = 2131886492;
        public static final int sublet_detail_header_new_sublet = 2131886493;
        public static final int sublet_detail_imp_std_sublet = 2131886494;
        public static final int sublet_detail_imp_woest_sublet = 2131886495;
        public static final int sublet_detail_no_desc = 2131886496;
        public static final int sublet_detail_no_vendor = 2131886497;
        public static final int sublet_detail_price = 2131886498;
        public static final int sublet_detail_vendor = 2131886499;
        public static final int sublet_detail_vendor_instructions = 2131886500;
        public static final int success_dialog_title = 2131886501;
        public static final int task_detail_add_inv_part = 2131886502;
        public static final int task_detail_add_non_inv_part = 2131886503;
        public static final int task_detail_desc = 2131886504;
        public static final int task_detail_header_id_prefix = 2131886505;
        public static final int task_detail_header_new_task = 2131886506;
        public static final int task_detail_imp_std_task = 2131886507;
        public static final int task_detail_imp_woest_task = 2131886508;
        public static final int task_detail_labor = 2131886509;
        public static final int task_detail_labor_hrs = 2131886510;
        public static final int task_detail_labor_rate = 2131886511;
        public static final int task_detail_no_desc = 2131886512;
        public static final int task_detail_parts = 2131886513;
        public static final int task_detail_parts_dir_lbl = 2131886514;
        public static final int title_activity_connect = 2131886515;
        public static final int title_activity_files_drill_down = 2131886516;
        public static final int title_activity_full_image_view = 2131886517;
        public static final int title_activity_inspection_drill_down = 2131886518;
        public static final int title_activity_system_settings = 2131886519;
        public static final int title_activity_video_capture = 2131886520;
        public static final int title_activity_vin_scanner = 2131886521;
        public static final int undo = 2131886527;
        public static final int upload_btn = 2131886528;
        public static final int upload_error = 2131886529;
        public static final int upload_failed = 2131886530;
        public static final int upload_failed_with_error = 2131886531;
        public static final int upload_in_progress = 2131886532;
        public static final int upload_starting = 2131886533;
        public static final int upload_success = 2131886534;
        public static final int upload_success_with_id = 2131886535;
        public static final int uploading_error_discard_postfix = 2131886536;
        public static final int uploading_files_for = 2131886537;
        public static final int uploading_files_for_name = 2131886538;
        public static final int veh_detail_new_wo_check = 2131886539;
        public static final int veh_detail_reselect_veh_check = 2131886540;
        public static final int veh_detail_title = 2131886541;
        public static final int veh_files_main_image = 2131886542;
        public static final int veh_files_open_file = 2131886543;
        public static final int veh_files_press = 2131886544;
        public static final int veh_id_prefix = 2131886545;
        public static final int veh_item_new_desc = 2131886546;
        public static final int veh_item_new_name = 2131886547;
        public static final int veh_main_upload_succeeded = 2131886548;
        public static final int veh_not_ready_for_upload = 2131886549;
        public static final int veh_upload_failed = 2131886550;
        public static final int veh_upload_failed_retry_q = 2131886551;
        public static final int veh_upload_succeeded = 2131886552;
        public static final int vehicle_files_title = 2131886553;
        public static final int vendor_add_new = 2131886554;
        public static final int vendor_detail_acct_other = 2131886555;
        public static final int vendor_detail_city_hint = 2131886556;
        public static final int vendor_detail_comments = 2131886557;
        public static final int vendor_detail_contact = 2131886558;
        public static final int vendor_detail_email = 2131886559;
        public static final int vendor_detail_fax = 2131886560;
        public static final int vendor_detail_name_hint = 2131886561;
        public static final int vendor_detail_phone = 2131886562;
        public static final int vendor_detail_state_hint = 2131886563;
        public static final int vendor_detail_war_tax_st = 2131886564;
        public static final int vendor_detail_zip_hint = 2131886565;
        public static final int vendor_instr_long = 2131886566;
        public static final int vendor_instr_short = 2131886567;
        public static final int vendor_not_ready_for_upload = 2131886568;
        public static final int vin_label = 2131886569;
        public static final int vin_scanner_unavailable = 2131886570;
        public static final int warn_dialog_title = 2131886571;
        public static final int wo_asw_locked = 2131886572;
        public static final int wo_asw_locked_already_viewing = 2131886573;
        public static final int wo_delete_sub_confirm = 2131886574;
        public static final int wo_delete_task_confirm = 2131886575;
        public static final int wo_est_add_sublet = 2131886576;
        public static final int wo_est_add_task = 2131886577;
        public static final int wo_est_enter_ri = 2131886578;
        public static final int wo_est_est = 2131886579;
        public static final int wo_est_est_type = 2131886580;
        public static final int wo_est_imp_woest_sublet_price = 2131886581;
        public static final int wo_est_imp_woest_sublet_vendor = 2131886582;
        public static final int wo_est_imp_woest_task_lbr_hrs = 2131886583;
        public static final int wo_est_imp_woest_task_nm_prts = 2131886584;
        public static final int wo_est_job_price = 2131886585;
        public static final int wo_est_labor = 2131886586;
        public static final int wo_est_new_est = 2131886587;
        public static final int wo_est_new_wo = 2131886588;
        public static final int wo_est_no_tasks = 2131886589;
        public static final int wo_est_parts = 2131886590;
        public static final int wo_est_remove_job = 2131886591;
        public static final int wo_est_ri = 2131886592;
        public static final int wo_est_sublet = 2131886593;
        public static final int wo_est_subtotal = 2131886594;
        public static final int wo_est_tasks = 2131886595;
        public static final int wo_est_total = 2131886596;
        public static final int wo_est_upload = 2131886597;
        public static final int wo_est_wo_prefix = 2131886598;
        public static final int wo_est_wo_type = 2131886599;
        public static final int wo_list_open_wo_by_number = 2131886600;
        public static final int wo_locked_override = 2131886601;
        public static final int wo_locked_view = 2131886602;
        public static final int wo_mobile_locked = 2131886603;
        public static final int wo_mobile_locked_already_viewing = 2131886604;
        public static final int wo_sublet_detail_detailed_desc = 2131886605;
        public static final int wo_task_add_part = 2131886606;
        public static final int wo_task_detail_detailed_desc = 2131886607;
        public static final int wo_un_locked = 2131886608;
        public static final int wo_un_locked_already_viewing = 2131886609;
        public static final int wolist_include_est = 2131886610;
        public static final int yes = 2131886611;

        private string() {
        }
    }

    public static final class style {
        public static final int ActionBarTabStyle = 2131951616;
        public static final int AppTheme = 2131951628;
        public static final int AppTheme_AlertDialog = 2131951629;
        public static final int AppTheme_Button = 2131951630;
        public static final int AppTheme_Button_Filled = 2131951631;
        public static final int AppTheme_Button_Icon = 2131951632;
        public static final int AppTheme_Button_Outlined = 2131951633;
        public static final int AppTheme_Button_Text = 2131951634;
        public static final int AppTheme_Button_Tonal = 2131951635;
        public static final int AppTheme_CheckBox = 2131951636;
        public static final int AppTheme_DialogActivity = 2131951637;
        public static final int AppTheme_EditText = 2131951638;
        public static final int AppTheme_RadioButton = 2131951639;
        public static final int AppTheme_Switch = 2131951640;
        public static final int AppTheme_TextInputLayout = 2131951641;
        public static final int AppTheme_TextInputLayout_Dense = 2131951642;
        public static final int AppTheme_TextInputLayout_Filled = 2131951643;
        public static final int ShapeAppearance_App_LargeComponent = 2131951983;
        public static final int ShapeAppearance_App_MediumComponent = 2131951984;
        public static final int ShapeAppearance_App_SmallComponent = 2131951985;
        public static final int TextAppearance_App_BodyLarge = 2131952077;
        public static final int TextAppearance_App_BodyMedium = 2131952078;
        public static final int TextAppearance_App_BodySmall = 2131952079;
        public static final int TextAppearance_App_DisplayLarge = 2131952080;
        public static final int TextAppearance_App_DisplayMedium = 2131952081;
        public static final int TextAppearance_App_DisplaySmall = 2131952082;
        public static final int TextAppearance_App_HeadlineLarge = 2131952083;
        public static final int TextAppearance_App_HeadlineMedium = 2131952084;
        public static final int TextAppearance_App_HeadlineSmall = 2131952085;
        public static final int TextAppearance_App_LabelLarge = 2131952086;
        public static final int TextAppearance_App_LabelMedium = 2131952087;
        public static final int TextAppearance_App_LabelSmall = 2131952088;
        public static final int TextAppearance_App_TitleLarge = 2131952089;
        public static final int TextAppearance_App_TitleMedium = 2131952090;
        public static final int TextAppearance_App_TitleSmall = 2131952091;
        public static final int ThemeOverlay_App_TextInputLayout_Dense = 2131952347;
        public static final int Widget_App_TextInputEditText_Dense = 2131952468;

        private style() {
        }
    }

    public static final class styleable {
        public static final int MainTab_tab_image = 0;
        public static final int MainTab_tab_text = 1;
        public static final int SearchWithResults_search_input = 0;
        public static final int SearchWithResults_search_results = 1;
        public static final int TextDisplayRow_display_label = 0;
        public static final int TextDisplayRow_display_text = 1;
        public static final int TextInputRowWithButton_input_button = 0;
        public static final int TextInputRowWithButton_input_label_b = 1;
        public static final int TextInputRowWithButton_input_text_b = 2;
        public static final int TextInputRow_input_label = 0;
        public static final int TextInputRow_input_text = 1;
        public static final int[] MainTab = {R.attr.tab_image, R.attr.tab_text};
        public static final int[] SearchWithResults = {R.attr.search_input, R.attr.search_results};
        public static final int[] TextDisplayRow = {R.attr.display_label, R.attr.display_text};
        public static final int[] TextInputRow = {R.attr.input_label, R.attr.input_text};
        public static final int[] TextInputRowWithButton = {R.attr.input_button, R.attr.input_label_b, R.attr.input_text_b};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2132082688;
        public static final int preferences = 2132082693;

        private xml() {
        }
    }

    private R() {
    }
}
