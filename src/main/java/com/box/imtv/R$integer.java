/*
 * Holds a fixed table of named int identifiers that other code reads in place of raw numbers, one
 * constant per integer entry. The class keeps no state and runs no logic, so reading a constant is
 * the only way it is used. The names are sorted alphabetically and their values rise by exactly
 * one in that order, so each name maps to its own number and no two names share one.
 */
package com.box.imtv;

public final class R$integer {
    /**
     * The private constructor and the final modifier together mean no instance or subclass can be
     * made outside this class, leaving the static constants as the only usable members.
     */
    private R$integer() {}

    /**
     * Each field is a static final int with a literal initializer, which Java treats as a
     * compile-time constant, so referencing classes embed the number itself; changing a value here
     * does not reach callers until they are rebuilt. This first entry sets the base, 2131492864,
     * and the next one is 2131492865.
     */
    public static final int abc_config_activityDefaultDur = 2131492864;

    public static final int abc_config_activityShortDur = 2131492865;

    public static final int app_bar_elevation_anim_duration = 2131492866;

    public static final int bottom_sheet_slide_duration = 2131492867;

    public static final int cancel_button_image_alpha = 2131492868;

    public static final int config_tooltipAnimTime = 2131492869;

    public static final int design_snackbar_text_max_lines = 2131492870;

    public static final int design_tab_indicator_anim_duration_ms = 2131492871;

    public static final int exo_media_button_opacity_percentage_disabled = 2131492872;

    public static final int exo_media_button_opacity_percentage_enabled = 2131492873;

    public static final int hide_password_duration = 2131492874;

    public static final int lb_browse_headers_transition_delay = 2131492875;

    public static final int lb_browse_headers_transition_duration = 2131492876;

    public static final int lb_browse_rows_anim_duration = 2131492877;

    public static final int lb_card_activated_animation_duration = 2131492878;

    public static final int lb_card_selected_animation_delay = 2131492879;

    public static final int lb_card_selected_animation_duration = 2131492880;

    public static final int lb_details_description_body_max_lines = 2131492881;

    public static final int lb_details_description_body_min_lines = 2131492882;

    public static final int lb_details_description_subtitle_max_lines = 2131492883;

    public static final int lb_details_description_title_max_lines = 2131492884;

    public static final int lb_error_message_max_lines = 2131492885;

    public static final int lb_guidedactions_item_animation_duration = 2131492886;

    public static final int lb_guidedactions_item_description_min_lines = 2131492887;

    public static final int lb_guidedactions_item_title_max_lines = 2131492888;

    public static final int lb_guidedactions_item_title_min_lines = 2131492889;

    /**
     * The count keeps rising by one across unrelated groups of names: this is the twenty-seventh
     * constant, so its value is 2131492864 + 26 = 2131492890.
     */
    public static final int lb_guidedstep_activity_background_fade_duration_ms = 2131492890;

    public static final int lb_onboarding_header_description_delay = 2131492891;

    public static final int lb_onboarding_header_title_delay = 2131492892;

    public static final int lb_playback_bg_fade_in_ms = 2131492893;

    public static final int lb_playback_bg_fade_out_ms = 2131492894;

    public static final int lb_playback_controls_fade_in_ms = 2131492895;

    public static final int lb_playback_controls_fade_out_ms = 2131492896;

    public static final int lb_playback_controls_show_time_ms = 2131492897;

    public static final int lb_playback_controls_tickle_timeout_ms = 2131492898;

    public static final int lb_playback_description_fade_in_ms = 2131492899;

    public static final int lb_playback_description_fade_out_ms = 2131492900;

    public static final int lb_playback_rows_fade_delay_ms = 2131492901;

    public static final int lb_playback_rows_fade_in_ms = 2131492902;

    public static final int lb_playback_rows_fade_out_ms = 2131492903;

    public static final int lb_search_bar_speech_mode_background_alpha = 2131492904;

    public static final int lb_search_bar_text_mode_background_alpha = 2131492905;

    public static final int lb_search_orb_pulse_duration_ms = 2131492906;

    public static final int lb_search_orb_scale_duration_ms = 2131492907;

    public static final int material_motion_duration_long_1 = 2131492908;

    public static final int material_motion_duration_long_2 = 2131492909;

    public static final int material_motion_duration_medium_1 = 2131492910;

    public static final int material_motion_duration_medium_2 = 2131492911;

    public static final int material_motion_duration_short_1 = 2131492912;

    public static final int material_motion_duration_short_2 = 2131492913;

    /**
     * Although it sits among duration names, this is just another int identifier; nothing in the
     * class records what kind of value a name refers to, so callers must already know what to
     * expect when they resolve it.
     */
    public static final int material_motion_path = 2131492914;

    public static final int mtrl_badge_max_character_count = 2131492915;

    public static final int mtrl_btn_anim_delay_ms = 2131492916;

    public static final int mtrl_btn_anim_duration_ms = 2131492917;

    public static final int mtrl_calendar_header_orientation = 2131492918;

    public static final int mtrl_calendar_selection_text_lines = 2131492919;

    public static final int mtrl_calendar_year_selector_span = 2131492920;

    public static final int mtrl_card_anim_delay_ms = 2131492921;

    public static final int mtrl_card_anim_duration_ms = 2131492922;

    public static final int mtrl_chip_anim_duration = 2131492923;

    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492924;

    public static final int show_password_duration = 2131492925;

    /**
     * The two camelCase names are kept as they stand; End comes before Start only because of
     * alphabetical order, which is the order the numbers follow.
     */
    public static final int slideEdgeEnd = 2131492926;

    public static final int slideEdgeStart = 2131492927;

    /**
     * Final entry, 2131492864 + 64 = 2131492928, giving 65 constants in all with no gaps in the
     * sequence.
     */
    public static final int status_bar_notification_info_maxnum = 2131492928;
}
