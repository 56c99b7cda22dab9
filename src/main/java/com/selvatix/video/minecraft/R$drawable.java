/*
 * Maps each drawable resource name to a fixed int id, in the nested R.drawable shape written as a
 * top-level class whose name contains a dollar sign. The class holds no state and no logic beyond
 * these fields. Other code reads a field to get the number it hands to any API that expects a
 * drawable id. The values rise by exactly one per field in file order, from 2130837504 to
 * 2130837841, so no two fields share an id. Every field is a static final int with a literal
 * initializer, so Java treats each as a compile-time constant.
 */
package com.selvatix.video.minecraft;

/**
 * The class is final and declares no constructor, so Java supplies an implicit public no-argument
 * one. An instance would carry nothing, because every member is static. Callers reach the values
 * as R$drawable.name, or through the nested R.drawable form when an outer R class declares it. The
 * constants are inlined at compile time into every class that reads them. After any value here
 * changes, every caller must be recompiled, or it keeps the old number baked into its own
 * bytecode.
 */
public final class R$drawable
{
    /**
     * This is the base id, at offset 0. For any field, the offset equals its value minus
     * 2130837504. Because each following field adds one, the offset also equals the number of
     * fields above it. For example, the field with value 2130837563 has offset 59, and 59 fields
     * sit above it. As constant expressions, these fields may appear directly as case labels in a
     * switch on an int id.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    /**
     * The two frame names that follow differ only in their numeric suffix, 000 and 015. They hold
     * the adjacent ids 2130837507 and 2130837508, one apart as the file order dictates.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    /**
     * The two switch frames keep their zero-padded suffixes 00001 and 00012 exactly as written.
     * Their ids, 2130837515 and 2130837516, are adjacent.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    /**
     * From here to the end of the list selectors, the dark and light variants of one name sit next
     * to each other. Each such pair therefore differs by exactly one. For example, the pressed
     * pair is 2130837540 and 2130837541. Which member of a pair is odd changes from pair to pair,
     * so parity cannot be used to pick the dark or light variant.
     */
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * This is the first field whose name lacks the prefix shared by the 59 fields above, and it
     * has offset 59. Up to the three fields at the end of the class, names appear in ascending
     * character-code order. Here that order holds because b sorts before c after the shared
     * leading a.
     */
    public static final int action_fullscreen = 2130837563;
    public static final int ad_cancel_bg = 2130837564;
    public static final int ad_cancel_small_bg = 2130837565;
    public static final int adapter_item_default = 2130837566;
    public static final int adapter_item_pressed = 2130837567;
    public static final int album_shadow_bg = 2130837568;
    public static final int avtar_big_bg = 2130837569;
    public static final int avtar_small_bg = 2130837570;
    /**
     * Underscore (code 0x5F) sorts before every lowercase letter (0x61 and up). That is why the
     * name ending in _icon falls between the bare name above it and the longer name that continues
     * with the letter t. Its id is 2130837572, one more than the field above.
     */
    public static final int back = 2130837571;
    public static final int back_icon = 2130837572;
    public static final int backtoprevious = 2130837573;
    public static final int baidu_splash_bg = 2130837574;
    public static final int bg_play = 2130837575;
    public static final int bg_tudou_encrypt_dialog = 2130837576;
    public static final int brightness_icon = 2130837577;
    public static final int btn_close = 2130837578;
    public static final int btn_default = 2130837579;
    public static final int btn_download = 2130837580;
    public static final int btn_exit_fullscreen = 2130837581;
    public static final int btn_pressed = 2130837582;
    public static final int btn_title = 2130837583;
    public static final int common_round_bg_white = 2130837584;
    public static final int contract_person = 2130837585;
    public static final int delete = 2130837586;
    public static final int delete_btn_icon = 2130837587;
    public static final int detail_play_btn_full_screen = 2130837588;
    public static final int dialog_score_bg = 2130837589;
    public static final int dialog_score_cancel_btn = 2130837590;
    public static final int dialog_score_cancel_select_btn = 2130837591;
    public static final int download_btn_bg = 2130837592;
    public static final int downloading_progress_bar = 2130837593;
    public static final int edit_checkbox_style = 2130837594;
    public static final int edit_checked = 2130837595;
    public static final int edit_uncheck = 2130837596;
    public static final int fb_default_dev_portrait = 2130837597;
    public static final int fb_default_user_portrait = 2130837598;
    public static final int fb_dev_reply_bg = 2130837599;
    public static final int fb_edittext_bg = 2130837600;
    public static final int fb_msg_tip = 2130837601;
    public static final int fb_user_reply_bg = 2130837602;
    public static final int gift_bg = 2130837603;
    /**
     * The four numbered gift icons are consecutive. Icon n has id 2130837603 + n, so icon 1 is
     * 2130837604 and icon 4 is 2130837607.
     */
    public static final int gift_icon1 = 2130837604;
    public static final int gift_icon2 = 2130837605;
    public static final int gift_icon3 = 2130837606;
    public static final int gift_icon4 = 2130837607;
    /**
     * The name is spelled exactly as written. Code referring to it must use this spelling, since
     * Java identifiers match character for character. The later field with the same spelling is a
     * distinct constant with id 2130837765.
     */
    public static final int half_tranparent = 2130837608;
    public static final int head_download = 2130837609;
    public static final int head_search = 2130837610;
    public static final int home_title = 2130837611;
    public static final int host_star = 2130837612;
    public static final int host_star_background = 2130837613;
    /**
     * The offset is 2130837614 − 2130837504 = 110, matching the 110 fields above it.
     */
    public static final int ic_launcher = 2130837614;
    public static final int icon_album_def = 2130837615;
    public static final int icon_album_select = 2130837616;
    public static final int icon_def_bg = 2130837617;
    public static final int icon_home_def = 2130837618;
    public static final int icon_home_select = 2130837619;
    public static final int icon_individual_def = 2130837620;
    public static final int icon_individual_select = 2130837621;
    public static final int icon_rank_def = 2130837622;
    public static final int icon_rank_select = 2130837623;
    public static final int icon_teacher_def = 2130837624;
    public static final int icon_teacher_select = 2130837625;
    public static final int img_system_message = 2130837626;
    public static final int index_album_icon = 2130837627;
    public static final int index_head_circle_def = 2130837628;
    public static final int index_head_circle_select = 2130837629;
    public static final int index_record_bg = 2130837630;
    public static final int integral_wall_gift_bg = 2130837631;
    public static final int integral_wall_item_gift_bg = 2130837632;
    public static final int integral_wall_item_gift_btn_bg = 2130837633;
    public static final int integral_wall_line_bg = 2130837634;
    public static final int integral_wall_task_btn = 2130837635;
    public static final int integral_wall_task_icon = 2130837636;
    /**
     * Names written with a doubled letter sort after the singly spelled group above. After the
     * shared prefix, underscore (0x5F) comes before the letter l (0x6C). So this block starts at
     * 2130837637, right after the last single-spelled entry at 2130837636.
     */
    public static final int integrall_wall_gift_button = 2130837637;
    public static final int integrall_wall_gifts_bg = 2130837638;
    public static final int integrall_wall_gold_icon = 2130837639;
    public static final int integrall_wall_item_right = 2130837640;
    /**
     * The two names that follow are used exactly as written. Their ids, 2130837641 and 2130837642,
     * are adjacent.
     */
    public static final int kuaijin_normal = 2130837641;
    public static final int kuaitui_normal = 2130837642;
    public static final int kyx_back_icon = 2130837643;
    public static final int kyx_empty = 2130837644;
    public static final int kyx_error = 2130837645;
    public static final int kyx_help_icon = 2130837646;
    public static final int kyx_loading = 2130837647;
    public static final int kyx_loading1 = 2130837648;
    public static final int kyx_network_bad = 2130837649;
    public static final int kyx_red_doc = 2130837650;
    public static final int kyx_refresh_loading = 2130837651;
    public static final int kyx_splash = 2130837652;
    public static final int kyx_splash_bg_def = 2130837653;
    public static final int kyx_splash_bg_xurong_baidu = 2130837654;
    public static final int kyx_video_loading = 2130837655;
    public static final int ling = 2130837656;
    public static final int list_item_selector = 2130837657;
    public static final int loading = 2130837658;
    /**
     * The four numbered loading frames are consecutive. Frame n has id 2130837658 + n, so frame 1
     * is 2130837659 and frame 4 is 2130837662. Any code that computes a frame id from this base
     * only works while the four entries stay adjacent and in this order.
     */
    public static final int loading_frame1 = 2130837659;
    public static final int loading_frame2 = 2130837660;
    public static final int loading_frame3 = 2130837661;
    public static final int loading_frame4 = 2130837662;
    public static final int login_image = 2130837663;
    public static final int login_key = 2130837664;
    public static final int maintitle = 2130837665;
    public static final int mediacontroller_back_bg = 2130837666;
    public static final int mediacontroller_bg = 2130837667;
    public static final int mine_video_game_icon = 2130837668;
    public static final int mine_video_play_icon = 2130837669;
    public static final int more_icon = 2130837670;
    public static final int more_right_arrow = 2130837671;
    public static final int moreback = 2130837672;
    public static final int morebanner = 2130837673;
    public static final int morebutton = 2130837674;
    public static final int moregoff = 2130837675;
    public static final int moregon = 2130837676;
    public static final int network_error_icon = 2130837677;
    public static final int new_message = 2130837678;
    public static final int niti_canlce_bg = 2130837679;
    /**
     * The short p_ prefix sorts after the names beginning with n above. The underscore after p
     * sorts before every later name starting with pe, ph or pl. That keeps this block at offsets
     * 176 through 189.
     */
    public static final int p_default_head = 2130837680;
    public static final int p_delete_content = 2130837681;
    public static final int p_download = 2130837682;
    public static final int p_feed_back = 2130837683;
    public static final int p_hot_put = 2130837684;
    public static final int p_more = 2130837685;
    public static final int p_more_video_game = 2130837686;
    public static final int p_my_message = 2130837687;
    public static final int p_my_video = 2130837688;
    public static final int p_networks = 2130837689;
    public static final int p_play_history = 2130837690;
    public static final int p_pwd_unvisiable = 2130837691;
    public static final int p_pwd_visiable = 2130837692;
    public static final int p_version = 2130837693;
    public static final int person_album_icon = 2130837694;
    /**
     * The four numbered backgrounds follow the same pattern as the loading frames. Background n
     * has id 2130837694 + n, giving 2130837695 through 2130837698. The shadow variant that follows
     * comes next at 2130837699.
     */
    public static final int person_bg1 = 2130837695;
    public static final int person_bg2 = 2130837696;
    public static final int person_bg3 = 2130837697;
    public static final int person_bg4 = 2130837698;
    public static final int person_bg_shadow = 2130837699;
    public static final int person_luzhi_icon = 2130837700;
    public static final int person_novideo_down_btn = 2130837701;
    public static final int person_novideo_tip_icon = 2130837702;
    public static final int person_play_btn = 2130837703;
    public static final int phone = 2130837704;
    public static final int play_ad_back_bg = 2130837705;
    /**
     * The pause and play variants below each take a plain, a detail and a detail_down form. All
     * pause entries come before all play entries, because the a in pause sorts before the l in
     * play. As a result, matching pause and play forms sit three ids apart, for example 2130837706
     * and 2130837709.
     */
    public static final int play_btn_pause_big = 2130837706;
    public static final int play_btn_pause_big_detail = 2130837707;
    public static final int play_btn_pause_big_detail_down = 2130837708;
    public static final int play_btn_play_big = 2130837709;
    public static final int play_btn_play_big_detail = 2130837710;
    public static final int play_btn_play_big_detail_down = 2130837711;
    public static final int play_btn_shrink = 2130837712;
    public static final int play_num_icon = 2130837713;
    public static final int play_over_next_episode = 2130837714;
    public static final int play_over_replay = 2130837715;
    public static final int play_progressbar = 2130837716;
    public static final int player_canvas = 2130837717;
    public static final int plugin_ad_gofull = 2130837718;
    public static final int plugin_ad_gofull_tudou = 2130837719;
    public static final int plugin_ad_gofull_youku = 2130837720;
    public static final int plugin_ad_gosmall = 2130837721;
    public static final int plugin_ad_gosmall_tudou = 2130837722;
    public static final int plugin_ad_gosmall_youku = 2130837723;
    public static final int plugin_ad_more_youku = 2130837724;
    public static final int progress_thumb_selector = 2130837725;
    public static final int pwd_cantsee = 2130837726;
    public static final int pwd_see = 2130837727;
    public static final int rank_type = 2130837728;
    public static final int recommend_tip = 2130837729;
    public static final int record_def_icon = 2130837730;
    public static final int record_img_bg = 2130837731;
    public static final int record_page_bg = 2130837732;
    public static final int record_select_icon = 2130837733;
    public static final int refresh_loading = 2130837734;
    /**
     * The four scrubber entries occupy offsets 231 through 234. Each holds its own id, and nothing
     * here ties one entry's value to another's beyond the one-per-field ordering.
     */
    public static final int scrubber_primary_holo = 2130837735;
    public static final int scrubber_progress_horizontal_holo_dark = 2130837736;
    public static final int scrubber_secondary_holo = 2130837737;
    public static final int scrubber_track_holo_dark = 2130837738;
    public static final int search_clear = 2130837739;
    public static final int search_history_clean = 2130837740;
    public static final int search_no_result = 2130837741;
    public static final int search_set_text = 2130837742;
    public static final int search_switch_arrow = 2130837743;
    public static final int search_user = 2130837744;
    public static final int search_video = 2130837745;
    public static final int selector_common_btn = 2130837746;
    public static final int selector_common_red_btn = 2130837747;
    public static final int selector_dialog_cancel_btn = 2130837748;
    public static final int selector_state_btn = 2130837749;
    public static final int sex_man_icon = 2130837750;
    public static final int sex_women_icon = 2130837751;
    public static final int splash_right_icon = 2130837752;
    public static final int splashdef = 2130837753;
    public static final int star_full = 2130837754;
    public static final int star_half = 2130837755;
    public static final int store_to_us = 2130837756;
    public static final int success = 2130837757;
    public static final int teather_icon_big = 2130837758;
    public static final int teather_icon_middle = 2130837759;
    public static final int teather_icon_small = 2130837760;
    public static final int title_album = 2130837761;
    public static final int title_home = 2130837762;
    public static final int title_rank = 2130837763;
    public static final int title_teacher = 2130837764;
    public static final int tranparent = 2130837765;
    public static final int tudou_details_big_play_icon = 2130837766;
    public static final int umeng_common_gradient_green = 2130837767;
    public static final int umeng_common_gradient_orange = 2130837768;
    public static final int umeng_common_gradient_red = 2130837769;
    public static final int umeng_fb_action_replay = 2130837770;
    public static final int umeng_fb_arrow_right = 2130837771;
    public static final int umeng_fb_audio_dialog_cancel = 2130837772;
    public static final int umeng_fb_audio_dialog_content = 2130837773;
    /**
     * The three numbered audio frames are consecutive. Frame n has id 2130837773 + n, so frame 01
     * is 2130837774 and frame 03 is 2130837776. The zero-padded suffix is part of each name.
     */
    public static final int umeng_fb_audio_play_01 = 2130837774;
    public static final int umeng_fb_audio_play_02 = 2130837775;
    public static final int umeng_fb_audio_play_03 = 2130837776;
    public static final int umeng_fb_audio_play_bg = 2130837777;
    public static final int umeng_fb_keyboard = 2130837778;
    public static final int umeng_fb_plus = 2130837779;
    public static final int umeng_fb_record = 2130837780;
    public static final int umeng_strock_bg_1 = 2130837781;
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130837782;
    public static final int umeng_update_btn_check_off_holo_light = 2130837783;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837784;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130837785;
    public static final int umeng_update_btn_check_on_holo_light = 2130837786;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837787;
    /**
     * This name ends in a bare underscore and is a separate constant from the field below that
     * extends it. It sorts first because a string that is a proper prefix of another orders before
     * it. The two ids are 2130837788 and 2130837789.
     */
    public static final int umeng_update_button_ = 2130837788;
    public static final int umeng_update_button_bg = 2130837789;
    public static final int umeng_update_button_cancel_bg_focused = 2130837790;
    public static final int umeng_update_button_cancel_bg_normal = 2130837791;
    public static final int umeng_update_button_cancel_bg_selector = 2130837792;
    public static final int umeng_update_button_cancel_bg_tap = 2130837793;
    public static final int umeng_update_button_check_selector = 2130837794;
    public static final int umeng_update_button_close_bg_selector = 2130837795;
    public static final int umeng_update_button_ok_bg_focused = 2130837796;
    public static final int umeng_update_button_ok_bg_normal = 2130837797;
    public static final int umeng_update_button_ok_bg_selector = 2130837798;
    public static final int umeng_update_button_ok_bg_tap = 2130837799;
    public static final int umeng_update_close_bg_normal = 2130837800;
    public static final int umeng_update_close_bg_tap = 2130837801;
    public static final int umeng_update_dialog_bg = 2130837802;
    public static final int umeng_update_hover = 2130837803;
    public static final int umeng_update_title_bg = 2130837804;
    public static final int umeng_update_wifi_disable = 2130837805;
    /**
     * This single-word name sorts after the long group above because the letter p follows m at the
     * second character. Its id, 2130837806, continues the sequence without a gap.
     */
    public static final int up = 2130837806;
    public static final int user_btn = 2130837807;
    public static final int user_btn_enable = 2130837808;
    public static final int user_btn_focus = 2130837809;
    public static final int user_btn_unable = 2130837810;
    public static final int version_click = 2130837811;
    public static final int video_center_bg = 2130837812;
    public static final int video_center_progress_bg = 2130837813;
    public static final int video_commom = 2130837814;
    public static final int video_download_icon = 2130837815;
    public static final int video_enter_fullscreen_btn = 2130837816;
    public static final int video_exit_full_btn = 2130837817;
    public static final int video_horizontal_pause_btn = 2130837818;
    public static final int video_horizontal_play_btn = 2130837819;
    public static final int video_horizontal_progress_thumb = 2130837820;
    public static final int video_hot = 2130837821;
    public static final int video_new = 2130837822;
    public static final int video_recommend = 2130837823;
    public static final int video_vertical_pause_btn = 2130837824;
    public static final int video_vertical_play_btn = 2130837825;
    public static final int video_vertical_progress_thumb = 2130837826;
    public static final int videoplayer_shadow_bottom = 2130837827;
    public static final int videoplayer_shadow_top = 2130837828;
    public static final int volume_icon = 2130837829;
    public static final int volumn_bg = 2130837830;
    public static final int volumn_front = 2130837831;
    public static final int volumn_primary = 2130837832;
    /**
     * This is the last field in name order. Its id is 2130837833, at offset 329.
     */
    public static final int youmi_ad_def_bg = 2130837833;
    public static final int yp_detail_icon_schedule_ball = 2130837834;
    public static final int yp_progress_holo_light = 2130837835;
    public static final int yp_progressbarstyle = 2130837836;
    public static final int yp_progressthumbstyle = 2130837837;
    public static final int yp_tudou_encrypt_input_box = 2130837838;
    /**
     * The numbering continues here at offset 335, but the name order does not. By character code
     * this name would fall among the n entries near offset 174. The three fields from here to the
     * end therefore sit after the alphabetical run, and for them a field's position in the name
     * sequence does not predict its value.
     */
    public static final int notification_template_icon_bg = 2130837839;
    public static final int tab_indicator_normal = 2130837840;
    /**
     * This is the last and largest id, 2130837841, at offset 337, which brings the class to 338
     * fields. Integer.MAX_VALUE is 2147483647, so 16645806 more values could follow in this
     * sequence before an int overflows.
     */
    public static final int tab_indicator_pressed_color = 2130837841;
}
