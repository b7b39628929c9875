/*
 * Maps each layout name to a fixed int ID, one public static final field per layout, so other code
 * can name a layout with a compile-time constant instead of a string. The class holds only these
 * constants and a private constructor, so it has no state and no call order. Every value shares
 * the upper 16 bits 0x7f0e. The lower 16 bits count up by one from 0x0000, following the ASCII
 * order of the field names, with no gaps and no repeats.
 */
package com.box.imtv;

/**
 * Final, and its only constructor is private, so the type cannot be subclassed or instantiated and
 * serves only as a namespace for the 352 constants below. Each field is a static final int set
 * from a literal, so Java treats it as a compile-time constant. Code that reads one gets the value
 * copied in when it is compiled and keeps that value until it is recompiled. For the same reason
 * these fields can be used as case labels in a switch.
 */
public final class R$layout {
  /**
   * First entry, with low half 0x0000. Each later field adds one: abc_action_bar_up_container is
   * 0x7f0e0001, and abc_tooltip below is 0x7f0e001b, entry 27.
   */
  public static final int abc_action_bar_title_item = 0x7f0e0000;

  public static final int abc_action_bar_up_container = 0x7f0e0001;

  public static final int abc_action_menu_item_layout = 0x7f0e0002;

  public static final int abc_action_menu_layout = 0x7f0e0003;

  public static final int abc_action_mode_bar = 0x7f0e0004;

  public static final int abc_action_mode_close_item_material = 0x7f0e0005;

  public static final int abc_activity_chooser_view = 0x7f0e0006;

  public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;

  public static final int abc_alert_dialog_material = 0x7f0e0009;

  public static final int abc_alert_dialog_title_material = 0x7f0e000a;

  public static final int abc_cascading_menu_item_layout = 0x7f0e000b;

  public static final int abc_dialog_title_material = 0x7f0e000c;

  public static final int abc_expanded_menu_layout = 0x7f0e000d;

  public static final int abc_list_menu_item_checkbox = 0x7f0e000e;

  public static final int abc_list_menu_item_icon = 0x7f0e000f;

  public static final int abc_list_menu_item_layout = 0x7f0e0010;

  public static final int abc_list_menu_item_radio = 0x7f0e0011;

  public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;

  public static final int abc_popup_menu_item_layout = 0x7f0e0013;

  public static final int abc_screen_content_include = 0x7f0e0014;

  public static final int abc_screen_simple = 0x7f0e0015;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;

  public static final int abc_screen_toolbar = 0x7f0e0017;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;

  public static final int abc_search_view = 0x7f0e0019;

  public static final int abc_select_dialog_material = 0x7f0e001a;

  public static final int abc_tooltip = 0x7f0e001b;

  /**
   * The count runs on from the abc_ names to the activity_ names without a break. abc_tooltip ends
   * at 0x001b and this field takes 0x001c, entry 28, because the order depends on the full name
   * and not on any prefix.
   */
  public static final int activity_binding_device = 0x7f0e001c;

  public static final int activity_language_select = 0x7f0e001d;

  public static final int activity_speech_recognize = 0x7f0e001e;

  public static final int brvah_quick_view_load_more = 0x7f0e001f;

  public static final int bvp_layout = 0x7f0e0020;

  public static final int camera = 0x7f0e0021;

  /**
   * Sorts before candidates_layout_view because '_' (0x5F) is lower than 's' (0x73) in ASCII. That
   * puts this field at 0x0022 and the next one at 0x0023.
   */
  public static final int candidate_zhuyin_preview = 0x7f0e0022;

  public static final int candidates_layout_view = 0x7f0e0023;

  public static final int category_item_layout = 0x7f0e0024;

  public static final int chuck_activity_main = 0x7f0e0025;

  public static final int chuck_activity_transaction = 0x7f0e0026;

  public static final int chuck_fragment_transaction_list = 0x7f0e0027;

  public static final int chuck_fragment_transaction_overview = 0x7f0e0028;

  public static final int chuck_fragment_transaction_payload = 0x7f0e0029;

  public static final int chuck_list_item_transaction = 0x7f0e002a;

  public static final int cover_controller_layout = 0x7f0e002b;

  public static final int cover_gesture_layout = 0x7f0e002c;

  public static final int cover_live_info_layout = 0x7f0e002d;

  public static final int cover_loading_layout = 0x7f0e002e;

  public static final int cover_playback_setting_layout = 0x7f0e002f;

  public static final int cover_player_controller_bottom_item_layout = 0x7f0e0030;

  public static final int cover_player_setting_layout = 0x7f0e0031;

  public static final int cover_setting_item_layout = 0x7f0e0032;

  public static final int cover_setting_layout = 0x7f0e0033;

  public static final int cr_main_layout = 0x7f0e0034;

  public static final int custom_dialog = 0x7f0e0035;

  public static final int design_bottom_navigation_item = 0x7f0e0036;

  public static final int design_bottom_sheet_dialog = 0x7f0e0037;

  public static final int design_layout_snackbar = 0x7f0e0038;

  public static final int design_layout_snackbar_include = 0x7f0e0039;

  public static final int design_layout_tab_icon = 0x7f0e003a;

  public static final int design_layout_tab_text = 0x7f0e003b;

  public static final int design_menu_item_action_area = 0x7f0e003c;

  public static final int design_navigation_item = 0x7f0e003d;

  public static final int design_navigation_item_header = 0x7f0e003e;

  public static final int design_navigation_item_separator = 0x7f0e003f;

  public static final int design_navigation_item_subheader = 0x7f0e0040;

  public static final int design_navigation_menu = 0x7f0e0041;

  public static final int design_navigation_menu_item = 0x7f0e0042;

  public static final int design_text_input_end_icon = 0x7f0e0043;

  public static final int design_text_input_start_icon = 0x7f0e0044;

  public static final int dialog_exit = 0x7f0e0045;

  public static final int dialog_exit_bg = 0x7f0e0046;

  public static final int dialog_filter = 0x7f0e0047;

  public static final int dialog_network_speed = 0x7f0e0048;

  public static final int dialog_subtitle_settings = 0x7f0e0049;

  public static final int epg_item_layout = 0x7f0e004a;

  public static final int exo_list_divider = 0x7f0e004b;

  public static final int exo_player_control_view = 0x7f0e004c;

  public static final int exo_player_view = 0x7f0e004d;

  public static final int exo_styled_player_control_ffwd_button = 0x7f0e004e;

  public static final int exo_styled_player_control_rewind_button = 0x7f0e004f;

  public static final int exo_styled_player_control_view = 0x7f0e0050;

  public static final int exo_styled_player_view = 0x7f0e0051;

  public static final int exo_styled_settings_list = 0x7f0e0052;

  public static final int exo_styled_settings_list_item = 0x7f0e0053;

  public static final int exo_styled_sub_settings_list_item = 0x7f0e0054;

  public static final int exo_track_selection_dialog = 0x7f0e0055;

  public static final int expand_button = 0x7f0e0056;

  public static final int feedback_dialog_layout = 0x7f0e0057;

  public static final int feedback_layout = 0x7f0e0058;

  public static final int filter_row_category_item_layout = 0x7f0e0059;

  public static final int filter_row_item_layout = 0x7f0e005a;

  public static final int filter_type_item_layout = 0x7f0e005b;

  public static final int fragment_capture = 0x7f0e005c;

  public static final int fragment_content = 0x7f0e005d;

  public static final int fragment_history = 0x7f0e005e;

  public static final int head_browse_title_view = 0x7f0e005f;

  public static final int history_activity_layout = 0x7f0e0060;

  public static final int history_video_itme_layout = 0x7f0e0061;

  public static final int img_row_header = 0x7f0e0062;

  public static final int item_app_card_horizontal_layout = 0x7f0e0063;

  public static final int item_app_card_layout = 0x7f0e0064;

  public static final int item_app_installed = 0x7f0e0065;

  public static final int item_banner_view = 0x7f0e0066;

  public static final int item_candidate_layout = 0x7f0e0067;

  public static final int item_channel_preview_list = 0x7f0e0068;

  public static final int item_episode_content_layout = 0x7f0e0069;

  public static final int item_episode_group_layout = 0x7f0e006a;

  public static final int item_episodes_content_layout = 0x7f0e006b;

  public static final int item_for_custom_spinner = 0x7f0e006c;

  public static final int item_live_setting = 0x7f0e006d;

  public static final int item_live_setting_group = 0x7f0e006e;

  public static final int item_recommend_layout = 0x7f0e006f;

  public static final int item_system_setting_layout = 0x7f0e0070;

  public static final int item_tab_title = 0x7f0e0071;

  public static final int item_type_ad = 0x7f0e0072;

  public static final int item_type_footer_layout = 0x7f0e0073;

  public static final int item_type_grid_layout = 0x7f0e0074;

  public static final int item_type_item_layout = 0x7f0e0075;

  public static final int item_type_scroll_text = 0x7f0e0076;

  /**
   * The item_view_ fields are ordered by the spelled-out word, not by the number it names: eight,
   * five, four, live, live_preview, one, setting, seven, six, three, two, zero. This field is
   * 0x0077, entry 119, while item_view_zero_layout comes last in the group at 0x0082, entry 130.
   */
  public static final int item_view_eight_layout = 0x7f0e0077;

  public static final int item_view_five_layout = 0x7f0e0078;

  public static final int item_view_four_layout = 0x7f0e0079;

  public static final int item_view_live_layout = 0x7f0e007a;

  public static final int item_view_live_preview_layout = 0x7f0e007b;

  public static final int item_view_one_layout = 0x7f0e007c;

  public static final int item_view_setting_layout = 0x7f0e007d;

  public static final int item_view_seven_layout = 0x7f0e007e;

  public static final int item_view_six_layout = 0x7f0e007f;

  public static final int item_view_three_layout = 0x7f0e0080;

  public static final int item_view_two_layout = 0x7f0e0081;

  public static final int item_view_zero_layout = 0x7f0e0082;

  public static final int kefu_dialog_layout = 0x7f0e0083;

  public static final int launcher_layout = 0x7f0e0084;

  public static final int layout_close_cover = 0x7f0e0085;

  public static final int layout_controller_cover = 0x7f0e0086;

  public static final int layout_dialog = 0x7f0e0087;

  public static final int layout_episode_cover = 0x7f0e0088;

  public static final int layout_floating_scroll_textview = 0x7f0e0089;

  public static final int layout_gesture_cover = 0x7f0e008a;

  public static final int layout_img_constra = 0x7f0e008b;

  public static final int layout_img_qrcode = 0x7f0e008c;

  public static final int layout_loading_cover = 0x7f0e008d;

  public static final int layout_subtitle_cover = 0x7f0e008e;

  public static final int layout_video_debug = 0x7f0e008f;

  public static final int layout_vod_top_option = 0x7f0e0090;

  /**
   * Opens a run of lb_ fields from 0x0091, entry 145, up to lb_video_surface at 0x00cb, entry 203.
   * That is 203 − 145 + 1 = 59 consecutive IDs, placed before the leanback_ names because 'b'
   * sorts below 'e'.
   */
  public static final int lb_action_1_line = 0x7f0e0091;

  public static final int lb_action_2_lines = 0x7f0e0092;

  public static final int lb_background_window = 0x7f0e0093;

  public static final int lb_browse_fragment = 0x7f0e0094;

  public static final int lb_browse_title = 0x7f0e0095;

  public static final int lb_control_bar = 0x7f0e0096;

  public static final int lb_control_button_primary = 0x7f0e0097;

  public static final int lb_control_button_secondary = 0x7f0e0098;

  public static final int lb_details_description = 0x7f0e0099;

  public static final int lb_details_fragment = 0x7f0e009a;

  public static final int lb_details_overview = 0x7f0e009b;

  public static final int lb_divider = 0x7f0e009c;

  public static final int lb_error_fragment = 0x7f0e009d;

  public static final int lb_fullwidth_details_overview = 0x7f0e009e;

  public static final int lb_fullwidth_details_overview_logo = 0x7f0e009f;

  public static final int lb_guidance = 0x7f0e00a0;

  public static final int lb_guidedactions = 0x7f0e00a1;

  public static final int lb_guidedactions_datepicker_item = 0x7f0e00a2;

  public static final int lb_guidedactions_item = 0x7f0e00a3;

  public static final int lb_guidedbuttonactions = 0x7f0e00a4;

  public static final int lb_guidedstep_background = 0x7f0e00a5;

  public static final int lb_guidedstep_fragment = 0x7f0e00a6;

  public static final int lb_header = 0x7f0e00a7;

  public static final int lb_headers_fragment = 0x7f0e00a8;

  public static final int lb_image_card_view = 0x7f0e00a9;

  public static final int lb_image_card_view_themed_badge_left = 0x7f0e00aa;

  public static final int lb_image_card_view_themed_badge_right = 0x7f0e00ab;

  public static final int lb_image_card_view_themed_content = 0x7f0e00ac;

  public static final int lb_image_card_view_themed_title = 0x7f0e00ad;

  public static final int lb_list_row = 0x7f0e00ae;

  public static final int lb_list_row_hovercard = 0x7f0e00af;

  public static final int lb_media_item_number_view_flipper = 0x7f0e00b0;

  public static final int lb_media_list_header = 0x7f0e00b1;

  public static final int lb_onboarding_fragment = 0x7f0e00b2;

  public static final int lb_picker = 0x7f0e00b3;

  public static final int lb_picker_column = 0x7f0e00b4;

  public static final int lb_picker_item = 0x7f0e00b5;

  public static final int lb_picker_separator = 0x7f0e00b6;

  public static final int lb_playback_controls = 0x7f0e00b7;

  public static final int lb_playback_controls_row = 0x7f0e00b8;

  public static final int lb_playback_fragment = 0x7f0e00b9;

  public static final int lb_playback_now_playing_bars = 0x7f0e00ba;

  public static final int lb_playback_transport_controls = 0x7f0e00bb;

  public static final int lb_playback_transport_controls_row = 0x7f0e00bc;

  public static final int lb_row_container = 0x7f0e00bd;

  public static final int lb_row_header = 0x7f0e00be;

  public static final int lb_row_media_item = 0x7f0e00bf;

  public static final int lb_row_media_item_action = 0x7f0e00c0;

  public static final int lb_rows_fragment = 0x7f0e00c1;

  public static final int lb_search_bar = 0x7f0e00c2;

  public static final int lb_search_fragment = 0x7f0e00c3;

  public static final int lb_search_orb = 0x7f0e00c4;

  public static final int lb_section_header = 0x7f0e00c5;

  public static final int lb_shadow = 0x7f0e00c6;

  public static final int lb_speech_orb = 0x7f0e00c7;

  public static final int lb_title_view = 0x7f0e00c8;

  public static final int lb_vertical_grid = 0x7f0e00c9;

  public static final int lb_vertical_grid_fragment = 0x7f0e00ca;

  public static final int lb_video_surface = 0x7f0e00cb;

  public static final int leanback_list_preference_fragment = 0x7f0e00cc;

  public static final int leanback_list_preference_item_multi = 0x7f0e00cd;

  public static final int leanback_list_preference_item_single = 0x7f0e00ce;

  public static final int leanback_preference = 0x7f0e00cf;

  public static final int leanback_preference_category = 0x7f0e00d0;

  public static final int leanback_preference_fragment = 0x7f0e00d1;

  public static final int leanback_preference_information = 0x7f0e00d2;

  public static final int leanback_preference_widget_seekbar = 0x7f0e00d3;

  public static final int leanback_preferences_list = 0x7f0e00d4;

  public static final int leanback_settings_fragment = 0x7f0e00d5;

  public static final int live_channel_group_layout = 0x7f0e00d6;

  public static final int live_channel_item_layout = 0x7f0e00d7;

  public static final int live_channel_layout = 0x7f0e00d8;

  public static final int live_info_hint_layout = 0x7f0e00d9;

  public static final int live_setting_item_layout = 0x7f0e00da;

  public static final int load_view = 0x7f0e00db;

  public static final int login_dialog_layout = 0x7f0e00dc;

  public static final int login_layout = 0x7f0e00dd;

  /**
   * Entry 222 (0xde). It lies between login_layout at 0xdd and material_chip_input_combo at 0xdf,
   * following the ASCII order of 'l', 'ma' and 'mat'.
   */
  public static final int main_layout = 0x7f0e00de;

  public static final int material_chip_input_combo = 0x7f0e00df;

  public static final int material_clock_display = 0x7f0e00e0;

  public static final int material_clock_display_divider = 0x7f0e00e1;

  public static final int material_clock_period_toggle = 0x7f0e00e2;

  public static final int material_clock_period_toggle_land = 0x7f0e00e3;

  public static final int material_clockface_textview = 0x7f0e00e4;

  public static final int material_clockface_view = 0x7f0e00e5;

  public static final int material_radial_view_group = 0x7f0e00e6;

  public static final int material_textinput_timepicker = 0x7f0e00e7;

  public static final int material_time_chip = 0x7f0e00e8;

  public static final int material_time_input = 0x7f0e00e9;

  public static final int material_timepicker = 0x7f0e00ea;

  public static final int material_timepicker_dialog = 0x7f0e00eb;

  public static final int material_timepicker_textinput_display = 0x7f0e00ec;

  public static final int more_video_item_layout = 0x7f0e00ed;

  public static final int more_video_layout = 0x7f0e00ee;

  public static final int movie_detail_layout = 0x7f0e00ef;

  public static final int mtrl_alert_dialog = 0x7f0e00f0;

  public static final int mtrl_alert_dialog_actions = 0x7f0e00f1;

  public static final int mtrl_alert_dialog_title = 0x7f0e00f2;

  public static final int mtrl_alert_select_dialog_item = 0x7f0e00f3;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0e00f4;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0e00f5;

  public static final int mtrl_calendar_day = 0x7f0e00f6;

  public static final int mtrl_calendar_day_of_week = 0x7f0e00f7;

  public static final int mtrl_calendar_days_of_week = 0x7f0e00f8;

  public static final int mtrl_calendar_horizontal = 0x7f0e00f9;

  public static final int mtrl_calendar_month = 0x7f0e00fa;

  public static final int mtrl_calendar_month_labeled = 0x7f0e00fb;

  public static final int mtrl_calendar_month_navigation = 0x7f0e00fc;

  public static final int mtrl_calendar_months = 0x7f0e00fd;

  public static final int mtrl_calendar_vertical = 0x7f0e00fe;

  public static final int mtrl_calendar_year = 0x7f0e00ff;

  /**
   * mtrl_calendar_year above is 0x00ff, entry 255, and this field is 0x0100. The count passes one
   * byte but stays inside the 16-bit low half, so the upper 0x7f0e is unchanged.
   */
  public static final int mtrl_layout_snackbar = 0x7f0e0100;

  public static final int mtrl_layout_snackbar_include = 0x7f0e0101;

  public static final int mtrl_navigation_rail_item = 0x7f0e0102;

  public static final int mtrl_picker_actions = 0x7f0e0103;

  public static final int mtrl_picker_dialog = 0x7f0e0104;

  public static final int mtrl_picker_fullscreen = 0x7f0e0105;

  public static final int mtrl_picker_header_dialog = 0x7f0e0106;

  public static final int mtrl_picker_header_fullscreen = 0x7f0e0107;

  public static final int mtrl_picker_header_selection_text = 0x7f0e0108;

  public static final int mtrl_picker_header_title_text = 0x7f0e0109;

  public static final int mtrl_picker_header_toggle = 0x7f0e010a;

  public static final int mtrl_picker_text_input_date = 0x7f0e010b;

  public static final int mtrl_picker_text_input_date_range = 0x7f0e010c;

  /**
   * Entry 269 (0x10d). It starts the notification_ group, which runs to
   * notification_template_part_time at 0x11b, entry 283.
   */
  public static final int notification_action = 0x7f0e010d;

  public static final int notification_action_tombstone = 0x7f0e010e;

  public static final int notification_media_action = 0x7f0e010f;

  public static final int notification_media_cancel_action = 0x7f0e0110;

  public static final int notification_template_big_media = 0x7f0e0111;

  public static final int notification_template_big_media_custom = 0x7f0e0112;

  public static final int notification_template_big_media_narrow = 0x7f0e0113;

  public static final int notification_template_big_media_narrow_custom = 0x7f0e0114;

  public static final int notification_template_custom_big = 0x7f0e0115;

  public static final int notification_template_icon_group = 0x7f0e0116;

  public static final int notification_template_lines_media = 0x7f0e0117;

  public static final int notification_template_media = 0x7f0e0118;

  public static final int notification_template_media_custom = 0x7f0e0119;

  public static final int notification_template_part_chronometer = 0x7f0e011a;

  public static final int notification_template_part_time = 0x7f0e011b;

  public static final int password_dialog_layout = 0x7f0e011c;

  public static final int playback_item_layout = 0x7f0e011d;

  public static final int playback_layout = 0x7f0e011e;

  public static final int player_layout = 0x7f0e011f;

  public static final int player_menu_setting_cover = 0x7f0e0120;

  public static final int player_remote = 0x7f0e0121;

  public static final int player_setting_group_item_layout = 0x7f0e0122;

  public static final int popup_window = 0x7f0e0123;

  /**
   * A name that is a prefix of others sorts before them. So preference, at 0x0124 (entry 292),
   * comes ahead of preference_category at 0x0125.
   */
  public static final int preference = 0x7f0e0124;

  public static final int preference_category = 0x7f0e0125;

  public static final int preference_category_material = 0x7f0e0126;

  public static final int preference_dialog_edittext = 0x7f0e0127;

  public static final int preference_dropdown = 0x7f0e0128;

  public static final int preference_dropdown_material = 0x7f0e0129;

  public static final int preference_information = 0x7f0e012a;

  public static final int preference_information_material = 0x7f0e012b;

  public static final int preference_list_fragment = 0x7f0e012c;

  public static final int preference_material = 0x7f0e012d;

  public static final int preference_recyclerview = 0x7f0e012e;

  public static final int preference_widget_checkbox = 0x7f0e012f;

  public static final int preference_widget_seekbar = 0x7f0e0130;

  public static final int preference_widget_seekbar_material = 0x7f0e0131;

  public static final int preference_widget_switch = 0x7f0e0132;

  public static final int preference_widget_switch_compat = 0x7f0e0133;

  /**
   * Same rule as preference. search takes 0x0134, entry 308, ahead of search_activity_layout at
   * 0x0135.
   */
  public static final int search = 0x7f0e0134;

  public static final int search_activity_layout = 0x7f0e0135;

  public static final int search_video_item_layout = 0x7f0e0136;

  public static final int select_dialog_item_material = 0x7f0e0137;

  public static final int select_dialog_multichoice_material = 0x7f0e0138;

  public static final int select_dialog_singlechoice_material = 0x7f0e0139;

  public static final int setting_layout = 0x7f0e013a;

  public static final int softkey_layout_view = 0x7f0e013b;

  public static final int splash_activity_layout = 0x7f0e013c;

  public static final int support_simple_spinner_dropdown_item = 0x7f0e013d;

  public static final int surface_view = 0x7f0e013e;

  public static final int tab_layout_tab_icon = 0x7f0e013f;

  public static final int tab_layout_tab_text = 0x7f0e0140;

  public static final int tag_itam_view_layout = 0x7f0e0141;

  public static final int test_action_chip = 0x7f0e0142;

  public static final int test_chip_zero_corner_radius = 0x7f0e0143;

  public static final int test_design_checkbox = 0x7f0e0144;

  public static final int test_design_radiobutton = 0x7f0e0145;

  public static final int test_navigation_bar_item_layout = 0x7f0e0146;

  public static final int test_reflow_chipgroup = 0x7f0e0147;

  public static final int test_toolbar = 0x7f0e0148;

  public static final int test_toolbar_custom_background = 0x7f0e0149;

  public static final int test_toolbar_elevation = 0x7f0e014a;

  public static final int test_toolbar_surface = 0x7f0e014b;

  public static final int text_view_with_line_height_from_appearance = 0x7f0e014c;

  public static final int text_view_with_line_height_from_layout = 0x7f0e014d;

  public static final int text_view_with_line_height_from_style = 0x7f0e014e;

  public static final int text_view_with_theme_line_height = 0x7f0e014f;

  /**
   * Follows text_view_with_theme_line_height because at the first difference '_' (0x5F) is below
   * 'o' (0x6F) in ASCII.
   */
  public static final int text_view_without_line_height = 0x7f0e0150;

  public static final int texture_view = 0x7f0e0151;

  public static final int tv_live_layout = 0x7f0e0152;

  public static final int tv_live_player_layout = 0x7f0e0153;

  public static final int type_eight_layout = 0x7f0e0154;

  public static final int type_home_layout = 0x7f0e0155;

  public static final int type_seven_layout = 0x7f0e0156;

  public static final int type_vertical_presenter_layout = 0x7f0e0157;

  public static final int update_dialog_layout = 0x7f0e0158;

  public static final int utils_toast_view = 0x7f0e0159;

  /**
   * Precedes video_detail_layout because 'b' sorts below 'l'. That gives 0x015a to this field and
   * 0x015b to the next.
   */
  public static final int video_detail_bak_layout = 0x7f0e015a;

  public static final int video_detail_layout = 0x7f0e015b;

  public static final int video_surface_fragment = 0x7f0e015c;

  public static final int view_ten_content_layout = 0x7f0e015d;

  public static final int vlc_video_layout = 0x7f0e015e;

  /**
   * Last entry, 0x015f, entry 351. With the first at 0x0000, every layout ID here lies from
   * 0x7f0e0000 to 0x7f0e015f. Since the top byte 0x7f is below 0x80, each value is a positive int
   * and none is zero.
   */
  public static final int week_item_layout = 0x7f0e015f;

  /**
   * The only constructor, so outside code cannot call new R$layout(). Everything here is reached
   * through the static fields.
   */
  private R$layout() {}
}
