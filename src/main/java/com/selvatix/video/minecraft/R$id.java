/*
 * Holds a flat table of named int constants in Android's resource ID format, one per identifier
 * the app refers to. Each of the 648 fields is public static final, and every value has the same
 * upper half, 0x7f0d, so only the low 16 bits tell one field from another. There are no methods,
 * no mutable state and no required call order: code reads a field through the class name and then
 * passes the number on or compares it. Fields are listed by name in character-code order, not by
 * value, so a field's place in the file says nothing about its number.
 */
package com.selvatix.video.minecraft;

/**
 * Declared final, so no subclass can add or hide members. Every member below is static, which
 * means nothing depends on an instance existing, and the class holds no state that could change
 * after loading. A maintainer adding an identifier adds one more public static final int field in
 * the same shape, keeping the name order used throughout.
 */
public final class R$id
{
    /**
     * This field comes first only because names are ordered by character code, and the upper-case
     * R (0x52) sorts before every lower-case letter. Its low half, 0x01e5, is 256 + 224 + 5 = 485.
     * The field before or after it by name tells nothing about its value.
     */
    public static final int RelativeLayout01 =
            0x7f0d01e5;
    /**
     * Here action0 sorts before action_bar because the digit 0 (0x30) is below the underscore
     * (0x5f). The two values show that name order and value order are unrelated: action0 has low
     * half 0x01d3 = 467, while action_bar just below has 0x0055 = 85.
     */
    public static final int action0 =
            0x7f0d01d3;
    /**
     * Each field is a compile-time constant, because it is static, final, of type int and set from
     * a literal. Java copies such values into any class that uses them. A class built against an
     * older value keeps that old number until it is rebuilt, so a change here only reaches code
     * that is compiled again.
     */
    public static final int action_bar =
            0x7f0d0055;
    /**
     * This field holds the smallest low half in the table, 0x0000. As a decimal int, 0x7f0d0000 is
     * 127 × 16777216 + 13 × 65536 = 2130706432 + 851968 = 2131558400. Every other field here is
     * that base plus its low half. For example, action_bar's 0x0055 gives 2131558485.
     */
    public static final int action_bar_activity_content =
            0x7f0d0000;
    public static final int action_bar_container =
            0x7f0d0054;
    /**
     * A field's entry index is its value minus 0x7f0d0000, or its value masked with 0xFFFF. For
     * action_bar_root, 0x7f0d0050 & 0xFFFF = 0x0050 = 80. The masked-off upper half, 0x7f0d, is
     * the same for every field in the class, so it never helps tell two fields apart.
     */
    public static final int action_bar_root =
            0x7f0d0050;
    public static final int action_bar_spinner =
            0x7f0d0001;
    public static final int action_bar_subtitle =
            0x7f0d0039;
    public static final int action_bar_title =
            0x7f0d0038;
    public static final int action_context_bar =
            0x7f0d0056;
    public static final int action_divider =
            0x7f0d01d7;
    public static final int action_menu_divider =
            0x7f0d0002;
    public static final int action_menu_presenter =
            0x7f0d0003;
    public static final int action_mode_bar =
            0x7f0d0052;
    public static final int action_mode_bar_stub =
            0x7f0d0051;
    public static final int action_mode_close_button =
            0x7f0d003a;
    public static final int activity_chooser_view_content =
            0x7f0d003b;
    /**
     * The ad header names take five values in a row, from adHeader at 0x01b6 = 438 to adBackBtn at
     * 0x01ba = 442. By name, though, adBackBtn sorts first because B comes before H. Code must not
     * rely on these numbers being next to each other. It should refer to each field by name.
     */
    public static final int adBackBtn =
            0x7f0d01ba;
    public static final int adHeader =
            0x7f0d01b6;
    public static final int adHeaderCancelRl =
            0x7f0d01b8;
    public static final int adHeaderImg =
            0x7f0d01b7;
    public static final int adHeaderTime =
            0x7f0d01b9;
    /**
     * The two numbered ad view fields take neighbouring values, 0x00d0 = 208 and 0x00d1 = 209.
     * Even so, looping from adView1 by adding one to reach the next view would tie the code to
     * this exact numbering. Referring to each constant directly keeps working if the values are
     * ever regenerated.
     */
    public static final int adView1 =
            0x7f0d00d0;
    public static final int adView2 =
            0x7f0d00d1;
    /**
     * ad_more sorts after adView2 because V (0x56) is below the underscore (0x5f), even though its
     * low half, 0x0269, is far larger than adView2's 0x00d1. Lowercase-versus-underscore
     * comparisons like this one explain most of the cases where related names end up apart in the
     * list.
     */
    public static final int ad_more =
            0x7f0d0269;
    public static final int ad_page_holder =
            0x7f0d0261;
    public static final int albumRv =
            0x7f0d0066;
    public static final int albumTitle =
            0x7f0d0160;
    public static final int alertTitle =
            0x7f0d0045;
    public static final int allCountRl =
            0x7f0d0189;
    /**
     * Because these fields are constant variables, they can serve as case labels in a switch on an
     * int. That holds here for always, whose low half is 0x0026 = 38. Two labels in one switch
     * that resolve to the same number are a compile-time error, so any duplicate value would show
     * up there.
     */
    public static final int always =
            0x7f0d0026;
    public static final int authorImg =
            0x7f0d01fe;
    public static final int authorImgOne =
            0x7f0d0166;
    public static final int authorImgTwo =
            0x7f0d0168;
    public static final int authorName =
            0x7f0d01ff;
    public static final int authorNameOne =
            0x7f0d0167;
    public static final int authorNameTwo =
            0x7f0d0169;
    public static final int auto_focus =
            0x7f0d0004;
    public static final int backImg =
            0x7f0d0069;
    public static final int backView =
            0x7f0d0068;
    public static final int backlogin =
            0x7f0d00b9;
    public static final int baiduAdHolderView =
            0x7f0d00ad;
    public static final int base_head =
            0x7f0d01bc;
    public static final int beginning =
            0x7f0d0023;
    public static final int blank =
            0x7f0d0208;
    public static final int body =
            0x7f0d017b;
    public static final int btnDownload =
            0x7f0d014d;
    public static final int btnSearch =
            0x7f0d014e;
    public static final int btn_fullscreen =
            0x7f0d01ce;
    public static final int bufferLoading =
            0x7f0d00a0;
    public static final int bufferLoadingTxt =
            0x7f0d00a1;
    public static final int buttonPanel =
            0x7f0d004b;
    /**
     * cancel resolves to 0x7f0d0240, which is 2131558400 + 576 = 2131558976. The low half 0x0240 =
     * 2 × 256 + 64 = 576. The table also has cancel_action (0x01d4), cancelDownBtn (0x0102) and
     * tvCancel (0x0206). Each is a separate number, so choosing the right name matters when
     * matching an incoming value.
     */
    public static final int cancel =
            0x7f0d0240;
    public static final int cancelDownBtn =
            0x7f0d0102;
    public static final int cancel_action =
            0x7f0d01d4;
    public static final int categorySecondRv =
            0x7f0d011d;
    public static final int cbCheck =
            0x7f0d0242;
    public static final int checkbox =
            0x7f0d004d;
    public static final int chronometer =
            0x7f0d01da;
    public static final int circle_lv =
            0x7f0d0161;
    public static final int clickLeft =
            0x7f0d0154;
    public static final int clickRight =
            0x7f0d0159;
    public static final int collapseActionView =
            0x7f0d0027;
    public static final int commomRv =
            0x7f0d0121;
    public static final int commonPersonHead =
            0x7f0d006c;
    public static final int container =
            0x7f0d01bb;
    public static final int content =
            0x7f0d002b;
    public static final int contentPanel =
            0x7f0d0046;
    public static final int contentText =
            0x7f0d017e;
    public static final int content_frame =
            0x7f0d009d;
    public static final int content_view_img =
            0x7f0d00fe;
    public static final int content_view_name =
            0x7f0d00ff;
    public static final int content_view_progress =
            0x7f0d0101;
    public static final int content_view_text1 =
            0x7f0d0100;
    public static final int current_time =
            0x7f0d0252;
    public static final int custom =
            0x7f0d004a;
    public static final int customPanel =
            0x7f0d0049;
    public static final int dateText =
            0x7f0d017d;
    public static final int decode =
            0x7f0d0005;
    public static final int decode_failed =
            0x7f0d0006;
    public static final int decode_succeeded =
            0x7f0d0007;
    public static final int decor_content_parent =
            0x7f0d0053;
    public static final int decsText =
            0x7f0d0181;
    public static final int default_activity_button =
            0x7f0d003e;
    public static final int deleteBtn =
            0x7f0d0207;
    public static final int desTxtLeft =
            0x7f0d01ae;
    public static final int desTxtRight =
            0x7f0d01b2;
    public static final int descLeft =
            0x7f0d016a;
    public static final int descRight =
            0x7f0d016b;
    public static final int descText =
            0x7f0d01b5;
    public static final int descview =
            0x7f0d0008;
    public static final int detail_play_load_name =
            0x7f0d025c;
    /**
     * The dialog fields sit close together in value but not in the order their names suggest.
     * dialogContentRl is 0x0107, networkDialogRL is 0x0108 and dialogTitle is 0x0109, then
     * dialogContent 0x010a, dialogline 0x010b, dialogLeftBtn 0x010c and dialogRightBtn 0x010d. A
     * field from another name family can fall inside such a run.
     */
    public static final int dialog =
            0x7f0d0030;
    public static final int dialogBg =
            0x7f0d0106;
    public static final int dialogCancel =
            0x7f0d0113;
    public static final int dialogContent =
            0x7f0d010a;
    public static final int dialogContentRl =
            0x7f0d0107;
    public static final int dialogImg =
            0x7f0d010f;
    public static final int dialogImgRl =
            0x7f0d010e;
    public static final int dialogLeftBtn =
            0x7f0d010c;
    /**
     * dialogLine (low half 0x0112 = 274) and dialogline further down (0x010b = 267) differ only in
     * the case of one letter. Java identifiers are case-sensitive, so they are two separate
     * constants with different numbers. Mixing them up compiles without complaint but makes code
     * match the wrong value.
     */
    public static final int dialogLine =
            0x7f0d0112;
    public static final int dialogRightBtn =
            0x7f0d010d;
    public static final int dialogTitle =
            0x7f0d0109;
    public static final int dialogline =
            0x7f0d010b;
    public static final int disableHome =
            0x7f0d001c;
    public static final int downloadCount =
            0x7f0d0128;
    public static final int downloadItem =
            0x7f0d0127;
    public static final int downloadedView =
            0x7f0d011a;
    public static final int downloadingView =
            0x7f0d011b;
    public static final int dropdown =
            0x7f0d0031;
    public static final int edit_query =
            0x7f0d0057;
    public static final int empty =
            0x7f0d002c;
    public static final int empty_btn =
            0x7f0d0076;
    public static final int empty_img =
            0x7f0d0074;
    public static final int empty_layout =
            0x7f0d0073;
    public static final int empty_text_show =
            0x7f0d0075;
    public static final int empty_view =
            0x7f0d01d0;
    public static final int end =
            0x7f0d0024;
    public static final int end_padder =
            0x7f0d01df;
    /**
     * No value in this table is zero or negative, because each one starts with 0x7f, which keeps
     * the sign bit clear. The smallest is 2131558400. So a check against 0 or -1 to mean no
     * identifier can never collide with a field here. error, for instance, is 2131558445 (low half
     * 0x002d = 45).
     */
    public static final int error =
            0x7f0d002d;
    public static final int errorTipRl =
            0x7f0d00a9;
    public static final int error_btn =
            0x7f0d007a;
    public static final int error_img =
            0x7f0d0078;
    public static final int error_layout =
            0x7f0d0077;
    public static final int error_text_show =
            0x7f0d0079;
    public static final int etSearchContent =
            0x7f0d0204;
    public static final int exit_login =
            0x7f0d00fa;
    public static final int expand_activities_button =
            0x7f0d003c;
    public static final int expanded_menu =
            0x7f0d004c;
    public static final int fb_input_layout =
            0x7f0d006e;
    public static final int fb_reply_content =
            0x7f0d0104;
    public static final int fb_reply_date =
            0x7f0d0103;
    public static final int fb_reply_item_view_line =
            0x7f0d0229;
    public static final int fb_reply_item_view_tag =
            0x7f0d0228;
    public static final int fb_reply_list =
            0x7f0d0072;
    public static final int fb_reply_progressBar =
            0x7f0d0105;
    public static final int fb_reply_refresh =
            0x7f0d0071;
    public static final int fb_send_btn =
            0x7f0d0070;
    public static final int fb_send_content =
            0x7f0d006f;
    public static final int fl_interact =
            0x7f0d027b;
    public static final int forget_pwd_btn =
            0x7f0d008b;
    public static final int fragmentHead =
            0x7f0d0064;
    public static final int full_holder =
            0x7f0d024e;
    public static final int full_holder_inner =
            0x7f0d026e;
    public static final int gameIcon =
            0x7f0d0246;
    public static final int gameName =
            0x7f0d0193;
    public static final int game_genius_item_desc =
            0x7f0d014a;
    public static final int game_genius_item_head =
            0x7f0d0148;
    public static final int game_genius_item_title =
            0x7f0d0149;
    public static final int game_host =
            0x7f0d0137;
    public static final int game_host_crown =
            0x7f0d0138;
    public static final int game_mode =
            0x7f0d0147;
    public static final int get_verify =
            0x7f0d00bf;
    public static final int gift1 =
            0x7f0d0178;
    public static final int gift2 =
            0x7f0d0179;
    public static final int go_retry =
            0x7f0d0260;
    public static final int gofulllayout =
            0x7f0d026b;
    public static final int gofullscreen =
            0x7f0d026c;
    public static final int head =
            0x7f0d006d;
    public static final int headDivider =
            0x7f0d015d;
    public static final int helpBtn =
            0x7f0d006b;
    public static final int home =
            0x7f0d0009;
    /**
     * homeAsUp (low half 0x001d = 29) and home above it (0x0009 = 9) share a prefix, but they are
     * separate identifiers with unrelated numbers. Code that tests one does not match the other,
     * so any branch meant to handle both must list both constants.
     */
    public static final int homeAsUp =
            0x7f0d001d;
    /**
     * The host fields mix their numbers across names. host1 is 0x0139 = 313 and host2 is 0x013a =
     * 314, then host_image1 0x013b, host_name1 0x013c, host_image2 0x013d and host_name2 0x013e.
     * host3 comes only after that, at 0x013f = 319. Value order runs by slot, while name order
     * groups all host fields before all host_image fields.
     */
    public static final int host1 =
            0x7f0d0139;
    public static final int host2 =
            0x7f0d013a;
    public static final int host3 =
            0x7f0d013f;
    public static final int host_image1 =
            0x7f0d013b;
    public static final int host_image2 =
            0x7f0d013d;
    public static final int host_image3 =
            0x7f0d0140;
    public static final int host_name1 =
            0x7f0d013c;
    public static final int host_name2 =
            0x7f0d013e;
    public static final int host_name3 =
            0x7f0d0141;
    public static final int host_star_description =
            0x7f0d0146;
    public static final int host_star_head =
            0x7f0d0143;
    public static final int host_star_title =
            0x7f0d0144;
    public static final int host_star_view =
            0x7f0d0142;
    public static final int hot_button =
            0x7f0d012e;
    public static final int ibClearBtn =
            0x7f0d0205;
    public static final int ib_detail_play_control =
            0x7f0d0254;
    public static final int ib_detail_play_control_ad_play =
            0x7f0d0267;
    public static final int ib_detail_play_full =
            0x7f0d0250;
    public static final int ib_user_play =
            0x7f0d027d;
    public static final int icon =
            0x7f0d0040;
    public static final int iconImg =
            0x7f0d0151;
    public static final int ifRoom =
            0x7f0d0028;
    public static final int image =
            0x7f0d003d;
    public static final int img =
            0x7f0d0173;
    public static final int imgArrow =
            0x7f0d0145;
    public static final int imgGift =
            0x7f0d024a;
    public static final int imgLeft =
            0x7f0d01ac;
    public static final int imgNew =
            0x7f0d0090;
    public static final int imgRight =
            0x7f0d01b0;
    public static final int imgWallAd =
            0x7f0d0171;
    public static final int imgWallTask =
            0x7f0d016f;
    public static final int indexAlbumDecs =
            0x7f0d016e;
    public static final int indexAlbumTitle =
            0x7f0d016d;
    public static final int indexBannerImg =
            0x7f0d00fd;
    public static final int indexMore =
            0x7f0d0164;
    public static final int indexTitle =
            0x7f0d0163;
    public static final int index_banner_viewpager =
            0x7f0d015e;
    public static final int indicator =
            0x7f0d008e;
    public static final int info =
            0x7f0d01de;
    public static final int infoLayout =
            0x7f0d00b3;
    public static final int infoText =
            0x7f0d0180;
    public static final int info_btn_close =
            0x7f0d01c3;
    public static final int info_btn_download =
            0x7f0d01c4;
    public static final int info_iv_icon =
            0x7f0d01bf;
    public static final int info_ll_stars =
            0x7f0d01c1;
    public static final int info_rl_video =
            0x7f0d01be;
    public static final int info_tv_description =
            0x7f0d01c2;
    public static final int info_tv_title =
            0x7f0d01c0;
    public static final int installBtn =
            0x7f0d017f;
    public static final int integralWallButton =
            0x7f0d014f;
    public static final int interactive_ad_container =
            0x7f0d026d;
    public static final int interactive_ad_gofull_layout =
            0x7f0d0268;
    public static final int interactive_ad_gofull_src =
            0x7f0d026a;
    public static final int intro_title =
            0x7f0d0124;
    public static final int introduction =
            0x7f0d00e0;
    public static final int introduction_image =
            0x7f0d00f8;
    public static final int introduction_layout =
            0x7f0d00df;
    public static final int introduction_number =
            0x7f0d00e1;
    public static final int introduction_save =
            0x7f0d00e2;
    public static final int isRecommend =
            0x7f0d015f;
    public static final int item1_layout =
            0x7f0d00c0;
    public static final int item2_layout =
            0x7f0d00cc;
    public static final int itemDatas =
            0x7f0d000a;
    public static final int itemHead =
            0x7f0d0172;
    public static final int itemLayout =
            0x7f0d01b3;
    public static final int itemMsg =
            0x7f0d017a;
    public static final int itemOne =
            0x7f0d0152;
    public static final int itemTwo =
            0x7f0d0157;
    public static final int itemView =
            0x7f0d0248;
    public static final int item_layout =
            0x7f0d0150;
    public static final int item_touch_helper_previous_elevation =
            0x7f0d000b;
    public static final int ivIcon =
            0x7f0d01fb;
    public static final int iv_native_ad_image =
            0x7f0d00af;
    public static final int jumpTxt =
            0x7f0d00d3;
    public static final int kyxSplashImgAd =
            0x7f0d00ce;
    public static final int kyxSplashImgAdDef =
            0x7f0d00d2;
    public static final int kyxSplashImgAdRl =
            0x7f0d00cf;
    public static final int kyx_state =
            0x7f0d0067;
    public static final int launch_product_query =
            0x7f0d000c;
    public static final int layout =
            0x7f0d01f3;
    public static final int layoutHead =
            0x7f0d017c;
    public static final int layout_head =
            0x7f0d0096;
    public static final int layout_play_control =
            0x7f0d027c;
    public static final int layout_pop_top =
            0x7f0d025d;
    public static final int layout_title =
            0x7f0d027e;
    public static final int line =
            0x7f0d00b1;
    public static final int line1 =
            0x7f0d01d8;
    public static final int line3 =
            0x7f0d01dc;
    public static final int listMode =
            0x7f0d0019;
    public static final int list_item =
            0x7f0d003f;
    public static final int llClearHistory =
            0x7f0d01f2;
    public static final int llDownloadlayout =
            0x7f0d00b5;
    public static final int llEditLayout =
            0x7f0d0117;
    public static final int llTopTipView =
            0x7f0d01f8;
    public static final int ll_detail_container =
            0x7f0d027a;
    public static final int ll_detail_end =
            0x7f0d0256;
    public static final int ll_next_play =
            0x7f0d0258;
    public static final int ll_replay =
            0x7f0d0257;
    public static final int ll_title =
            0x7f0d00ab;
    public static final int load_seekbar_container =
            0x7f0d027f;
    public static final int loading =
            0x7f0d002e;
    public static final int loadingImg =
            0x7f0d0110;
    public static final int loadingTitle =
            0x7f0d0111;
    /**
     * loading_img (low half 0x007d = 125) differs from loadingImg further up (0x0110 = 272) only
     * by an underscore and letter case. Along with loading (0x002e) and loading_layout (0x007c),
     * it is one of several near-identical names that resolve to different numbers.
     */
    public static final int loading_img =
            0x7f0d007d;
    public static final int loading_info_seekbar =
            0x7f0d0255;
    public static final int loading_layout =
            0x7f0d007c;
    public static final int loading_seekbar =
            0x7f0d025b;
    public static final int loading_text_show =
            0x7f0d007e;
    public static final int loading_tips =
            0x7f0d025a;
    public static final int log_pwd_toggle =
            0x7f0d0088;
    public static final int log_pwd_toggle_layout =
            0x7f0d0087;
    public static final int login_account_view =
            0x7f0d007f;
    public static final int login_btn =
            0x7f0d0089;
    public static final int login_image =
            0x7f0d0080;
    public static final int login_key =
            0x7f0d0085;
    public static final int login_name =
            0x7f0d0081;
    public static final int login_name_delete =
            0x7f0d0083;
    public static final int login_name_delete_layout =
            0x7f0d0082;
    public static final int login_pwd =
            0x7f0d0086;
    public static final int login_pwd_view =
            0x7f0d0084;
    public static final int mainTitleBar =
            0x7f0d014b;
    public static final int main_table_group =
            0x7f0d008d;
    public static final int main_table_pager_indicator =
            0x7f0d008f;
    public static final int media_actions =
            0x7f0d01d6;
    /**
     * The media controller fields run in one block of values, from mediacontroller_actionbar at
     * 0x01c5 to mediacontroller_seekbar at 0x01cf. btn_fullscreen, at 0x01ce = 462, falls inside
     * that run between mediacontroller_time_total (0x01cd = 461) and mediacontroller_seekbar
     * (0x01cf = 463), even though its name sorts near the top of the file.
     */
    public static final int mediacontrollerBackRl =
            0x7f0d01c6;
    public static final int mediacontroller_actionbar =
            0x7f0d01c5;
    public static final int mediacontroller_bottom =
            0x7f0d01c8;
    public static final int mediacontroller_file_name =
            0x7f0d01c7;
    public static final int mediacontroller_play_pause =
            0x7f0d01c9;
    public static final int mediacontroller_seekbar =
            0x7f0d01cf;
    public static final int mediacontroller_time =
            0x7f0d01ca;
    public static final int mediacontroller_time_current =
            0x7f0d01cb;
    public static final int mediacontroller_time_line =
            0x7f0d01cc;
    public static final int mediacontroller_time_total =
            0x7f0d01cd;
    public static final int message =
            0x7f0d0126;
    public static final int middle =
            0x7f0d0025;
    public static final int moreHead =
            0x7f0d00d4;
    public static final int moreTitle =
            0x7f0d0165;
    public static final int more_back_img_layout =
            0x7f0d01d1;
    public static final int more_layout =
            0x7f0d0136;
    public static final int more_video_game_layout =
            0x7f0d0135;
    public static final int morebackImg =
            0x7f0d0099;
    public static final int morebutton =
            0x7f0d01e9;
    public static final int moretitleTxt =
            0x7f0d01d2;
    public static final int multiply =
            0x7f0d0033;
    public static final int my_ad_blank =
            0x7f0d0264;
    public static final int my_ad_count =
            0x7f0d0266;
    public static final int my_ad_count_wrap =
            0x7f0d0265;
    public static final int my_ad_skip =
            0x7f0d0263;
    public static final int name_delete =
            0x7f0d00dd;
    public static final int name_delete_layout =
            0x7f0d00dc;
    public static final int name_layout =
            0x7f0d00da;
    public static final int name_save =
            0x7f0d00de;
    public static final int net_button =
            0x7f0d012c;
    public static final int networkDialogRL =
            0x7f0d0108;
    public static final int networkError =
            0x7f0d002f;
    public static final int network_btn =
            0x7f0d0095;
    public static final int network_img =
            0x7f0d0093;
    public static final int network_layout =
            0x7f0d0092;
    public static final int network_text_show =
            0x7f0d0094;
    public static final int never =
            0x7f0d0029;
    public static final int newLoading_play =
            0x7f0d0281;
    public static final int new_pwd =
            0x7f0d00e7;
    public static final int new_pwd_visible_img =
            0x7f0d00e9;
    public static final int new_pwd_visible_layout =
            0x7f0d00e8;
    public static final int noVideoView =
            0x7f0d01eb;
    public static final int noVideoicon =
            0x7f0d01ec;
    /**
     * This name must be spelled exactly as written wherever it is used. Its value, 0x01e2 = 482,
     * sits between notify_linearLayout2 (0x01e1) and notify_linearLayout3 (0x01e3). Renaming it
     * would change no number, but every source reference would have to change with it.
     */
    public static final int noitfy_icon =
            0x7f0d01e2;
    public static final int none =
            0x7f0d001e;
    public static final int normal =
            0x7f0d001a;
    public static final int notify_linearLayout1 =
            0x7f0d01e0;
    public static final int notify_linearLayout2 =
            0x7f0d01e1;
    public static final int notify_linearLayout3 =
            0x7f0d01e3;
    public static final int notify_processbar =
            0x7f0d01e8;
    public static final int notify_speed =
            0x7f0d01e7;
    public static final int notify_state =
            0x7f0d01e6;
    public static final int notify_text =
            0x7f0d01e4;
    public static final int number_delete =
            0x7f0d00be;
    public static final int number_delete_layout =
            0x7f0d00bd;
    public static final int old_pwd =
            0x7f0d00e4;
    public static final int old_pwd_visible_img =
            0x7f0d00e6;
    public static final int old_pwd_visible_layout =
            0x7f0d00e5;
    public static final int outside =
            0x7f0d009b;
    public static final int parentPanel =
            0x7f0d0042;
    public static final int password_edit =
            0x7f0d0284;
    public static final int pbProgress =
            0x7f0d0245;
    public static final int personAdBtn =
            0x7f0d01f1;
    public static final int personAdDesc =
            0x7f0d01f0;
    public static final int personAdIcon =
            0x7f0d01ed;
    public static final int personAdLl =
            0x7f0d01ef;
    public static final int personAdTitle =
            0x7f0d01ee;
    public static final int personAlbumRl =
            0x7f0d018c;
    public static final int personAlbumTitle =
            0x7f0d018d;
    public static final int personContract =
            0x7f0d0188;
    public static final int phone =
            0x7f0d00bb;
    public static final int playCount =
            0x7f0d00b4;
    public static final int playCountLeft =
            0x7f0d0196;
    public static final int playCountRight =
            0x7f0d0199;
    public static final int playErrorBtn =
            0x7f0d00aa;
    public static final int playIcon =
            0x7f0d019c;
    public static final int playText =
            0x7f0d01b4;
    public static final int playTxt =
            0x7f0d015c;
    public static final int play_controller_header =
            0x7f0d0262;
    public static final int player_back =
            0x7f0d0278;
    public static final int player_holder_all =
            0x7f0d0279;
    public static final int player_view_all =
            0x7f0d0277;
    public static final int position =
            0x7f0d000d;
    public static final int progress_circular =
            0x7f0d000e;
    public static final int progress_horizontal =
            0x7f0d000f;
    public static final int pwd_back_login =
            0x7f0d00d9;
    public static final int pwd_save =
            0x7f0d00ea;
    public static final int pwd_success_image =
            0x7f0d00d6;
    public static final int pwd_success_number =
            0x7f0d00d8;
    public static final int pwd_success_tips =
            0x7f0d00d7;
    public static final int qq_layout =
            0x7f0d00ec;
    public static final int quit =
            0x7f0d0010;
    public static final int radio =
            0x7f0d004f;
    public static final int rankSecondRv =
            0x7f0d0120;
    public static final int rank_pager_indicator =
            0x7f0d011f;
    public static final int rank_triangleView =
            0x7f0d019b;
    public static final int rank_viewpager =
            0x7f0d011e;
    public static final int recommend_head_img =
            0x7f0d0162;
    public static final int recordBtn =
            0x7f0d01a2;
    public static final int recordImg =
            0x7f0d01aa;
    public static final int recordLine =
            0x7f0d01a8;
    public static final int recordOther =
            0x7f0d01a9;
    public static final int recordPlayRl =
            0x7f0d01a6;
    public static final int recordPlayTip =
            0x7f0d01a7;
    public static final int recordSize =
            0x7f0d01a1;
    public static final int recordTipRl =
            0x7f0d01a3;
    public static final int recordTitle =
            0x7f0d01a0;
    public static final int recordTitleBg =
            0x7f0d019f;
    public static final int recordUserRl =
            0x7f0d01a4;
    public static final int recordUserTip =
            0x7f0d01a5;
    /**
     * recyclerView (low half 0x007b = 123), recyleView (0x0091 = 145) and recyler (0x01f9 = 505)
     * are three separate constants with three numbers. They sort in the order shown because c
     * (0x63) comes before l (0x6c), and V (0x56) comes before r (0x72).
     */
    public static final int recyclerView =
            0x7f0d007b;
    public static final int recyleView =
            0x7f0d0091;
    public static final int recyler =
            0x7f0d01f9;
    public static final int refreshLoading =
            0x7f0d0176;
    public static final int reg_btn =
            0x7f0d008a;
    public static final int reg_get_verify_tips1 =
            0x7f0d00c1;
    public static final int reg_get_verify_tips2 =
            0x7f0d00c2;
    public static final int reg_phone =
            0x7f0d00bc;
    public static final int reg_phone_view =
            0x7f0d00ba;
    public static final int reg_pwd_toogle =
            0x7f0d00cb;
    public static final int reg_pwd_toogle_layout =
            0x7f0d00ca;
    public static final int reg_set_pwd_view =
            0x7f0d00c7;
    public static final int reg_verify_code =
            0x7f0d00c5;
    public static final int reg_verify_code_text =
            0x7f0d00c4;
    public static final int reg_verify_code_view =
            0x7f0d00c3;
    public static final int reg_verify_pwd =
            0x7f0d00c9;
    public static final int reg_verify_pwd_text =
            0x7f0d00c8;
    public static final int relateRv =
            0x7f0d00b6;
    public static final int restart_preview =
            0x7f0d0011;
    public static final int returnBtn =
            0x7f0d0098;
    public static final int return_scan_result =
            0x7f0d0012;
    public static final int rightBtn =
            0x7f0d01bd;
    public static final int rlItemRoot =
            0x7f0d01fa;
    public static final int rlLeft =
            0x7f0d01ab;
    public static final int rlRight =
            0x7f0d01af;
    public static final int rlXiaomiAd =
            0x7f0d00b0;
    public static final int rl_native_ad =
            0x7f0d00ae;
    public static final int rl_restart =
            0x7f0d025f;
    public static final int rl_seek =
            0x7f0d024f;
    public static final int rl_video_info =
            0x7f0d00b2;
    public static final int rootLayout =
            0x7f0d01fd;
    public static final int sb_detail_play_progress =
            0x7f0d0253;
    /**
     * screen has low half 0x0034 = 52, next to multiply (0x0033 = 51) and to src_atop, src_in and
     * src_over (0x0035 to 0x0037). Together they form a run of five values whose names are spread
     * across the file. Once again, a value's position says nothing about where its name sorts.
     */
    public static final int screen =
            0x7f0d0034;
    public static final int scrollView =
            0x7f0d0047;
    public static final int searchView =
            0x7f0d01f6;
    public static final int search_badge =
            0x7f0d0059;
    public static final int search_bar =
            0x7f0d0058;
    public static final int search_book_contents_failed =
            0x7f0d0013;
    public static final int search_book_contents_succeeded =
            0x7f0d0014;
    public static final int search_button =
            0x7f0d005a;
    public static final int search_close_btn =
            0x7f0d005f;
    public static final int search_edit_frame =
            0x7f0d005b;
    public static final int search_go_btn =
            0x7f0d0061;
    public static final int search_mag_icon =
            0x7f0d005c;
    public static final int search_plate =
            0x7f0d005d;
    public static final int search_src_text =
            0x7f0d005e;
    public static final int search_voice_btn =
            0x7f0d0062;
    public static final int seek_loading_bg =
            0x7f0d0259;
    public static final int select_dialog_listview =
            0x7f0d0063;
    public static final int selected_viewpager =
            0x7f0d008c;
    public static final int set_username =
            0x7f0d00db;
    public static final int setting_ad_image =
            0x7f0d00ed;
    public static final int setting_head =
            0x7f0d00ee;
    public static final int setting_introduction =
            0x7f0d00f5;
    public static final int setting_name =
            0x7f0d00f1;
    public static final int setting_pwd =
            0x7f0d00f9;
    public static final int setting_sex =
            0x7f0d00f3;
    public static final int setting_version =
            0x7f0d00eb;
    public static final int settingbean =
            0x7f0d0015;
    public static final int shortcut =
            0x7f0d004e;
    public static final int showCustom =
            0x7f0d001f;
    public static final int showHome =
            0x7f0d0020;
    public static final int showTitle =
            0x7f0d0021;
    /**
     * The space fields and the surface view share one run of values: space_left 0x026f = 623,
     * space_middle 0x0270, space_right 0x0271, space_top 0x0272 = 626, then surface_view 0x0273 =
     * 627 and space_bottom 0x0274 = 628. By name, space_bottom sorts first because b comes before
     * l, m, r and t.
     */
    public static final int space_bottom =
            0x7f0d0274;
    public static final int space_left =
            0x7f0d026f;
    public static final int space_middle =
            0x7f0d0270;
    public static final int space_right =
            0x7f0d0271;
    public static final int space_top =
            0x7f0d0272;
    public static final int split_action_bar =
            0x7f0d0016;
    public static final int src_atop =
            0x7f0d0035;
    public static final int src_in =
            0x7f0d0036;
    public static final int src_over =
            0x7f0d0037;
    public static final int stateView =
            0x7f0d01f7;
    public static final int status_bar_latest_event_content =
            0x7f0d01d5;
    public static final int submit_area =
            0x7f0d0060;
    public static final int success_image =
            0x7f0d00b7;
    public static final int success_number =
            0x7f0d00cd;
    public static final int success_tips =
            0x7f0d00b8;
    public static final int surface_black =
            0x7f0d0276;
    public static final int surface_view =
            0x7f0d0273;
    public static final int surface_view_debug =
            0x7f0d0275;
    public static final int swipe_refresh_widget =
            0x7f0d0065;
    public static final int tabMode =
            0x7f0d001b;
    public static final int tagTxt =
            0x7f0d019a;
    public static final int tagTxtLeft =
            0x7f0d0156;
    public static final int tagTxtLeftTop =
            0x7f0d0195;
    public static final int tagTxtRight =
            0x7f0d015a;
    public static final int tagTxtRightTop =
            0x7f0d0198;
    public static final int teacheName =
            0x7f0d019e;
    public static final int teacher =
            0x7f0d011c;
    public static final int teacherImg =
            0x7f0d019d;
    public static final int text =
            0x7f0d01dd;
    public static final int text2 =
            0x7f0d01db;
    public static final int textSpacerNoButtons =
            0x7f0d0048;
    public static final int textView =
            0x7f0d00f6;
    public static final int time =
            0x7f0d01d9;
    public static final int title =
            0x7f0d0041;
    public static final int titleImg =
            0x7f0d014c;
    public static final int titleLeft =
            0x7f0d0155;
    public static final int titleRight =
            0x7f0d015b;
    /**
     * Three spellings of the same words give three numbers. titleText is 0x0114 = 276, titletext
     * is 0x0017 = 23 and title_text is 0x01ea = 490. They sort as shown because T (0x54) is below
     * _ (0x5f), which is below t (0x74).
     */
    public static final int titleText =
            0x7f0d0114;
    public static final int titleTxt =
            0x7f0d006a;
    public static final int titleTxtLeft =
            0x7f0d01ad;
    public static final int titleTxtRight =
            0x7f0d01b1;
    public static final int title_template =
            0x7f0d0044;
    public static final int title_text =
            0x7f0d01ea;
    public static final int titletext =
            0x7f0d0017;
    public static final int topPanel =
            0x7f0d0043;
    public static final int total_time =
            0x7f0d0251;
    public static final int tudou_dialog_cancel =
            0x7f0d0286;
    public static final int tudou_dialog_confirm =
            0x7f0d0287;
    public static final int tudou_dialog_sub_title =
            0x7f0d0283;
    public static final int tudou_dialog_title =
            0x7f0d0282;
    public static final int tudou_vertical_line =
            0x7f0d0285;
    public static final int tvCancel =
            0x7f0d0206;
    public static final int tvDelete =
            0x7f0d0119;
    public static final int tvDuiGift =
            0x7f0d024c;
    public static final int tvEdit =
            0x7f0d0116;
    public static final int tvGiftCount =
            0x7f0d0249;
    public static final int tvGiftTitle =
            0x7f0d024b;
    public static final int tvHistoryText =
            0x7f0d01f4;
    public static final int tvIntegralWallCount =
            0x7f0d0174;
    public static final int tvIntegralWallMore =
            0x7f0d0177;
    public static final int tvIntegralWallRefresh =
            0x7f0d0175;
    public static final int tvMatch =
            0x7f0d01f5;
    public static final int tvSearchType =
            0x7f0d0203;
    public static final int tvSelectAll =
            0x7f0d0118;
    public static final int tvSize =
            0x7f0d0243;
    public static final int tvStatus =
            0x7f0d0244;
    public static final int tvTime =
            0x7f0d0241;
    public static final int tvTitle =
            0x7f0d0115;
    public static final int tvUser =
            0x7f0d0202;
    public static final int tvVideo =
            0x7f0d0201;
    public static final int tvVideoCount =
            0x7f0d01fc;
    public static final int tvWallTask =
            0x7f0d0170;
    public static final int tv_detail_play_title =
            0x7f0d025e;
    /**
     * The fields from here through the next several dozen names share one prefix. Being grouped by
     * name does not make them one range: for example, the first has low half 0x0209 = 521 and the
     * sixth has 0x020c = 524. Code should still refer to each one by name.
     */
    public static final int umeng_common_icon_view =
            0x7f0d0209;
    public static final int umeng_common_notification =
            0x7f0d020d;
    public static final int umeng_common_notification_controller =
            0x7f0d020a;
    public static final int umeng_common_progress_bar =
            0x7f0d0210;
    public static final int umeng_common_progress_text =
            0x7f0d020f;
    public static final int umeng_common_rich_notification_cancel =
            0x7f0d020c;
    public static final int umeng_common_rich_notification_continue =
            0x7f0d020b;
    public static final int umeng_common_title =
            0x7f0d020e;
    public static final int umeng_fb_action_collapse =
            0x7f0d0219;
    public static final int umeng_fb_audio_dialog_count_down_tag_tv =
            0x7f0d0217;
    public static final int umeng_fb_audio_dialog_count_down_tv =
            0x7f0d0215;
    public static final int umeng_fb_audio_dialog_count_tv =
            0x7f0d0216;
    public static final int umeng_fb_audio_dialog_layout =
            0x7f0d0214;
    public static final int umeng_fb_contact_spinner =
            0x7f0d0223;
    public static final int umeng_fb_contact_title =
            0x7f0d0218;
    public static final int umeng_fb_container =
            0x7f0d0211;
    public static final int umeng_fb_help_pager =
            0x7f0d0213;
    public static final int umeng_fb_help_tabs =
            0x7f0d0212;
    public static final int umeng_fb_image_detail_imageview =
            0x7f0d021f;
    public static final int umeng_fb_input_layout =
            0x7f0d0220;
    public static final int umeng_fb_keyboard_tag_btn =
            0x7f0d022a;
    public static final int umeng_fb_plus_btn =
            0x7f0d0227;
    public static final int umeng_fb_question =
            0x7f0d021e;
    public static final int umeng_fb_record_btn =
            0x7f0d022b;
    public static final int umeng_fb_record_tag_btn =
            0x7f0d0226;
    public static final int umeng_fb_reply_audio_duration =
            0x7f0d022f;
    public static final int umeng_fb_reply_audio_layout =
            0x7f0d022d;
    public static final int umeng_fb_reply_audio_play_anim =
            0x7f0d022e;
    public static final int umeng_fb_reply_content =
            0x7f0d0232;
    public static final int umeng_fb_reply_content_layout =
            0x7f0d022c;
    public static final int umeng_fb_reply_date =
            0x7f0d0230;
    public static final int umeng_fb_reply_image =
            0x7f0d0233;
    public static final int umeng_fb_reply_item_view_line =
            0x7f0d0222;
    public static final int umeng_fb_reply_item_view_tag =
            0x7f0d0221;
    public static final int umeng_fb_reply_list =
            0x7f0d021d;
    public static final int umeng_fb_resend =
            0x7f0d0231;
    public static final int umeng_fb_send_btn =
            0x7f0d0224;
    public static final int umeng_fb_send_content =
            0x7f0d0225;
    public static final int umeng_fb_send_layout =
            0x7f0d021b;
    public static final int umeng_fb_spinnerTarget =
            0x7f0d021a;
    public static final int umeng_fb_swipe_container =
            0x7f0d021c;
    public static final int umeng_fb_welcome_info =
            0x7f0d0234;
    public static final int umeng_update_content =
            0x7f0d0237;
    public static final int umeng_update_id_cancel =
            0x7f0d0239;
    public static final int umeng_update_id_check =
            0x7f0d0238;
    public static final int umeng_update_id_close =
            0x7f0d0236;
    public static final int umeng_update_id_ignore =
            0x7f0d023b;
    public static final int umeng_update_id_ok =
            0x7f0d023a;
    public static final int umeng_update_wifi_indicator =
            0x7f0d0235;
    public static final int up =
            0x7f0d0018;
    public static final int update_pwd_layout =
            0x7f0d00e3;
    public static final int update_pwd_success_layout =
            0x7f0d00d5;
    public static final int useLogo =
            0x7f0d0022;
    public static final int userAvatar =
            0x7f0d00ef;
    /**
     * Name order here puts both buttons before both titles, but the values alternate.
     * userCenterBtn1 is 0x023c = 572, userCenterTitle1 0x023d = 573, userCenterBtn2 0x023e = 574
     * and userCenterTitle2 0x023f = 575. Each button sits directly before its own title by number,
     * not by name.
     */
    public static final int userCenterBtn1 =
            0x7f0d023c;
    public static final int userCenterBtn2 =
            0x7f0d023e;
    public static final int userCenterTitle1 =
            0x7f0d023d;
    public static final int userCenterTitle2 =
            0x7f0d023f;
    public static final int userGender =
            0x7f0d00f4;
    public static final int userHead =
            0x7f0d0182;
    public static final int userHeadDecs =
            0x7f0d0187;
    public static final int userHeadIcon =
            0x7f0d0184;
    public static final int userHeadIconBig =
            0x7f0d0183;
    public static final int userHeadName =
            0x7f0d0185;
    public static final int userHeadSex =
            0x7f0d0186;
    public static final int userHeadTitle =
            0x7f0d009a;
    public static final int userHeadTitleRl =
            0x7f0d0097;
    public static final int userHistory =
            0x7f0d0129;
    public static final int userImg =
            0x7f0d0190;
    public static final int userIntro =
            0x7f0d00f7;
    public static final int userMyVideo =
            0x7f0d0125;
    public static final int userName =
            0x7f0d00f0;
    public static final int userNickName =
            0x7f0d00f2;
    public static final int user_feed_back =
            0x7f0d012f;
    public static final int user_hot_put_button =
            0x7f0d012d;
    public static final int user_item1 =
            0x7f0d0122;
    public static final int user_item3 =
            0x7f0d012a;
    public static final int user_name =
            0x7f0d0123;
    public static final int user_network_button =
            0x7f0d012b;
    public static final int user_new_version_num =
            0x7f0d0133;
    public static final int user_score =
            0x7f0d0130;
    public static final int user_version_num =
            0x7f0d0132;
    public static final int user_version_state =
            0x7f0d0134;
    public static final int verify_time =
            0x7f0d00c6;
    public static final int version_layout =
            0x7f0d0131;
    public static final int videoAllCount =
            0x7f0d018b;
    public static final int videoCenterIcon =
            0x7f0d00a4;
    public static final int videoCenterPercent =
            0x7f0d00a5;
    public static final int videoCenterProgress =
            0x7f0d00a8;
    public static final int videoCenterTime =
            0x7f0d00a7;
    public static final int videoCenterView =
            0x7f0d00a2;
    public static final int videoCenterView1 =
            0x7f0d00a3;
    public static final int videoCenterView2 =
            0x7f0d00a6;
    public static final int videoCount =
            0x7f0d0200;
    public static final int videoIcon =
            0x7f0d018f;
    public static final int videoImg =
            0x7f0d018e;
    public static final int videoImgAlbum =
            0x7f0d016c;
    public static final int videoImgLeft =
            0x7f0d0153;
    public static final int videoImgLeftRl =
            0x7f0d0194;
    public static final int videoImgRight =
            0x7f0d0158;
    public static final int videoImgRightRl =
            0x7f0d0197;
    public static final int videoRl =
            0x7f0d009c;
    public static final int videoTime =
            0x7f0d0191;
    public static final int videoTitle =
            0x7f0d0192;
    public static final int videoTitleTip =
            0x7f0d018a;
    public static final int video_loading_rl =
            0x7f0d009f;
    public static final int video_view =
            0x7f0d009e;
    public static final int view1 =
            0x7f0d0247;
    public static final int view_restart =
            0x7f0d0280;
    public static final int volumnView =
            0x7f0d024d;
    public static final int vv_videoplay =
            0x7f0d00fb;
    public static final int webView =
            0x7f0d00fc;
    public static final int withText =
            0x7f0d002a;
    public static final int wrap_content =
            0x7f0d0032;
    /**
     * This field is last because y sorts after every other leading letter used here. Its low half
     * is 0x00ac = 172, so the field that closes the name order is far from holding the largest
     * value. This is one more case where position in the file and numeric value differ.
     */
    public static final int youkuPlayer =
            0x7f0d00ac;

    /**
     * The public constructor takes no arguments and does nothing. Since every member is static, an
     * instance would carry no state of its own, and any field read through it gives the same
     * number as reading it through the class name.
     */
    public R$id()
    {
    }
}
