/*
 * Gives each of the app's drawable resources a named integer constant, so code can pass a name
 * such as ic_launcher to Android calls like Resources.getDrawable, ContextCompat.getDrawable or
 * View.setBackgroundResource instead of a raw number. The class has no methods, holds no state
 * beyond these constants, and cannot be instantiated or subclassed. The 421 values run
 * consecutively from 0x7f080007 to 0x7f0801ab, increasing by one per field in the order the names
 * are listed. That order is a plain character-code sort of the field names. Every field is a
 * compile-time constant, so Java copies its value into each class that reads it, and a changed
 * number here reaches callers only after they are compiled again.
 */
package com.box.imtv;

/**
 * The class is final and its only constructor is private, so it acts purely as a holder of static
 * values, and callers refer to fields through the class name, for example R$drawable.window_bg.
 * Each field is a plain int. The compiler therefore cannot tell a drawable identifier from any
 * other int, and passing one of these values where a different kind of identifier is expected
 * still compiles.
 */
public final class R$drawable {
  /**
   * The run starts at 0x7f080007, not at 0x7f080000, so none of the seven lower numbers in this
   * block has a field here. A field's value is the first value plus its zero-based position in the
   * list. abc_btn_check_material is at position 3, so its value is 0x7f080007 + 3 = 0x7f08000a,
   * which matches its declaration.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  /**
   * abc_btn_check_material comes before abc_btn_check_material_anim because a name that is a
   * prefix of another sorts first. The same rule places the plain variant ahead of the _anim
   * variant for the radio pair below.
   */
  public static final int abc_btn_check_material = 0x7f08000a;
  
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  
  public static final int abc_btn_colored_material = 0x7f08000e;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  
  public static final int abc_btn_radio_material = 0x7f080010;
  
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  
  public static final int abc_cab_background_top_material = 0x7f080017;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  
  public static final int abc_control_background_material = 0x7f080019;
  
  public static final int abc_dialog_material_background = 0x7f08001a;
  
  public static final int abc_edit_text_material = 0x7f08001b;
  
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  
  public static final int abc_ic_clear_material = 0x7f08001e;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  
  public static final int abc_ic_search_api_material = 0x7f080027;
  
  /**
   * The star icons come in 16dp, 36dp and 48dp sizes. Each size has its own identifier, so a
   * caller must name the size it wants. The full-star set (0x7f080028 to 0x7f08002a) sorts before
   * the half-star set because "black" precedes "half" at the first differing character.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080028;
  
  public static final int abc_ic_star_black_36dp = 0x7f080029;
  
  public static final int abc_ic_star_black_48dp = 0x7f08002a;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
  
  public static final int abc_ic_voice_search_api_material = 0x7f08002e;
  
  public static final int abc_item_background_holo_dark = 0x7f08002f;
  
  public static final int abc_item_background_holo_light = 0x7f080030;
  
  public static final int abc_list_divider_material = 0x7f080031;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
  
  public static final int abc_list_focused_holo = 0x7f080033;
  
  public static final int abc_list_longpressed_holo = 0x7f080034;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080035;
  
  public static final int abc_list_pressed_holo_light = 0x7f080036;
  
  /**
   * The abc_list_selector_ names are ordered background_transition, then disabled, then holo. They
   * fall in one ascending run from 0x7f080037 to 0x7f08003c, with each dark/light pair on adjacent
   * numbers.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
  
  public static final int abc_list_selector_holo_dark = 0x7f08003b;
  
  public static final int abc_list_selector_holo_light = 0x7f08003c;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
  
  public static final int abc_ratingbar_indicator_material = 0x7f08003f;
  
  public static final int abc_ratingbar_material = 0x7f080040;
  
  public static final int abc_ratingbar_small_material = 0x7f080041;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
  
  public static final int abc_seekbar_thumb_material = 0x7f080047;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080048;
  
  public static final int abc_seekbar_track_material = 0x7f080049;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
  
  public static final int abc_spinner_textfield_background_material = 0x7f08004b;
  
  public static final int abc_switch_thumb_material = 0x7f08004c;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
  
  public static final int abc_tab_indicator_material = 0x7f08004e;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
  
  public static final int abc_text_cursor_material = 0x7f080050;
  
  /**
   * abc_text_select_handle_ fields sort before abc_textfield_ fields because, after the shared
   * "abc_text", the underscore (character code 0x5f) precedes the letter 'f'.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
  
  public static final int abc_textfield_search_material = 0x7f08005b;
  
  /**
   * abc_vector_test is at position 85, so its value is 0x7f080007 + 85 = 0x7f08005c. It is the
   * last field with the abc_ prefix, which covers 86 fields in total.
   */
  public static final int abc_vector_test = 0x7f08005c;
  
  /**
   * The numbering carries straight on across the prefix change: abc_vector_test is 0x7f08005c and
   * account_selector is 0x7f08005d. The next name sorts after the abc_ names because its second
   * character, 'c', follows 'b'.
   */
  public static final int account_selector = 0x7f08005d;
  
  public static final int app_card_selector_bg = 0x7f08005e;
  
  public static final int app_selector_bg = 0x7f08005f;
  
  public static final int apps_market_bg = 0x7f080060;
  
  public static final int audio_lable_bg = 0x7f080061;
  
  public static final int avd_hide_password = 0x7f080062;
  
  public static final int avd_show_password = 0x7f080063;
  
  public static final int bg_app_no_focus = 0x7f080064;
  
  public static final int bg_app_yes_focus = 0x7f080065;
  
  public static final int bg_item_candidate = 0x7f080066;
  
  public static final int bg_item_candidate_selector = 0x7f080067;
  
  public static final int bg_shape_default = 0x7f080068;
  
  /**
   * The two brvah_ fields sit between bg_shape_default and btn_checkbox_checked_mtrl only because
   * of sort order: 'r' falls between 'g' and 't' at the second character. The prefix does not
   * group them apart from their neighbours.
   */
  public static final int brvah_sample_footer_loading = 0x7f080069;
  
  public static final int brvah_sample_footer_loading_progress = 0x7f08006a;
  
  public static final int btn_checkbox_checked_mtrl = 0x7f08006b;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006c;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08006d;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006e;
  
  public static final int btn_radio_off_mtrl = 0x7f08006f;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080070;
  
  public static final int btn_radio_on_mtrl = 0x7f080071;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080072;
  
  /**
   * button_default_bg (0x7f080073) directly follows btn_radio_on_to_off_mtrl_animation
   * (0x7f080072) because "btn" sorts before "but", with 'n' preceding 'u' at the third character.
   */
  public static final int button_default_bg = 0x7f080073;
  
  public static final int button_selected_bg = 0x7f080074;
  
  public static final int button_selector = 0x7f080075;
  
  public static final int candidate_bg_select2 = 0x7f080076;
  
  public static final int channel_live_default_selector = 0x7f080077;
  
  /**
   * The five chuck_ icons take the consecutive values 0x7f080078 to 0x7f08007c. Each is a separate
   * 24dp identifier, and none of them shares a value with any other field.
   */
  public static final int chuck_ic_delete_white_24dp = 0x7f080078;
  
  public static final int chuck_ic_https_grey_24dp = 0x7f080079;
  
  public static final int chuck_ic_notification_white_24dp = 0x7f08007a;
  
  public static final int chuck_ic_search_white_24dp = 0x7f08007b;
  
  public static final int chuck_ic_share_white_24dp = 0x7f08007c;
  
  public static final int composing_area_bg = 0x7f08007d;
  
  public static final int cover_info_shape_bg = 0x7f08007e;
  
  /**
   * The defaulf_ names sort before the default_ names because 'f' precedes 't' at the seventh
   * character. So defaulf_unselected_shape is 0x7f080081 and default_icon_bg is 0x7f080082. A
   * lookup must use the spelling exactly as declared, because the field name is the only handle on
   * the value.
   */
  public static final int defaulf_selected_shape = 0x7f08007f;
  
  public static final int defaulf_special_unselected_shape = 0x7f080080;
  
  public static final int defaulf_unselected_shape = 0x7f080081;
  
  public static final int default_icon_bg = 0x7f080082;
  
  public static final int default_selector = 0x7f080083;
  
  public static final int default_selector_bg = 0x7f080084;
  
  public static final int default_tag_selector_bg = 0x7f080085;
  
  public static final int definition_4k_lable_bg = 0x7f080086;
  
  public static final int definition_lable_bg = 0x7f080087;
  
  /**
   * The five design_ fields run from 0x7f080088 to 0x7f08008c. design_ic_visibility and
   * design_ic_visibility_off are distinct values, even though one name is a prefix of the other.
   */
  public static final int design_fab_background = 0x7f080088;
  
  public static final int design_ic_visibility = 0x7f080089;
  
  public static final int design_ic_visibility_off = 0x7f08008a;
  
  public static final int design_password_eye = 0x7f08008b;
  
  public static final int design_snackbar_background = 0x7f08008c;
  
  public static final int dialog_button_selector_bg = 0x7f08008d;
  
  public static final int download_progress = 0x7f08008e;
  
  public static final int edit_text_bg_activated = 0x7f08008f;
  
  public static final int edit_text_bg_normal = 0x7f080090;
  
  public static final int edit_text_selector = 0x7f080091;
  
  public static final int exit_button_bg = 0x7f080092;
  
  public static final int exit_dialog_bg = 0x7f080093;
  
  /**
   * The exo_ prefix is the largest group here, with 79 fields from exo_controls_fastforward
   * (0x7f080094) to exo_styled_controls_vr (0x7f0800e2). The controls_, ic_, icon_, notification_
   * and styled_controls_ subsets reuse many of the same action words, yet each subset has its own
   * identifiers. Picking the wrong subset therefore loads a different drawable with no
   * compile-time error.
   */
  public static final int exo_controls_fastforward = 0x7f080094;
  
  public static final int exo_controls_fullscreen_enter = 0x7f080095;
  
  public static final int exo_controls_fullscreen_exit = 0x7f080096;
  
  public static final int exo_controls_next = 0x7f080097;
  
  public static final int exo_controls_pause = 0x7f080098;
  
  public static final int exo_controls_play = 0x7f080099;
  
  public static final int exo_controls_previous = 0x7f08009a;
  
  public static final int exo_controls_repeat_all = 0x7f08009b;
  
  public static final int exo_controls_repeat_off = 0x7f08009c;
  
  public static final int exo_controls_repeat_one = 0x7f08009d;
  
  public static final int exo_controls_rewind = 0x7f08009e;
  
  public static final int exo_controls_shuffle_off = 0x7f08009f;
  
  public static final int exo_controls_shuffle_on = 0x7f0800a0;
  
  public static final int exo_controls_vr = 0x7f0800a1;
  
  public static final int exo_edit_mode_logo = 0x7f0800a2;
  
  public static final int exo_ic_audiotrack = 0x7f0800a3;
  
  public static final int exo_ic_check = 0x7f0800a4;
  
  public static final int exo_ic_chevron_left = 0x7f0800a5;
  
  public static final int exo_ic_chevron_right = 0x7f0800a6;
  
  public static final int exo_ic_default_album_image = 0x7f0800a7;
  
  public static final int exo_ic_forward = 0x7f0800a8;
  
  public static final int exo_ic_fullscreen_enter = 0x7f0800a9;
  
  public static final int exo_ic_fullscreen_exit = 0x7f0800aa;
  
  public static final int exo_ic_pause_circle_filled = 0x7f0800ab;
  
  public static final int exo_ic_play_circle_filled = 0x7f0800ac;
  
  public static final int exo_ic_rewind = 0x7f0800ad;
  
  public static final int exo_ic_settings = 0x7f0800ae;
  
  public static final int exo_ic_skip_next = 0x7f0800af;
  
  public static final int exo_ic_skip_previous = 0x7f0800b0;
  
  public static final int exo_ic_speed = 0x7f0800b1;
  
  public static final int exo_ic_subtitle_off = 0x7f0800b2;
  
  public static final int exo_ic_subtitle_on = 0x7f0800b3;
  
  /**
   * exo_ic_subtitle_on (0x7f0800b3) is immediately followed by exo_icon_circular_play
   * (0x7f0800b4). The underscore after "exo_ic" sorts before the letter 'o', so every exo_ic_ name
   * precedes every exo_icon_ name.
   */
  public static final int exo_icon_circular_play = 0x7f0800b4;
  
  public static final int exo_icon_fastforward = 0x7f0800b5;
  
  public static final int exo_icon_fullscreen_enter = 0x7f0800b6;
  
  public static final int exo_icon_fullscreen_exit = 0x7f0800b7;
  
  public static final int exo_icon_next = 0x7f0800b8;
  
  public static final int exo_icon_pause = 0x7f0800b9;
  
  public static final int exo_icon_play = 0x7f0800ba;
  
  public static final int exo_icon_previous = 0x7f0800bb;
  
  public static final int exo_icon_repeat_all = 0x7f0800bc;
  
  public static final int exo_icon_repeat_off = 0x7f0800bd;
  
  public static final int exo_icon_repeat_one = 0x7f0800be;
  
  public static final int exo_icon_rewind = 0x7f0800bf;
  
  public static final int exo_icon_shuffle_off = 0x7f0800c0;
  
  public static final int exo_icon_shuffle_on = 0x7f0800c1;
  
  public static final int exo_icon_stop = 0x7f0800c2;
  
  public static final int exo_icon_vr = 0x7f0800c3;
  
  /**
   * The exo_notification_ fields include a small_icon entry that has no counterpart among the
   * exo_icon_ names. Code that swaps between these sets cannot assume a matching name exists in
   * each.
   */
  public static final int exo_notification_fastforward = 0x7f0800c4;
  
  public static final int exo_notification_next = 0x7f0800c5;
  
  public static final int exo_notification_pause = 0x7f0800c6;
  
  public static final int exo_notification_play = 0x7f0800c7;
  
  public static final int exo_notification_previous = 0x7f0800c8;
  
  public static final int exo_notification_rewind = 0x7f0800c9;
  
  public static final int exo_notification_small_icon = 0x7f0800ca;
  
  public static final int exo_notification_stop = 0x7f0800cb;
  
  public static final int exo_rounded_rectangle = 0x7f0800cc;
  
  public static final int exo_styled_controls_audiotrack = 0x7f0800cd;
  
  public static final int exo_styled_controls_check = 0x7f0800ce;
  
  public static final int exo_styled_controls_fastforward = 0x7f0800cf;
  
  public static final int exo_styled_controls_fullscreen_enter = 0x7f0800d0;
  
  public static final int exo_styled_controls_fullscreen_exit = 0x7f0800d1;
  
  public static final int exo_styled_controls_next = 0x7f0800d2;
  
  public static final int exo_styled_controls_overflow_hide = 0x7f0800d3;
  
  public static final int exo_styled_controls_overflow_show = 0x7f0800d4;
  
  public static final int exo_styled_controls_pause = 0x7f0800d5;
  
  public static final int exo_styled_controls_play = 0x7f0800d6;
  
  public static final int exo_styled_controls_previous = 0x7f0800d7;
  
  public static final int exo_styled_controls_repeat_all = 0x7f0800d8;
  
  public static final int exo_styled_controls_repeat_off = 0x7f0800d9;
  
  public static final int exo_styled_controls_repeat_one = 0x7f0800da;
  
  public static final int exo_styled_controls_rewind = 0x7f0800db;
  
  public static final int exo_styled_controls_settings = 0x7f0800dc;
  
  public static final int exo_styled_controls_shuffle_off = 0x7f0800dd;
  
  public static final int exo_styled_controls_shuffle_on = 0x7f0800de;
  
  public static final int exo_styled_controls_speed = 0x7f0800df;
  
  public static final int exo_styled_controls_subtitle_off = 0x7f0800e0;
  
  public static final int exo_styled_controls_subtitle_on = 0x7f0800e1;
  
  public static final int exo_styled_controls_vr = 0x7f0800e2;
  
  /**
   * After the exo_ block the list returns to names without a shared prefix, starting at
   * 0x7f0800e3. The single-step increase continues unbroken.
   */
  public static final int feedback_submit_selector = 0x7f0800e3;
  
  public static final int filter_item_selector = 0x7f0800e4;
  
  public static final int filter_item_special_selector = 0x7f0800e5;
  
  /**
   * The three focus_selected_selector_style_ fields take 0x7f0800e6 to 0x7f0800e8, in suffix order
   * 1, 2, 3. The three selected_bg_focus_style_ fields further down follow the same pattern at
   * 0x7f08017c to 0x7f08017e.
   */
  public static final int focus_selected_selector_style_1 = 0x7f0800e6;
  
  public static final int focus_selected_selector_style_2 = 0x7f0800e7;
  
  public static final int focus_selected_selector_style_3 = 0x7f0800e8;
  
  public static final int gradient_bg_1 = 0x7f0800e9;
  
  public static final int guide_bg = 0x7f0800ea;
  
  /**
   * ic_4g_mobiledata is the first ic_ field because a digit sorts before any lowercase letter. It
   * takes 0x7f0800eb, and the ic_ names then continue to ic_voice at 0x7f080108.
   */
  public static final int ic_4g_mobiledata = 0x7f0800eb;
  
  /**
   * Each arrow direction has a plain and a _selected identifier on adjacent values, for example
   * ic_arrow_left 0x7f0800ef and ic_arrow_left_selected 0x7f0800f0. Down also has a _24dp variant,
   * so that direction has three values.
   */
  public static final int ic_arrow_down = 0x7f0800ec;
  
  public static final int ic_arrow_down_24dp = 0x7f0800ed;
  
  public static final int ic_arrow_down_selected = 0x7f0800ee;
  
  public static final int ic_arrow_left = 0x7f0800ef;
  
  public static final int ic_arrow_left_selected = 0x7f0800f0;
  
  public static final int ic_arrow_right = 0x7f0800f1;
  
  public static final int ic_arrow_right_selected = 0x7f0800f2;
  
  public static final int ic_arrow_up = 0x7f0800f3;
  
  public static final int ic_arrow_up_selected = 0x7f0800f4;
  
  public static final int ic_check = 0x7f0800f5;
  
  public static final int ic_check_circle = 0x7f0800f6;
  
  public static final int ic_clear = 0x7f0800f7;
  
  public static final int ic_clock_black_24dp = 0x7f0800f8;
  
  public static final int ic_delete = 0x7f0800f9;
  
  public static final int ic_exit_to_app = 0x7f0800fa;
  
  public static final int ic_keyboard_black_24dp = 0x7f0800fb;
  
  /**
   * ic_launcher is at position 245, giving 0x7f080007 + 245 = 0x7f0800fc. Its _background and
   * _foreground companions take the next two values because each name extends ic_launcher and so
   * sorts right after it.
   */
  public static final int ic_launcher = 0x7f0800fc;
  
  public static final int ic_launcher_background = 0x7f0800fd;
  
  public static final int ic_launcher_foreground = 0x7f0800fe;
  
  public static final int ic_menu = 0x7f0800ff;
  
  public static final int ic_movie_filter = 0x7f080100;
  
  /**
   * The four ic_mtrl_ fields belong to the ic_ run, not the later mtrl_ run, because sorting looks
   * at the full name starting from its first character.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080101;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f080102;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f080103;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f080104;
  
  public static final int ic_qr_code_scanner = 0x7f080105;
  
  public static final int ic_tips_and_updates = 0x7f080106;
  
  public static final int ic_tv = 0x7f080107;
  
  public static final int ic_voice = 0x7f080108;
  
  public static final int icon_baseline_movie = 0x7f080109;
  
  public static final int item_episode_content_selector_focus_default_bg = 0x7f08010a;
  
  public static final int key_bg_rectangle = 0x7f08010b;
  
  public static final int key_default_bg = 0x7f08010c;
  
  public static final int key_selector = 0x7f08010d;
  
  /**
   * The 50 lb_ fields run from lb_action_bg (0x7f08010e) to lb_text_dot_two_small (0x7f08013f).
   * The focused, normal and small variants of one drawable sit next to each other, each with its
   * own value.
   */
  public static final int lb_action_bg = 0x7f08010e;
  
  public static final int lb_action_bg_focused = 0x7f08010f;
  
  public static final int lb_background = 0x7f080110;
  
  public static final int lb_card_foreground = 0x7f080111;
  
  public static final int lb_card_shadow_focused = 0x7f080112;
  
  public static final int lb_card_shadow_normal = 0x7f080113;
  
  public static final int lb_control_button_primary = 0x7f080114;
  
  public static final int lb_control_button_secondary = 0x7f080115;
  
  public static final int lb_headers_right_fading = 0x7f080116;
  
  public static final int lb_ic_actions_right_arrow = 0x7f080117;
  
  public static final int lb_ic_cc = 0x7f080118;
  
  public static final int lb_ic_fast_forward = 0x7f080119;
  
  public static final int lb_ic_fast_rewind = 0x7f08011a;
  
  public static final int lb_ic_guidedactions_item_chevron = 0x7f08011b;
  
  public static final int lb_ic_hq = 0x7f08011c;
  
  public static final int lb_ic_in_app_search = 0x7f08011d;
  
  public static final int lb_ic_loop = 0x7f08011e;
  
  public static final int lb_ic_loop_one = 0x7f08011f;
  
  public static final int lb_ic_more = 0x7f080120;
  
  public static final int lb_ic_nav_arrow = 0x7f080121;
  
  public static final int lb_ic_pause = 0x7f080122;
  
  public static final int lb_ic_pip = 0x7f080123;
  
  public static final int lb_ic_play = 0x7f080124;
  
  public static final int lb_ic_play_fit = 0x7f080125;
  
  public static final int lb_ic_playback_loop = 0x7f080126;
  
  public static final int lb_ic_replay = 0x7f080127;
  
  public static final int lb_ic_sad_cloud = 0x7f080128;
  
  public static final int lb_ic_search_mic = 0x7f080129;
  
  public static final int lb_ic_search_mic_out = 0x7f08012a;
  
  public static final int lb_ic_shuffle = 0x7f08012b;
  
  public static final int lb_ic_skip_next = 0x7f08012c;
  
  public static final int lb_ic_skip_previous = 0x7f08012d;
  
  public static final int lb_ic_stop = 0x7f08012e;
  
  public static final int lb_ic_thumb_down = 0x7f08012f;
  
  public static final int lb_ic_thumb_down_outline = 0x7f080130;
  
  public static final int lb_ic_thumb_up = 0x7f080131;
  
  public static final int lb_ic_thumb_up_outline = 0x7f080132;
  
  public static final int lb_in_app_search_bg = 0x7f080133;
  
  public static final int lb_in_app_search_shadow_focused = 0x7f080134;
  
  public static final int lb_in_app_search_shadow_normal = 0x7f080135;
  
  public static final int lb_onboarding_start_button_background = 0x7f080136;
  
  public static final int lb_playback_now_playing_bar = 0x7f080137;
  
  public static final int lb_playback_progress_bar = 0x7f080138;
  
  public static final int lb_search_orb = 0x7f080139;
  
  public static final int lb_selectable_item_rounded_rect = 0x7f08013a;
  
  public static final int lb_speech_orb = 0x7f08013b;
  
  public static final int lb_text_dot_one = 0x7f08013c;
  
  public static final int lb_text_dot_one_small = 0x7f08013d;
  
  public static final int lb_text_dot_two = 0x7f08013e;
  
  public static final int lb_text_dot_two_small = 0x7f08013f;
  
  /**
   * leanback_default_unselected_shape follows the lb_ run because 'e' comes after 'b' at the
   * second character, even though both prefixes begin with 'l'.
   */
  public static final int leanback_default_unselected_shape = 0x7f080140;
  
  public static final int left_radian_default_bg = 0x7f080141;
  
  public static final int left_radian_selected_bg = 0x7f080142;
  
  public static final int left_radian_selector = 0x7f080143;
  
  public static final int loading_shape_bg = 0x7f080144;
  
  public static final int login_tab_bg = 0x7f080145;
  
  public static final int login_tab_bg_focused = 0x7f080146;
  
  public static final int login_tab_selector = 0x7f080147;
  
  /**
   * The ten material_ fields take 0x7f080148 to 0x7f080151. The ten mtrl_ fields further down take
   * 0x7f080156 to 0x7f08015f. The two groups are separate names with separate values.
   */
  public static final int material_cursor_drawable = 0x7f080148;
  
  public static final int material_ic_calendar_black_24dp = 0x7f080149;
  
  public static final int material_ic_clear_black_24dp = 0x7f08014a;
  
  public static final int material_ic_edit_black_24dp = 0x7f08014b;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08014c;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08014d;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08014e;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08014f;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080150;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080151;
  
  /**
   * movie_detail_defaulf_selector and movie_detail_defaulf_selector1 are distinct identifiers,
   * 0x7f080152 and 0x7f080153. The trailing 1 makes the second name longer, so it sorts right
   * after the first.
   */
  public static final int movie_detail_defaulf_selector = 0x7f080152;
  
  public static final int movie_detail_defaulf_selector1 = 0x7f080153;
  
  public static final int mrb_star_border_icon_black_36dp = 0x7f080154;
  
  public static final int mrb_star_icon_black_36dp = 0x7f080155;
  
  public static final int mtrl_dialog_background = 0x7f080156;
  
  public static final int mtrl_dropdown_arrow = 0x7f080157;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f080158;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f080159;
  
  public static final int mtrl_ic_cancel = 0x7f08015a;
  
  public static final int mtrl_ic_error = 0x7f08015b;
  
  public static final int mtrl_navigation_bar_item_background = 0x7f08015c;
  
  public static final int mtrl_popupmenu_background = 0x7f08015d;
  
  public static final int mtrl_popupmenu_background_dark = 0x7f08015e;
  
  public static final int mtrl_tabs_default_indicator = 0x7f08015f;
  
  public static final int navigation_empty_icon = 0x7f080160;
  
  /**
   * The eleven notification_ fields span 0x7f080161 to 0x7f08016b. notification_bg_low_pressed
   * precedes notification_bg_normal because "low" sorts before "normal" at 'l' versus 'n'.
   */
  public static final int notification_action_background = 0x7f080161;
  
  public static final int notification_bg = 0x7f080162;
  
  public static final int notification_bg_low = 0x7f080163;
  
  public static final int notification_bg_low_normal = 0x7f080164;
  
  public static final int notification_bg_low_pressed = 0x7f080165;
  
  public static final int notification_bg_normal = 0x7f080166;
  
  public static final int notification_bg_normal_pressed = 0x7f080167;
  
  public static final int notification_icon_background = 0x7f080168;
  
  public static final int notification_template_icon_bg = 0x7f080169;
  
  public static final int notification_template_icon_low_bg = 0x7f08016a;
  
  public static final int notification_tile_bg = 0x7f08016b;
  
  public static final int notify_panel_notification_icon_bg = 0x7f08016c;
  
  public static final int oval_blue_frame = 0x7f08016d;
  
  public static final int page_header_background = 0x7f08016e;
  
  public static final int player_settings_option_selector_default = 0x7f08016f;
  
  public static final int playing_status = 0x7f080170;
  
  public static final int popup_window_shape_bg = 0x7f080171;
  
  public static final int preference_list_divider_material = 0x7f080172;
  
  public static final int preview_selector_bg = 0x7f080173;
  
  public static final int preview_shape_selected = 0x7f080174;
  
  public static final int right_radian_default_bg = 0x7f080175;
  
  public static final int right_radian_selected_bg = 0x7f080176;
  
  public static final int right_radian_selector = 0x7f080177;
  
  public static final int scan_light = 0x7f080178;
  
  public static final int search_video_bg_selector = 0x7f080179;
  
  public static final int search_video_selected_bg = 0x7f08017a;
  
  public static final int search_video_unselected_bg = 0x7f08017b;
  
  /**
   * The selected_ names sort before the selector_ names because 'e' precedes 'o' at the seventh
   * character. As a result, selected_bg_focus_style_3 (0x7f08017e) is followed by
   * selector_channel_preview_list_default_bg (0x7f08017f).
   */
  public static final int selected_bg_focus_style_1 = 0x7f08017c;
  
  public static final int selected_bg_focus_style_2 = 0x7f08017d;
  
  public static final int selected_bg_focus_style_3 = 0x7f08017e;
  
  public static final int selector_channel_preview_list_default_bg = 0x7f08017f;
  
  public static final int selector_focus_bg_corner15_without_default_bg = 0x7f080180;
  
  public static final int selector_for_custom_spinner = 0x7f080181;
  
  public static final int selector_live_presenter_bg = 0x7f080182;
  
  public static final int selector_next_state = 0x7f080183;
  
  public static final int selector_play_state = 0x7f080184;
  
  public static final int selector_seek_bar_thumb = 0x7f080185;
  
  public static final int selector_tab_font_color = 0x7f080186;
  
  public static final int setting_item_selector = 0x7f080187;
  
  public static final int shadow = 0x7f080188;
  
  public static final int shadow_view = 0x7f080189;
  
  public static final int shape_activated_state_bg = 0x7f08018a;
  
  public static final int shape_channel_info_gradient_bg = 0x7f08018b;
  
  public static final int shape_channel_preview_list_selected = 0x7f08018c;
  
  public static final int shape_controller_bottom_gradient = 0x7f08018d;
  
  public static final int shape_controller_top_gradient = 0x7f08018e;
  
  /**
   * The shape_corner15_ names sort before the shape_corner3_ names because comparison runs
   * character by character, not numerically, and '1' precedes '3'. Within each corner group, the
   * suffix beginning with a digit comes before the one beginning with a letter.
   */
  public static final int shape_corner15_color_14ffffff = 0x7f08018f;
  
  public static final int shape_corner15_color_ff26b5ff = 0x7f080190;
  
  public static final int shape_corner3_color_14ffffff = 0x7f080191;
  
  public static final int shape_corner3_color_ff26b5ff = 0x7f080192;
  
  public static final int shape_for_custom_spinner = 0x7f080193;
  
  public static final int shape_live_list_bg = 0x7f080194;
  
  public static final int shape_live_list_gradient_bg = 0x7f080195;
  
  public static final int shape_next = 0x7f080196;
  
  public static final int shape_password_bg = 0x7f080197;
  
  public static final int shape_password_lock_bg = 0x7f080198;
  
  public static final int shape_setting_list_gradient_bg = 0x7f080199;
  
  public static final int speech_bottom_bg = 0x7f08019a;
  
  public static final int style_video_player_video_bottom_seekbar = 0x7f08019b;
  
  public static final int style_video_player_video_seekbar = 0x7f08019c;
  
  public static final int subtitle_lable_bg = 0x7f08019d;
  
  public static final int tab_background = 0x7f08019e;
  
  public static final int test_custom_background = 0x7f08019f;
  
  /**
   * text_bg_selector (0x7f0801a0) through text_shape_bg (0x7f0801a2) come before
   * textview_selector_style (0x7f0801a3) because the underscore after "text" sorts before 'v'.
   */
  public static final int text_bg_selector = 0x7f0801a0;
  
  public static final int text_selected_color = 0x7f0801a1;
  
  public static final int text_shape_bg = 0x7f0801a2;
  
  public static final int textview_selector_style = 0x7f0801a3;
  
  public static final int tooltip_frame_dark = 0x7f0801a4;
  
  public static final int tooltip_frame_light = 0x7f0801a5;
  
  public static final int unselected_bg_focus = 0x7f0801a6;
  
  public static final int utils_toast_bg = 0x7f0801a7;
  
  public static final int video_preview_bg_focused = 0x7f0801a8;
  
  public static final int video_preview_bg_normal = 0x7f0801a9;
  
  public static final int video_preview_bg_selector = 0x7f0801aa;
  
  /**
   * window_bg is the last field and is at position 420, so its value is 0x7f080007 + 420 =
   * 0x7f0801ab. This confirms that the 421 fields form one gap-free run.
   */
  public static final int window_bg = 0x7f0801ab;
  
  /**
   * The private constructor is the only one the class declares, and nothing in the class calls it,
   * so no instance of the class is ever created. Every use goes through the static fields.
   */
  private R$drawable() {}
}
