/*
 * Maps resource names to fixed int identifiers, grouped by resource kind into nested holder
 * classes for colors, drawables, view ids, layouts, menus, launcher icons, strings and styles, so
 * code can name a resource with a qualified constant such as R_2.layout.home_fragment instead of a
 * bare literal. None of the classes has state or behaviour. Each field is a static final int with
 * a literal initializer, which Java treats as a compile-time constant and copies into the bytecode
 * of every class that reads it. Within one nested class all values share their upper 16 bits, and
 * the values rise in the same order as the names sort.
 */
package com.velnelor.winworksmobile;

/**
 * The class is final and its constructor is private, so it is only a namespace: it can be neither
 * subclassed nor instantiated, and callers reach the values through the nested classes. Every
 * value is a plain int, so a color constant and a layout constant have the same Java type. The
 * compiler therefore will not stop a color ID from reaching a method that expects a layout ID, and
 * such a mix-up can only show up at run time.
 */
public final class R_2 {
  /**
   * Blocks construction from outside the class; every member is static, so an instance would hold
   * nothing.
   */
  private R_2() {}

  /**
   * Color resource IDs, all with the upper half 0x7f06. These values are identifiers, not ARGB
   * colors. Passing one straight to a setter that takes a color int would paint an unrelated
   * color, so resolve it first, for example through ContextCompat.getColor or Context.getColor.
   */
  public static final class color {
    private color() {}

    /**
     * IDs here are not consecutive. bottom_nav_item_color is 0x7f060021 and the next constant,
     * button_light_grey, is 0x7f060028, a step of 7. So no ID may be computed from a neighbour by
     * adding an offset.
     */
    public static final int bottom_nav_item_color = 0x7f060021;

    public static final int button_light_grey = 0x7f060028;

    public static final int comments_indicator_yellow = 0x7f060031;

    /**
     * The dark md_theme_ block is contiguous: 24 names running from 0x7f060370 to 0x7f060387
     * (0x387 minus 0x370 is 0x17, plus one). The light block follows at once, at 0x7f060388.
     */
    public static final int md_theme_dark_background = 0x7f060370;

    public static final int md_theme_dark_error = 0x7f060371;

    public static final int md_theme_dark_errorContainer = 0x7f060372;

    public static final int md_theme_dark_onBackground = 0x7f060373;

    public static final int md_theme_dark_onError = 0x7f060374;

    public static final int md_theme_dark_onErrorContainer = 0x7f060375;

    public static final int md_theme_dark_onPrimary = 0x7f060376;

    public static final int md_theme_dark_onPrimaryContainer = 0x7f060377;

    public static final int md_theme_dark_onSecondary = 0x7f060378;

    public static final int md_theme_dark_onSecondaryContainer = 0x7f060379;

    public static final int md_theme_dark_onSurface = 0x7f06037a;

    public static final int md_theme_dark_onSurfaceVariant = 0x7f06037b;

    public static final int md_theme_dark_onTertiary = 0x7f06037c;

    public static final int md_theme_dark_onTertiaryContainer = 0x7f06037d;

    public static final int md_theme_dark_outline = 0x7f06037e;

    public static final int md_theme_dark_outlineVariant = 0x7f06037f;

    public static final int md_theme_dark_primary = 0x7f060380;

    public static final int md_theme_dark_primaryContainer = 0x7f060381;

    public static final int md_theme_dark_secondary = 0x7f060382;

    public static final int md_theme_dark_secondaryContainer = 0x7f060383;

    public static final int md_theme_dark_surface = 0x7f060384;

    public static final int md_theme_dark_surfaceVariant = 0x7f060385;

    public static final int md_theme_dark_tertiary = 0x7f060386;

    public static final int md_theme_dark_tertiaryContainer = 0x7f060387;

    /**
     * The light block runs from 0x7f060388 to 0x7f0603a7, 32 names. It holds every dark name plus
     * eight with no dark twin: inverseOnSurface, inversePrimary, inverseSurface, onSuccess,
     * onWarning, scrim, success and warning. Code that swaps md_theme_light_ for md_theme_dark_ in
     * a name finds no dark constant for those eight.
     */
    public static final int md_theme_light_background = 0x7f060388;

    public static final int md_theme_light_error = 0x7f060389;

    public static final int md_theme_light_errorContainer = 0x7f06038a;

    public static final int md_theme_light_inverseOnSurface = 0x7f06038b;

    public static final int md_theme_light_inversePrimary = 0x7f06038c;

    public static final int md_theme_light_inverseSurface = 0x7f06038d;

    public static final int md_theme_light_onBackground = 0x7f06038e;

    public static final int md_theme_light_onError = 0x7f06038f;

    public static final int md_theme_light_onErrorContainer = 0x7f060390;

    public static final int md_theme_light_onPrimary = 0x7f060391;

    public static final int md_theme_light_onPrimaryContainer = 0x7f060392;

    public static final int md_theme_light_onSecondary = 0x7f060393;

    public static final int md_theme_light_onSecondaryContainer = 0x7f060394;

    public static final int md_theme_light_onSuccess = 0x7f060395;

    public static final int md_theme_light_onSurface = 0x7f060396;

    public static final int md_theme_light_onSurfaceVariant = 0x7f060397;

    public static final int md_theme_light_onTertiary = 0x7f060398;

    public static final int md_theme_light_onTertiaryContainer = 0x7f060399;

    public static final int md_theme_light_onWarning = 0x7f06039a;

    public static final int md_theme_light_outline = 0x7f06039b;

    public static final int md_theme_light_outlineVariant = 0x7f06039c;

    public static final int md_theme_light_primary = 0x7f06039d;

    public static final int md_theme_light_primaryContainer = 0x7f06039e;

    public static final int md_theme_light_scrim = 0x7f06039f;

    public static final int md_theme_light_secondary = 0x7f0603a0;

    public static final int md_theme_light_secondaryContainer = 0x7f0603a1;

    public static final int md_theme_light_success = 0x7f0603a2;

    public static final int md_theme_light_surface = 0x7f0603a3;

    public static final int md_theme_light_surfaceVariant = 0x7f0603a4;

    public static final int md_theme_light_tertiary = 0x7f0603a5;

    public static final int md_theme_light_tertiaryContainer = 0x7f0603a6;

    public static final int md_theme_light_warning = 0x7f0603a7;

    /**
     * These last colors sit outside the md_theme_ prefix but keep the shared 0x7f06 upper half.
     * win_blue at 0x7f0603fd and win_green at 0x7f0603fe are adjacent only because their names
     * sort next to each other.
     */
    public static final int reg_red = 0x7f0603eb;

    public static final int title_green = 0x7f0603fa;

    public static final int win_blue = 0x7f0603fd;

    public static final int win_green = 0x7f0603fe;
  }
  /**
   * Drawable resource IDs, all with the upper half 0x7f08. Like the color IDs, they are handles.
   * Turn them into an image through a resource call such as ContextCompat.getDrawable or
   * ImageView.setImageResource rather than treating the number as image data.
   */
  public static final class drawable {
    private drawable() {}

    public static final int home_background = 0x7f0800ae;

    /**
     * The ic_nav_ names share stems with the navigation_ view IDs, the title_ strings and the tab_
     * layouts, but nothing in the values links them. For example, 0x7f0800d3 and 0x7f090205 differ
     * even in their upper half, so any pairing between these groups has to be written out name by
     * name.
     */
    public static final int ic_nav_history = 0x7f0800d3;

    public static final int ic_nav_home = 0x7f0800d4;

    public static final int ic_nav_vehicle = 0x7f0800d5;

    public static final int ic_nav_wo_list = 0x7f0800d6;

    public static final int ic_nav_work_order = 0x7f0800d7;

    public static final int mycarfax_logo_250w = 0x7f080120;

    public static final int playstore_icon = 0x7f08012f;
  }
  /**
   * View and item IDs, all with the upper half 0x7f09, to be compared against the id a view or
   * item carries, as findViewById does. Because they are compile-time constants, they may appear
   * as case labels in a switch over a clicked view's id.
   */
  public static final class id {
    private id() {}

    /**
     * id.bottom_navigation (0x7f090064) and menu.bottom_navigation (0x7f0e0000) share a simple
     * name but are different numbers, so a static import of one must not be mistaken for the
     * other. The same holds for id.files_pager and layout.files_pager.
     */
    public static final int bottom_navigation = 0x7f090064;

    public static final int btn_home_select_vehicle = 0x7f090069;

    public static final int btn_home_sys_settings = 0x7f09006a;

    public static final int btn_home_work_order = 0x7f09006b;

    /**
     * Each cust_info_ field has a _layout twin at the next value, for example cust_info_addr_1 at
     * 0x7f090092 and cust_info_addr_1_layout at 0x7f090093. The two are separate IDs, so looking
     * up one when the other is meant returns a different view, or null.
     */
    public static final int cust_info_addr_1 = 0x7f090092;

    public static final int cust_info_addr_1_layout = 0x7f090093;

    public static final int cust_info_addr_2 = 0x7f090094;

    public static final int cust_info_addr_2_layout = 0x7f090095;

    public static final int cust_info_city = 0x7f090096;

    public static final int cust_info_city_layout = 0x7f090097;

    public static final int cust_info_city_picker = 0x7f090098;

    public static final int cust_info_email = 0x7f090099;

    public static final int cust_info_email_layout = 0x7f09009a;

    public static final int cust_info_name = 0x7f09009b;

    public static final int cust_info_name_layout = 0x7f09009c;

    public static final int cust_info_phone = 0x7f09009d;

    public static final int cust_info_phone_desc = 0x7f09009e;

    public static final int cust_info_phone_desc_layout = 0x7f09009f;

    public static final int cust_info_phone_layout = 0x7f0900a0;

    public static final int cust_info_price_type_btn = 0x7f0900a1;

    public static final int cust_info_state = 0x7f0900a2;

    public static final int cust_info_state_layout = 0x7f0900a3;

    public static final int cust_info_zip = 0x7f0900a4;

    public static final int cust_info_zip_layout = 0x7f0900a5;

    public static final int cust_item_cust_name = 0x7f0900a6;

    public static final int cust_item_icon = 0x7f0900a7;

    public static final int cust_item_phone = 0x7f0900a8;

    public static final int file_list_refresh = 0x7f0900f8;

    public static final int file_tn_image = 0x7f0900f9;

    public static final int file_tn_progress = 0x7f0900fa;

    public static final int file_txt_description = 0x7f0900fb;

    public static final int file_video_play_overlay = 0x7f0900fc;

    /**
     * The file_ and files_ names differ only after the shared "file" stem, and '_' (0x5F) sorts
     * below 's' (0x73). That is why file_video_play_overlay (0x7f0900fc) comes before
     * files_back_button (0x7f090102).
     */
    public static final int files_back_button = 0x7f090102;

    public static final int files_list = 0x7f090103;

    public static final int files_pager = 0x7f090104;

    public static final int find_vehicle_cust_name_input = 0x7f090109;

    public static final int find_vehicle_cust_phone_input = 0x7f09010a;

    public static final int find_vehicle_fleet_input = 0x7f09010b;

    public static final int find_vehicle_lic_plate_input = 0x7f09010c;

    public static final int find_vehicle_new_veh_btn = 0x7f09010d;

    public static final int find_vehicle_vin_input = 0x7f09010e;

    public static final int full_screen_edit_text_text = 0x7f09011d;

    public static final int hist_carfax_header_icon = 0x7f090132;

    public static final int hist_carfax_header_name = 0x7f090133;

    public static final int hist_carfax_header_provided = 0x7f090134;

    public static final int hist_carfax_recall_footer_text = 0x7f090135;

    /**
     * The six hist_*_radio_btn IDs are 0x7f090136 through 0x7f090139, then 0x7f09014d and
     * 0x7f090158. A range check from the first to the last would also catch the unrelated hist_
     * IDs in between, so match each one by name.
     */
    public static final int hist_clr_radio_btn = 0x7f090136;

    public static final int hist_cr_radio_btn = 0x7f090137;

    public static final int hist_csh_radio_btn = 0x7f090138;

    public static final int hist_est_radio_btn = 0x7f090139;

    public static final int hist_item_display_record_date = 0x7f09013a;

    public static final int hist_item_display_record_detail_performed = 0x7f09013b;

    public static final int hist_item_display_record_odo = 0x7f09013c;

    public static final int hist_item_last_reported_date = 0x7f09013d;

    public static final int hist_item_last_reported_elapse_time = 0x7f09013e;

    public static final int hist_item_last_reported_name = 0x7f09013f;

    public static final int hist_item_recom_date = 0x7f090140;

    public static final int hist_item_recom_desc = 0x7f090141;

    public static final int hist_item_recom_last_perf = 0x7f090142;

    public static final int hist_item_recom_last_perf_date = 0x7f090143;

    public static final int hist_item_recom_last_rem_date = 0x7f090144;

    public static final int hist_item_recom_name = 0x7f090145;

    public static final int hist_item_wo_est_date = 0x7f090146;

    public static final int hist_item_wo_est_desc = 0x7f090147;

    public static final int hist_item_wo_est_name = 0x7f090148;

    public static final int hist_job_row_price = 0x7f090149;

    public static final int hist_job_row_price_lbl = 0x7f09014a;

    public static final int hist_job_row_title = 0x7f09014b;

    public static final int hist_job_row_type = 0x7f09014c;

    public static final int hist_recom_radio_btn = 0x7f09014d;

    public static final int hist_refresh_btn = 0x7f09014e;

    public static final int hist_task_detail_desc = 0x7f09014f;

    public static final int hist_task_detail_detailed_desc = 0x7f090150;

    public static final int hist_task_detail_detailed_desc_lbl = 0x7f090151;

    public static final int hist_task_detail_header = 0x7f090152;

    public static final int hist_task_detail_hrs_display = 0x7f090153;

    public static final int hist_task_detail_labor_lbl = 0x7f090154;

    public static final int hist_task_detail_parts = 0x7f090155;

    public static final int hist_task_detail_parts_lbl = 0x7f090156;

    public static final int hist_task_detail_rate_display = 0x7f090157;

    public static final int hist_wo_radio_btn = 0x7f090158;

    public static final int hist_woest_no_tasks = 0x7f090159;

    public static final int hist_woest_ri = 0x7f09015a;

    public static final int hist_woest_ri_lbl = 0x7f09015b;

    public static final int hist_woest_task_area = 0x7f09015c;

    public static final int hist_woest_task_lbl = 0x7f09015d;

    public static final int hist_woest_tasks = 0x7f09015e;

    public static final int hist_woest_total = 0x7f09015f;

    public static final int hist_woest_total_not_ready_lbl = 0x7f090160;

    public static final int hist_woest_veh_desc = 0x7f090161;

    public static final int hist_woest_woest_date = 0x7f090162;

    public static final int hist_woest_woest_name = 0x7f090163;

    public static final int history_list = 0x7f090164;

    public static final int history_menu_refresh = 0x7f090165;

    public static final int home_center = 0x7f090168;

    public static final int home_status_text = 0x7f090169;

    public static final int lbl_version = 0x7f09019e;

    public static final int lookup_department_row_department_name = 0x7f0901a8;

    public static final int lookup_vendor_city_state = 0x7f0901a9;

    public static final int lookup_vendor_contact = 0x7f0901aa;

    public static final int lookup_vendor_name = 0x7f0901ab;

    public static final int lookup_vendor_phone = 0x7f0901ac;

    public static final int lookup_woest_job_lbr_hrs_lbl = 0x7f0901ad;

    public static final int lookup_woest_job_num_parts_lbl = 0x7f0901ae;

    public static final int lookup_woest_sublet_name = 0x7f0901af;

    public static final int lookup_woest_sublet_price = 0x7f0901b0;

    public static final int lookup_woest_sublet_price_lbl = 0x7f0901b1;

    public static final int lookup_woest_sublet_vendor = 0x7f0901b2;

    public static final int lookup_woest_sublet_vendor_lbl = 0x7f0901b3;

    public static final int lookup_woest_sublet_woest_date = 0x7f0901b4;

    public static final int lookup_woest_sublet_woest_name = 0x7f0901b5;

    public static final int lookup_woest_task_labor_hrs = 0x7f0901b6;

    public static final int lookup_woest_task_name = 0x7f0901b7;

    public static final int lookup_woest_task_num_parts = 0x7f0901b8;

    public static final int lookup_woest_task_woest_date = 0x7f0901b9;

    public static final int lookup_woest_task_woest_name = 0x7f0901ba;

    public static final int main_pager = 0x7f0901bc;

    /**
     * The five navigation_ IDs are 0x7f090205, 0x7f090206, 0x7f090208, 0x7f090209 and 0x7f09020a,
     * skipping 0x207. Even a group with one shared prefix therefore cannot be indexed as a base
     * value plus a position.
     */
    public static final int navigation_history = 0x7f090205;

    public static final int navigation_home = 0x7f090206;

    public static final int navigation_vehicle = 0x7f090208;

    public static final int navigation_wo_list = 0x7f090209;

    public static final int navigation_work_order = 0x7f09020a;

    public static final int new_veh_cust_name_input = 0x7f09020e;

    public static final int new_veh_customer_list = 0x7f09020f;

    public static final int new_veh_lic_plate_input = 0x7f090210;

    public static final int new_veh_lic_state_input = 0x7f090211;

    public static final int new_veh_vin_input = 0x7f090212;

    /**
     * The part_detail_ IDs span 0x7f090237 to 0x7f090245 and are followed at once by the part_ row
     * IDs from 0x7f090246. The two groups are neighbours by name only.
     */
    public static final int part_detail_condition_btn = 0x7f090237;

    public static final int part_detail_department_btn = 0x7f090238;

    public static final int part_detail_department_lbl = 0x7f090239;

    public static final int part_detail_description = 0x7f09023a;

    public static final int part_detail_haz_waste_input = 0x7f09023b;

    public static final int part_detail_haz_waste_lbl = 0x7f09023c;

    public static final int part_detail_part_number = 0x7f09023d;

    public static final int part_detail_premium_part_notification = 0x7f09023e;

    public static final int part_detail_quantity_input = 0x7f09023f;

    public static final int part_detail_taxable_btn = 0x7f090240;

    public static final int part_detail_unit_cost_input = 0x7f090241;

    public static final int part_detail_unit_price_input = 0x7f090242;

    public static final int part_detail_vendor_btn = 0x7f090243;

    public static final int part_detail_vendor_instructions = 0x7f090244;

    public static final int part_detail_vendor_lbl = 0x7f090245;

    public static final int part_name = 0x7f090246;

    public static final int part_num = 0x7f090247;

    public static final int part_price = 0x7f090248;

    public static final int part_price_type = 0x7f090249;

    public static final int part_qty = 0x7f09024a;

    public static final int part_qty_lbl = 0x7f09024b;

    public static final int part_qty_minus = 0x7f09024c;

    public static final int part_qty_plus = 0x7f09024d;

    public static final int search_with_results_header = 0x7f090279;

    public static final int search_with_results_results = 0x7f09027a;

    public static final int search_with_results_text = 0x7f09027b;

    public static final int veh_detail_carfax_lookup_warning_lbl = 0x7f0902ef;

    public static final int veh_detail_cust_name = 0x7f0902f0;

    public static final int veh_detail_files_btn = 0x7f0902f1;

    public static final int veh_detail_inspection_btn = 0x7f0902f2;

    public static final int veh_detail_last_in_date = 0x7f0902f3;

    public static final int veh_detail_lic_plate_input = 0x7f0902f4;

    public static final int veh_detail_lic_state_input = 0x7f0902f5;

    public static final int veh_detail_prod_date_input = 0x7f0902f6;

    public static final int veh_detail_progress = 0x7f0902f7;

    public static final int veh_detail_reselect_btn = 0x7f0902f8;

    public static final int veh_detail_upload_btn = 0x7f0902f9;

    public static final int veh_detail_veh_desc = 0x7f0902fa;

    public static final int veh_detail_vin_input = 0x7f0902fb;

    public static final int veh_detail_wo_btn = 0x7f0902fc;

    public static final int veh_element_list = 0x7f0902fd;

    public static final int veh_element_text = 0x7f0902fe;

    public static final int vendor_detail_addr1 = 0x7f090304;

    public static final int vendor_detail_addr2 = 0x7f090305;

    public static final int vendor_detail_cancel_btn = 0x7f090306;

    public static final int vendor_detail_city = 0x7f090307;

    public static final int vendor_detail_city_picker = 0x7f090308;

    public static final int vendor_detail_comments = 0x7f090309;

    public static final int vendor_detail_name = 0x7f09030a;

    public static final int vendor_detail_phone = 0x7f09030b;

    public static final int vendor_detail_state = 0x7f09030c;

    public static final int vendor_detail_upload_btn = 0x7f09030d;

    public static final int vendor_detail_warr_tax_status_btn = 0x7f09030e;

    public static final int vendor_detail_zip = 0x7f09030f;

    public static final int wo_est_btn_add_sublet = 0x7f09031e;

    public static final int wo_est_btn_add_task = 0x7f09031f;

    public static final int wo_est_btn_upload = 0x7f090320;

    public static final int wo_est_cust_name = 0x7f090321;

    public static final int wo_est_labor_price = 0x7f090322;

    public static final int wo_est_odo_input = 0x7f090323;

    public static final int wo_est_parts_price = 0x7f090324;

    public static final int wo_est_ri = 0x7f090325;

    public static final int wo_est_ri_lbl = 0x7f090326;

    public static final int wo_est_sublet_price = 0x7f090327;

    public static final int wo_est_subtotal = 0x7f090328;

    public static final int wo_est_task_list = 0x7f090329;

    public static final int wo_est_veh_desc = 0x7f09032a;

    public static final int wo_est_wo_est_name = 0x7f09032b;

    public static final int wo_job_row_delete = 0x7f09032c;

    public static final int wo_job_row_price = 0x7f09032d;

    public static final int wo_job_row_price_lbl = 0x7f09032e;

    public static final int wo_job_row_sub_indicator = 0x7f09032f;

    public static final int wo_job_row_title = 0x7f090330;

    public static final int wo_list_cust_name = 0x7f090331;

    public static final int wo_list_list = 0x7f090332;

    public static final int wo_list_status = 0x7f090333;

    public static final int wo_list_veh_desc = 0x7f090334;

    public static final int wo_list_wo_date = 0x7f090335;

    public static final int wo_list_wo_name = 0x7f090336;

    public static final int wo_lookup_std_job_row_price = 0x7f090337;

    public static final int wo_lookup_std_job_row_price_lbl = 0x7f090338;

    public static final int wo_lookup_std_job_row_title = 0x7f090339;

    /**
     * Despite its name, wo_menu_inspection is a 0x7f09 value in the id class, not one of the
     * 0x7f0e values in the menu class. The id class holds identifiers of single views and items,
     * while the menu class names whole menu resources; the same applies to history_menu_refresh
     * above.
     */
    public static final int wo_menu_inspection = 0x7f09033a;

    public static final int wo_sublet_detail_btn_imp_std_sublet = 0x7f09033b;

    public static final int wo_sublet_detail_btn_imp_woest_sublet = 0x7f09033c;

    public static final int wo_sublet_detail_btn_vendor = 0x7f09033d;

    public static final int wo_sublet_detail_cost_input = 0x7f09033e;

    public static final int wo_sublet_detail_desc = 0x7f09033f;

    public static final int wo_sublet_detail_detailed_desc = 0x7f090340;

    public static final int wo_sublet_detail_detailed_desc_lbl = 0x7f090341;

    public static final int wo_sublet_detail_header = 0x7f090342;

    public static final int wo_sublet_detail_price_input = 0x7f090343;

    public static final int wo_sublet_detail_vendor_instr = 0x7f090344;

    public static final int wo_sublet_detail_vendor_lbl = 0x7f090345;

    public static final int wo_task_detail_add_inv_part_btn = 0x7f090346;

    public static final int wo_task_detail_add_non_inv_part_btn = 0x7f090347;

    public static final int wo_task_detail_btn_done = 0x7f090348;

    public static final int wo_task_detail_btn_imp_std_task = 0x7f090349;

    public static final int wo_task_detail_btn_imp_woest_task = 0x7f09034a;

    public static final int wo_task_detail_desc = 0x7f09034b;

    public static final int wo_task_detail_detailed_desc = 0x7f09034c;

    public static final int wo_task_detail_detailed_desc_lbl = 0x7f09034d;

    public static final int wo_task_detail_header = 0x7f09034e;

    public static final int wo_task_detail_hrs_input = 0x7f09034f;

    public static final int wo_task_detail_labor_lbl = 0x7f090350;

    public static final int wo_task_detail_parts = 0x7f090351;

    public static final int wo_task_detail_parts_dir_lbl = 0x7f090352;

    public static final int wo_task_detail_parts_lbl = 0x7f090353;

    public static final int wo_task_detail_rate_input = 0x7f090354;

    public static final int wo_vendor_detail_acct_other_input = 0x7f090355;

    public static final int wo_vendor_detail_contact_input = 0x7f090356;

    public static final int wo_vendor_detail_email_input = 0x7f090357;

    public static final int wo_vendor_detail_fax_input = 0x7f090358;

    /**
     * wolist_include_estimates and wolist_refresh, with no underscore after "wo", sort after every
     * wo_ name and so close the class at 0x7f090359 and 0x7f09035a. They are not part of the
     * wo_list_ run from 0x7f090331 to 0x7f090336.
     */
    public static final int wolist_include_estimates = 0x7f090359;

    public static final int wolist_refresh = 0x7f09035a;
  }
  /**
   * Layout resource IDs, all with the upper half 0x7f0c. Each names a whole view hierarchy to
   * inflate, for example with setContentView or LayoutInflater.inflate, unlike the single-view IDs
   * in the id class.
   */
  public static final class layout {
    private layout() {}

    public static final int customer_info_fragment = 0x7f0c0020;

    /**
     * customer_info_fragment_m3 (0x7f0c0021) is a layout separate from customer_info_fragment
     * (0x7f0c0020). The caller decides which one to inflate, and a view ID found after inflating
     * one need not exist in the other.
     */
    public static final int customer_info_fragment_m3 = 0x7f0c0021;

    public static final int customer_list_row = 0x7f0c0022;

    public static final int file_row = 0x7f0c0035;

    public static final int files_fragment = 0x7f0c0036;

    public static final int files_pager = 0x7f0c0037;

    public static final int full_screen_edit_text_fragment = 0x7f0c0039;

    public static final int hist_job_row = 0x7f0c003b;

    public static final int hist_task_detail_fragment = 0x7f0c003c;

    public static final int history_carfax_header = 0x7f0c003d;

    public static final int history_carfax_recall_footer = 0x7f0c003e;

    public static final int history_display_record_row = 0x7f0c003f;

    public static final int history_fragment = 0x7f0c0040;

    public static final int history_last_reported_row = 0x7f0c0041;

    public static final int history_recom_row = 0x7f0c0042;

    public static final int history_wo_est_row = 0x7f0c0043;

    public static final int history_woest_fragment = 0x7f0c0044;

    public static final int home_fragment = 0x7f0c0045;

    public static final int lookup_department_row = 0x7f0c004e;

    public static final int lookup_std_job_row = 0x7f0c004f;

    public static final int lookup_vendor_row = 0x7f0c0050;

    public static final int lookup_vendor_shop_row = 0x7f0c0051;

    public static final int lookup_woest_sublet_row = 0x7f0c0052;

    public static final int lookup_woest_task_row = 0x7f0c0053;

    public static final int main_activity = 0x7f0c005b;

    public static final int part_detail_fragment = 0x7f0c0090;

    public static final int part_row = 0x7f0c0091;

    public static final int search_with_results_fragment = 0x7f0c0092;

    /**
     * The five tab_ layouts are 0x7f0c009a, 0x7f0c009b, 0x7f0c009d, 0x7f0c009e and 0x7f0c009f,
     * skipping 0x9c. So tab layout IDs cannot be produced by counting up from tab_history.
     */
    public static final int tab_history = 0x7f0c009a;

    public static final int tab_home = 0x7f0c009b;

    public static final int tab_vehicle = 0x7f0c009d;

    public static final int tab_wo = 0x7f0c009e;

    public static final int tab_wo_list = 0x7f0c009f;

    public static final int vehicle_detail_fragment = 0x7f0c00a5;

    public static final int vehicle_element_row = 0x7f0c00a6;

    public static final int vehicle_element_selection_fragment = 0x7f0c00a7;

    public static final int vehicle_find_fragment = 0x7f0c00a8;

    public static final int vehicle_new_fragment = 0x7f0c00ab;

    public static final int vendor_detail_fragment = 0x7f0c00ac;

    public static final int wo_job_row = 0x7f0c00ad;

    public static final int wo_list_fragment = 0x7f0c00ae;

    public static final int wo_list_open_by_number_row = 0x7f0c00af;

    public static final int wo_list_row = 0x7f0c00b0;

    public static final int wo_sublet_detail_fragment = 0x7f0c00b1;

    public static final int wo_task_add_part_row = 0x7f0c00b2;

    public static final int wo_task_detail_fragment = 0x7f0c00b3;

    public static final int work_order_fragment = 0x7f0c00b4;
  }
  /**
   * Menu resource IDs, all with the upper half 0x7f0e, naming menus to inflate, for example with
   * MenuInflater.inflate. They are distinct from the item IDs in the id class, and the values jump
   * from 0x7f0e0002 to 0x7f0e0005.
   */
  public static final class menu {
    private menu() {}

    public static final int bottom_navigation = 0x7f0e0000;

    public static final int menu_files_list = 0x7f0e0001;

    public static final int menu_history = 0x7f0e0002;

    public static final int menu_wo = 0x7f0e0005;

    public static final int menu_wolist = 0x7f0e0006;
  }
  /**
   * The single launcher-icon ID, with the upper half 0x7f0f. Mipmap resources load through the
   * same drawable calls, such as ContextCompat.getDrawable.
   */
  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0f0000;
  }
  /**
   * String resource IDs, all with the upper half 0x7f12. The int is a key, not text: setText(int)
   * and getString(int) resolve it. Concatenating it into a String yields the number itself, so
   * "Tab " + title_home gives "Tab " followed by the decimal form of 0x7f1201bb.
   */
  public static final class string {
    private string() {}

    public static final int app_name = 0x7f12001f;

    public static final int carfax_lookup_warning_lbl = 0x7f12002e;

    public static final int carfax_lr_header = 0x7f12002f;

    public static final int carfax_provided_by = 0x7f120032;

    public static final int carfax_r_header = 0x7f120033;

    public static final int carfax_sh_header = 0x7f120034;

    public static final int hist_clr_btn = 0x7f120086;

    public static final int hist_cr_btn = 0x7f120087;

    public static final int hist_csh_btn = 0x7f120088;

    public static final int hist_est_btn = 0x7f120089;

    public static final int hist_recom_btn = 0x7f12008b;

    public static final int hist_wo_btn = 0x7f12008e;

    /**
     * title_wo (0x7f1201bd) and title_wo_list (0x7f1201be) differ by one only because their names
     * sort together. The hist_ strings before them stop at 0x7f12008e, far below.
     */
    public static final int title_history = 0x7f1201ba;

    public static final int title_home = 0x7f1201bb;

    public static final int title_vehicle = 0x7f1201bc;

    public static final int title_wo = 0x7f1201bd;

    public static final int title_wo_list = 0x7f1201be;
  }
  /**
   * Style resource IDs, all with the upper half 0x7f13. They are passed where a theme or style
   * resource is expected, such as Activity.setTheme or the defStyleRes argument of a view
   * constructor.
   */
  public static final class style {
    private style() {}

    /**
     * AppTheme is 0x7f13000c while AppTheme_Button_Tonal is 0x7f130013. A shared name prefix
     * creates no link in the numbers; any relation between the two styles comes from the resources
     * they point to, not from these ints.
     */
    public static final int AppTheme = 0x7f13000c;

    public static final int AppTheme_Button_Tonal = 0x7f130013;

    /**
     * Last constant in the class, at 0x7f13039e. As with every field here, changing a value
     * affects only classes compiled after the change, since compile-time constants are copied into
     * the classes that use them.
     */
    public static final int Widget_AppTheme_BottomNavigationView = 0x7f13039e;
  }
}
