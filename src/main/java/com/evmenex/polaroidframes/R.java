package com.evmenex.polaroidframes;

public final class R {

    private R() {}

    public static final class anim {
        private anim() {}

        public static final int abc_fade_in = 0x7f020000;
    }

    public static final class attr {
        private attr() {}

        public static final int borderAlpha = 0x7f040097;
        public static final int borderColor = 0x7f040098;
        public static final int bringToFrontCurrentSticker = 0x7f0400af;
        public static final int custom_fonts = 0x7f04017f;
        public static final int fontName = 0x7f04021f;
        public static final int outlineColor = 0x7f04039d;
        public static final int outlineSize = 0x7f04039e;
        public static final int scv_animation_duration = 0x7f040407;
        public static final int scv_animation_enabled = 0x7f040408;
        public static final int scv_background_color = 0x7f040409;
        public static final int scv_crop_enabled = 0x7f04040a;
        public static final int scv_crop_mode = 0x7f04040b;
        public static final int scv_frame_color = 0x7f04040c;
        public static final int scv_frame_stroke_weight = 0x7f04040d;
        public static final int scv_guide_color = 0x7f04040e;
        public static final int scv_guide_show_mode = 0x7f04040f;
        public static final int scv_guide_stroke_weight = 0x7f040410;
        public static final int scv_handle_color = 0x7f040411;
        public static final int scv_handle_shadow_enabled = 0x7f040412;
        public static final int scv_handle_show_mode = 0x7f040413;
        public static final int scv_handle_size = 0x7f040414;
        public static final int scv_img_src = 0x7f040415;
        public static final int scv_initial_frame_scale = 0x7f040416;
        public static final int scv_min_frame_size = 0x7f040417;
        public static final int scv_overlay_color = 0x7f040418;
        public static final int scv_touch_padding = 0x7f040419;
        public static final int showBorder = 0x7f04044b;
        public static final int showIcons = 0x7f04044e;
        public static final int tint1 = 0x7f04051f;
        public static final int zoomage_animateOnReset = 0x7f040589;
        public static final int zoomage_autoCenter = 0x7f04058a;
        public static final int zoomage_autoResetMode = 0x7f04058b;
        public static final int zoomage_doubleTapToZoom = 0x7f04058c;
        public static final int zoomage_doubleTapToZoomScaleFactor = 0x7f04058d;
        public static final int zoomage_maxScale = 0x7f04058e;
        public static final int zoomage_minScale = 0x7f04058f;
        public static final int zoomage_restrictBounds = 0x7f040590;
        public static final int zoomage_translatable = 0x7f040591;
        public static final int zoomage_zoomable = 0x7f040592;
    }

    public static final class color {
        private color() {}

        public static final int background = 0x7f06003f;
        public static final int black = 0x7f060044;
        public static final int black50 = 0x7f060045;
        public static final int blue = 0x7f060046;
        public static final int bottom = 0x7f060047;
        public static final int brown = 0x7f06004e;
        public static final int colorlightred = 0x7f060059;
        public static final int green = 0x7f06009d;
        public static final int grey = 0x7f06009e;
        public static final int ic_launcher_background = 0x7f0600a3;
        public static final int light_black = 0x7f0600a4;
        public static final int light_grey = 0x7f0600a5;
        public static final int light_pink = 0x7f0600a6;
        public static final int light_purple = 0x7f0600a7;
        public static final int main_bg = 0x7f0601ef;
        public static final int medium_grey = 0x7f060258;
        public static final int menu_editor = 0x7f060259;
        public static final int orange = 0x7f060293;
        public static final int pink = 0x7f0602a3;
        public static final int pink_v2 = 0x7f0602a4;
        public static final int purchase_bg = 0x7f0602af;
        public static final int purple = 0x7f0602b0;
        public static final int purple_200 = 0x7f0602b1;
        public static final int purple_500 = 0x7f0602b2;
        public static final int purple_700 = 0x7f0602b3;
        public static final int purple_main = 0x7f0602b5;
        public static final int purple_v2 = 0x7f0602b4;
        public static final int seek_unpress = 0x7f0602c1;
        public static final int sub_text = 0x7f0602c3;
        public static final int teal_200 = 0x7f0602cb;
        public static final int teal_700 = 0x7f0602cc;
        public static final int top_txt = 0x7f0602cf;
        public static final int transparent = 0x7f0602d0;
        public static final int white = 0x7f0602d1;
        public static final int yellow = 0x7f0602ee;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f070349;
        public static final int activity_vertical_margin = 0x7f07034a;
        public static final int half_margin = 0x7f0703ff;
        public static final int header_height = 0x7f070400;
        public static final int icon_size_large = 0x7f070408;
        public static final int icon_size_medium = 0x7f070409;
        public static final int icon_size_small = 0x7f07040a;
        public static final int icon_size_small_x = 0x7f07040b;
        public static final int large_margin = 0x7f07040f;
        public static final int large_margin_extra = 0x7f070410;
        public static final int large_radius = 0x7f070411;
        public static final int medium_margin = 0x7f070506;
        public static final int medium_radius = 0x7f070507;
        public static final int nav_header_height = 0x7f0705cb;
        public static final int nav_header_vertical_spacing = 0x7f0705cc;
        public static final int normal_margin = 0x7f0705cd;
        public static final int small_margin = 0x7f0705e7;
        public static final int small_radius = 0x7f0705e8;
        public static final int spacing = 0x7f0705e9;
        public static final int spacing_xlarge = 0x7f0705ea;
        public static final int status_bar_height = 0x7f0705eb;
        public static final int text_L = 0x7f0705ef;
        public static final int text_M = 0x7f0705f0;
        public static final int text_S = 0x7f0705f1;
        public static final int text_SM = 0x7f0705f2;
        public static final int text_XM = 0x7f0705f3;
        public static final int text_XS = 0x7f0705f4;
        public static final int text_XXM = 0x7f0705f5;
        public static final int top_bar_height = 0x7f070603;
    }

    public static final class drawable {
        private drawable() {}

        public static final int amaro_map = 0x7f0800aa;
        public static final int bg_btn_dialog_black = 0x7f080104;
        public static final int bg_button = 0x7f080105;
        public static final int bg_circle = 0x7f080106;
        public static final int bg_gradient_blue = 0x7f080107;
        public static final int bg_gradient_green = 0x7f080108;
        public static final int bg_gradient_grey = 0x7f080109;
        public static final int bg_gradient_orange = 0x7f08010a;
        public static final int bg_gradient_pink = 0x7f08010b;
        public static final int bg_gradient_purple = 0x7f08010c;
        public static final int bg_gradient_purple_box = 0x7f08010d;
        public static final int bg_round = 0x7f08010e;
        public static final int bg_stroke = 0x7f08010f;
        public static final int bg_transparent = 0x7f080110;
        public static final int bg_white_rounded = 0x7f080111;
        public static final int blackboard = 0x7f080112;
        public static final int blackboard_1024 = 0x7f080113;
        public static final int brannan_blowout = 0x7f080114;
        public static final int brannan_contrast = 0x7f080115;
        public static final int brannan_luma = 0x7f080116;
        public static final int brannan_process = 0x7f080117;
        public static final int brannan_screen = 0x7f080118;
        public static final int cloud_back = 0x7f080123;
        public static final int cloud_next = 0x7f080124;
        public static final int cloud_premium = 0x7f080125;
        public static final int demof = 0x7f080139;
        public static final int early_bird_curves = 0x7f080141;
        public static final int earlybird_blowout = 0x7f080142;
        public static final int earlybird_curves = 0x7f080143;
        public static final int earlybird_map = 0x7f080144;
        public static final int earlybird_overlay_map = 0x7f080145;
        public static final int edge_burn = 0x7f080146;
        public static final int filter = 0x7f080148;
        public static final int filter_frm = 0x7f080149;
        public static final int hefe_gradient_map = 0x7f08014c;
        public static final int hefe_map = 0x7f08014d;
        public static final int hefe_metal = 0x7f08014e;
        public static final int hefe_soft_light = 0x7f08014f;
        public static final int hudson_background = 0x7f080150;
        public static final int hudson_map = 0x7f080151;
        public static final int ic_check = 0x7f080153;
        public static final int ic_checkmark_white = 0x7f080154;
        public static final int ic_cross_white = 0x7f080156;
        public static final int ic_crown = 0x7f080157;
        public static final int ic_feature_check = 0x7f080158;
        public static final int ic_feature_dash = 0x7f080159;
        public static final int ic_launcher_background = 0x7f08015b;
        public static final int ic_launcher_foreground = 0x7f08015c;
        public static final int ic_lock = 0x7f08015d;
        public static final int ic_lock_v2 = 0x7f08015e;
        public static final int ic_ph_consent = 0x7f080167;
        public static final int ic_ph_crown = 0x7f080168;
        public static final int ic_ph_feature_1 = 0x7f080169;
        public static final int ic_ph_feature_2 = 0x7f08016a;
        public static final int ic_ph_feature_3 = 0x7f08016b;
        public static final int ic_ph_feature_4 = 0x7f08016c;
        public static final int ic_ph_feature_5 = 0x7f08016d;
        public static final int ic_privacy = 0x7f08016f;
        public static final int ic_rate_app = 0x7f080170;
        public static final int ic_remove_ads = 0x7f080172;
        public static final int ic_rotate_left_black_24dp = 0x7f080173;
        public static final int ic_rotate_right_black_24dp = 0x7f080174;
        public static final int ic_settings = 0x7f080175;
        public static final int ic_support = 0x7f080176;
        public static final int ic_terms = 0x7f080177;
        public static final int icon_album = 0x7f080178;
        public static final int icon_app_main = 0x7f080179;
        public static final int icon_back = 0x7f08017a;
        public static final int icon_camera = 0x7f08017b;
        public static final int icon_cancel = 0x7f08017c;
        public static final int icon_check = 0x7f08017d;
        public static final int icon_cross_circle = 0x7f08017e;
        public static final int icon_delete = 0x7f08017f;
        public static final int icon_download = 0x7f080180;
        public static final int icon_filter = 0x7f080181;
        public static final int icon_gallery = 0x7f080182;
        public static final int icon_home = 0x7f080183;
        public static final int icon_lock = 0x7f080184;
        public static final int icon_rate = 0x7f080185;
        public static final int icon_save = 0x7f080186;
        public static final int icon_share = 0x7f080187;
        public static final int icon_sticker = 0x7f080188;
        public static final int icon_text = 0x7f080189;
        public static final int inkwell_map = 0x7f08018c;
        public static final int kelvin_map = 0x7f08018d;
        public static final int lomo_map = 0x7f08018e;
        public static final int nashville_map = 0x7f0801c6;
        public static final int nblowout = 0x7f0801c9;
        public static final int nmap = 0x7f0801ca;
        public static final int overlay_map = 0x7f0801d8;
        public static final int piclist_icon_default = 0x7f0801de;
        public static final int purchase_btn = 0x7f0801e0;
        public static final int right_arrow = 0x7f0801e7;
        public static final int rise_map = 0x7f0801e8;
        public static final int s_cancel = 0x7f0801e9;
        public static final int s_edit = 0x7f0801ea;
        public static final int s_email = 0x7f0801eb;
        public static final int s_fb = 0x7f0801ec;
        public static final int s_insta = 0x7f0801ed;
        public static final int s_msg = 0x7f0801ee;
        public static final int s_resize = 0x7f0801ef;
        public static final int s_share = 0x7f0801f0;
        public static final int s_tely = 0x7f0801f1;
        public static final int s_twit = 0x7f0801f2;
        public static final int s_wapp = 0x7f0801f3;
        public static final int selected = 0x7f0801f4;
        public static final int sflip = 0x7f0801f5;
        public static final int sierra_map = 0x7f0801f6;
        public static final int sierra_vignette = 0x7f0801f7;
        public static final int soft_light = 0x7f0801f8;
        public static final int subs_done = 0x7f0801f9;
        public static final int sutro_curves = 0x7f0801fa;
        public static final int sutro_edge_burn = 0x7f0801fb;
        public static final int sutro_metal = 0x7f0801fc;
        public static final int t_icon_bg = 0x7f0801fd;
        public static final int toaster_color_shift = 0x7f080200;
        public static final int toaster_curves = 0x7f080201;
        public static final int toaster_metal = 0x7f080202;
        public static final int toaster_overlay_map_warm = 0x7f080203;
        public static final int toaster_soft_light = 0x7f080204;
        public static final int valencia_gradient_map = 0x7f080207;
        public static final int valencia_map = 0x7f080208;
        public static final int vignette_map = 0x7f080209;
        public static final int walden_map = 0x7f08020a;
        public static final int wav0 = 0x7f08020d;
        public static final int xpro_map = 0x7f08020e;
    }

    public static final class font {
        private font() {}

        public static final int nunito_black = 0x7f090000;
        public static final int nunito_bold = 0x7f090001;
        public static final int nunito_medium = 0x7f090002;
        public static final int nunito_regular = 0x7f090003;
        public static final int nunito_semibold = 0x7f090004;
    }

    public static final class id {
        private id() {}

        public static final int ALWAYS = 0x7f0a0001;
        public static final int NEVER = 0x7f0a0007;
        public static final int OVER = 0x7f0a0009;
        public static final int UNDER = 0x7f0a0011;
        public static final int albumList = 0x7f0a008a;
        public static final int animationView = 0x7f0a0095;
        public static final int back = 0x7f0a00b4;
        public static final int banner_container = 0x7f0a00b8;
        public static final int basic_text = 0x7f0a00bf;
        public static final int btnBack = 0x7f0a00d3;
        public static final int btnDelete = 0x7f0a00d4;
        public static final int btnDone = 0x7f0a00d5;
        public static final int btnFacebook = 0x7f0a00d6;
        public static final int btnGmail = 0x7f0a00d7;
        public static final int btnHome = 0x7f0a00d8;
        public static final int btnInstagram = 0x7f0a00d9;
        public static final int btnMessage = 0x7f0a00da;
        public static final int btnShareMore = 0x7f0a00dc;
        public static final int btnTelegram = 0x7f0a00dd;
        public static final int btnTwitter = 0x7f0a00de;
        public static final int btnWhatsApp = 0x7f0a00df;
        public static final int cameraBtn = 0x7f0a00e5;
        public static final int cancel_btn = 0x7f0a00e6;
        public static final int circle = 0x7f0a00f4;
        public static final int circle_square = 0x7f0a00f6;
        public static final int click = 0x7f0a00f8;
        public static final int colorTV = 0x7f0a00ff;
        public static final int creationBtn = 0x7f0a010f;
        public static final int creationIV = 0x7f0a0110;
        public static final int crown_image = 0x7f0a0111;
        public static final int custom = 0x7f0a0114;
        public static final int deleteIV = 0x7f0a011d;
        public static final int delete_btn = 0x7f0a011e;
        public static final int delete_icon = 0x7f0a011f;
        public static final int deleting_text = 0x7f0a0120;
        public static final int feature_1_check = 0x7f0a0166;
        public static final int feature_1_text = 0x7f0a0167;
        public static final int feature_2_check = 0x7f0a0168;
        public static final int feature_2_text = 0x7f0a0169;
        public static final int feature_3_check = 0x7f0a016a;
        public static final int feature_3_text = 0x7f0a016b;
        public static final int feature_4_check = 0x7f0a016c;
        public static final int feature_4_text = 0x7f0a016d;
        public static final int feature_5_check = 0x7f0a016e;
        public static final int feature_5_text = 0x7f0a016f;
        public static final int filterIV = 0x7f0a0175;
        public static final int filterLay = 0x7f0a0176;
        public static final int filterRV = 0x7f0a0177;
        public static final int fit_image = 0x7f0a017e;
        public static final int fontTV = 0x7f0a0185;
        public static final int footer = 0x7f0a0186;
        public static final int frameIV = 0x7f0a0189;
        public static final int frameLayout = 0x7f0a018a;
        public static final int frame_frame = 0x7f0a018b;
        public static final int framesLay = 0x7f0a018c;
        public static final int framesRV = 0x7f0a018d;
        public static final int framesTab = 0x7f0a018e;
        public static final int framesVP = 0x7f0a018f;
        public static final int free = 0x7f0a0190;
        public static final int galleryBtn = 0x7f0a0194;
        public static final int gridLayout = 0x7f0a019f;
        public static final int gridViewAlbum = 0x7f0a01a0;
        public static final int gridViewColor = 0x7f0a01a1;
        public static final int gridViewFont = 0x7f0a01a2;
        public static final int gridViewListAlbum = 0x7f0a01a3;
        public static final int h50 = 0x7f0a01a8;
        public static final int header = 0x7f0a01aa;
        public static final int header_layout = 0x7f0a01ab;
        public static final int horizontalScrollView = 0x7f0a01b2;
        public static final int iconNext = 0x7f0a01b5;
        public static final int icon_album = 0x7f0a01b6;
        public static final int idFrameLayout = 0x7f0a01be;
        public static final int imageItem = 0x7f0a01c3;
        public static final int imageview_color = 0x7f0a01c7;
        public static final int imgView = 0x7f0a01c8;
        public static final int importedImage = 0x7f0a01ca;
        public static final int iv_back = 0x7f0a01db;
        public static final int iv_crown = 0x7f0a01dc;
        public static final int iv_purchase = 0x7f0a01dd;
        public static final int keyboardTV = 0x7f0a01e0;
        public static final int layoutBottom = 0x7f0a01e4;
        public static final int layoutListItemSelect = 0x7f0a01e5;
        public static final int layoutRoot = 0x7f0a01e6;
        public static final int ll_color = 0x7f0a0203;
        public static final int loader = 0x7f0a0205;
        public static final int lockIV = 0x7f0a0207;
        public static final int mainFrameLayout = 0x7f0a020a;
        public static final int mainIV = 0x7f0a020b;
        public static final int name_album = 0x7f0a024f;
        public static final int nativeAd = 0x7f0a0250;
        public static final int not_show = 0x7f0a026d;
        public static final int path_album = 0x7f0a0284;
        public static final int popClose = 0x7f0a0291;
        public static final int premium_text = 0x7f0a0297;
        public static final int privacyBtn = 0x7f0a0391;
        public static final int progress = 0x7f0a029c;
        public static final int rateBtn = 0x7f0a02a2;
        public static final int ratio_16_9 = 0x7f0a02ab;
        public static final int ratio_3_4 = 0x7f0a02ac;
        public static final int ratio_4_3 = 0x7f0a02ad;
        public static final int ratio_9_16 = 0x7f0a02ae;
        public static final int recyclerviewFont = 0x7f0a02b1;
        public static final int relativeLayout = 0x7f0a02b2;
        public static final int relaunch_premium_subscription_info = 0x7f0a02b6;
        public static final int removeAdsBtn = 0x7f0a0392;
        public static final int save = 0x7f0a02cf;
        public static final int save_transparent = 0x7f0a02d2;
        public static final int scroll = 0x7f0a02d7;
        public static final int scrollView2 = 0x7f0a02db;
        public static final int scrollView3 = 0x7f0a02dc;
        public static final int selectIV = 0x7f0a02eb;
        public static final int setCircleFrame = 0x7f0a02ef;
        public static final int settingsBtn = 0x7f0a02f0;
        public static final int shareUsBtn = 0x7f0a02f1;
        public static final int show_always = 0x7f0a02f8;
        public static final int show_on_touch = 0x7f0a02fb;
        public static final int square = 0x7f0a0314;
        public static final int start_like_pro_premium_subscription_info = 0x7f0a031f;
        public static final int stick_frame = 0x7f0a0327;
        public static final int stickerLay = 0x7f0a0328;
        public static final int stickerTab = 0x7f0a0329;
        public static final int stickerVP = 0x7f0a032a;
        public static final int stickersRV = 0x7f0a032b;
        public static final int subtitle_text = 0x7f0a0331;
        public static final int supportBtn = 0x7f0a0393;
        public static final int t_filterIV = 0x7f0a0335;
        public static final int t_framesIV = 0x7f0a0336;
        public static final int t_stickerIV = 0x7f0a0337;
        public static final int t_textIV = 0x7f0a0338;
        public static final int termsBtn = 0x7f0a0394;
        public static final int textView3 = 0x7f0a0351;
        public static final int text_offer_title = 0x7f0a0355;
        public static final int title_text = 0x7f0a0363;
        public static final int top_card = 0x7f0a036a;
        public static final int top_text = 0x7f0a036b;
        public static final int tv = 0x7f0a0378;
        public static final int tv_offer_name = 0x7f0a037c;
        public static final int tv_one_time_payment = 0x7f0a037d;
        public static final int txtSticker = 0x7f0a037e;
        public static final int txtTotalImage = 0x7f0a037f;
        public static final int view_prices = 0x7f0a0390;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_creation = 0x7f0d001d;
        public static final int activity_dpeditor = 0x7f0d001e;
        public static final int activity_image_picker = 0x7f0d001f;
        public static final int activity_main = 0x7f0d0020;
        public static final int activity_relaunch_premium = 0x7f0d0021;
        public static final int activity_relaunch_premium_one_time = 0x7f0d0022;
        public static final int activity_settings = 0x7f0d0023;
        public static final int activity_share = 0x7f0d0024;
        public static final int activity_start_like_pro_x_to_close = 0x7f0d0025;
        public static final int color_item = 0x7f0d003a;
        public static final int creation_item = 0x7f0d003b;
        public static final int delete_file_dialog = 0x7f0d003e;
        public static final int filter_item = 0x7f0d0050;
        public static final int fontgrid_lay = 0x7f0d0051;
        public static final int fragment_frames = 0x7f0d0052;
        public static final int fragment_stickers = 0x7f0d0053;
        public static final int frame_item = 0x7f0d0054;
        public static final int frame_tab = 0x7f0d0055;
        public static final int ph_features_table = 0x7f0d00aa;
        public static final int ph_header = 0x7f0d00ab;
        public static final int piclist_item_selected = 0x7f0d00b4;
        public static final int piclist_row_album = 0x7f0d00b5;
        public static final int piclist_row_list_album = 0x7f0d00b6;
        public static final int popup_add_text = 0x7f0d00b7;
        public static final int textgrid_lay = 0x7f0d00cf;
    }

    public static final class menu {
        private menu() {}

        public static final int save_menu = 0x7f0f0002;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_round = 0x7f100002;
    }

    public static final class raw {
        private raw() {}

        public static final int loader_anim = 0x7f120005;
        public static final int unlock_anim = 0x7f120007;
    }

    public static final class string {
        private string() {}

        public static final int ads_message = 0x7f13001b;
        public static final int album = 0x7f130052;
        public static final int album_detail = 0x7f130053;
        public static final int app_name = 0x7f130055;
        public static final int are_you_sure_to_delete_this_image = 0x7f130078;
        public static final int are_you_sure_you_want_to_delete_this = 0x7f130079;
        public static final int buy_subscription = 0x7f130080;
        public static final int camera = 0x7f130081;
        public static final int camera_detail = 0x7f130082;
        public static final int cancel = 0x7f130083;
        public static final int click_on_next = 0x7f130088;
        public static final int color = 0x7f130089;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f13008a;
        public static final int delete = 0x7f1300a1;
        public static final int deleted_successfully = 0x7f1300a2;
        public static final int deleting_item = 0x7f1300a3;
        public static final int directory = 0x7f1300a4;
        public static final int double_click_input_text = 0x7f1300a5;
        public static final int enter_text = 0x7f1300a6;
        public static final int error = 0x7f1300a7;
        public static final int filedeletesuccessfully = 0x7f1300b3;
        public static final int filenotdeletesuccessfully = 0x7f1300b4;
        public static final int font = 0x7f1300b5;
        public static final int gallery = 0x7f1300b6;
        public static final int gallery_detail = 0x7f1300b7;
        public static final int gcm_defaultSenderId = 0x7f1300b8;
        public static final int google_api_key = 0x7f1300b9;
        public static final int google_app_id = 0x7f1300ba;
        public static final int google_crash_reporting_api_key = 0x7f1300bb;
        public static final int google_storage_bucket = 0x7f1300bc;
        public static final int keyboard = 0x7f1300c0;
        public static final int loading = 0x7f1300c1;
        public static final int my_album = 0x7f130119;
        public static final int network_error = 0x7f13011e;
        public static final int no = 0x7f13011f;
        public static final int over_text_limit = 0x7f13012b;
        public static final int permissions_dialog_go_settings = 0x7f130131;
        public static final int permissions_dialog_later = 0x7f130132;
        public static final int permissions_dialog_message = 0x7f130133;
        public static final int permissions_dialog_ok = 0x7f130134;
        public static final int permissions_dialog_title = 0x7f130135;
        public static final int ph_admob_app_id = 0x7f130137;
        public static final int ph_banner_ad_id = 0x7f130138;
        public static final int ph_exit_banner_ad_id = 0x7f130139;
        public static final int ph_exit_native_ad_id = 0x7f13013a;
        public static final int ph_feature_1 = 0x7f13013b;
        public static final int ph_feature_2 = 0x7f13013c;
        public static final int ph_feature_3 = 0x7f13013d;
        public static final int ph_feature_4 = 0x7f13013e;
        public static final int ph_feature_5 = 0x7f13013f;
        public static final int ph_interstitial_ad_id = 0x7f130141;
        public static final int ph_main_sku = 0x7f130143;
        public static final int ph_native_ad_id = 0x7f130144;
        public static final int ph_privacy_policy_link = 0x7f130149;
        public static final int ph_rewarded_ad_id = 0x7f13014a;
        public static final int ph_support_email = 0x7f130153;
        public static final int ph_support_email_vip = 0x7f130154;
        public static final int ph_terms_link = 0x7f130156;
        public static final int please_select_one_image = 0x7f130159;
        public static final int privacy_policy = 0x7f13015b;
        public static final int project_id = 0x7f13015c;
        public static final int rate = 0x7f13015d;
        public static final int rate_detail = 0x7f13015e;
        public static final int rate_us = 0x7f130162;
        public static final int remove_ads = 0x7f130166;
        public static final int save_as_png = 0x7f13016f;
        public static final int save_as_transparent_png = 0x7f130170;
        public static final int saved_successfully = 0x7f130171;
        public static final int saving_image = 0x7f130172;
        public static final int settings = 0x7f130176;
        public static final int share = 0x7f130177;
        public static final int share_with_friends = 0x7f130178;
        public static final int support = 0x7f1301b5;
        public static final int terms_and_conditions = 0x7f13018a;
        public static final int text_images = 0x7f13018b;
        public static final int unable_to_load_image = 0x7f13018c;
        public static final int unlock = 0x7f13018d;
        public static final int watch_ad = 0x7f130190;
        public static final int watch_ad_to_unlock = 0x7f130191;
        public static final int yes = 0x7f1301b4;
    }

    public static final class style {
        private style() {}

        public static final int AlertDialogTheme = 0x7f140002;
        public static final int CustomPremiumOfferingTheme = 0x7f140135;
        public static final int ImageBack = 0x7f14013d;
        public static final int ImageCircleTheme = 0x7f14013e;
        public static final int ImageMain = 0x7f14013f;
        public static final int ImageShare = 0x7f140140;
        public static final int NegativeButtonStyle = 0x7f140155;
        public static final int PositiveButtonStyle = 0x7f14016b;
        public static final int SplashTheme = 0x7f1401cb;
        public static final int TextHeading = 0x7f140243;
        public static final int TextMain = 0x7f140244;
        public static final int TextMain2 = 0x7f140245;
        public static final int Theme_PolaroidFrames = 0x7f1402ab;
        public static final int WindowTransition = 0x7f14047f;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] CustomTextView = { 0x7f04021f };
        public static final int CustomTextView_fontName = 0;

        public static final int[] StickerView = { 0x7f040097, 0x7f040098, 0x7f0400af, 0x7f04044b, 0x7f04044e };
        public static final int StickerView_borderAlpha = 0;
        public static final int StickerView_borderColor = 1;
        public static final int StickerView_bringToFrontCurrentSticker = 2;
        public static final int StickerView_showBorder = 3;
        public static final int StickerView_showIcons = 4;

        public static final int[] TextViewCustom = { 0x7f04017f };
        public static final int TextViewCustom_custom_fonts = 0;

        public static final int[] TextViewOutline = {
            0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x7f04039d, 0x7f04039e
        };
        public static final int TextViewOutline_android_shadowColor = 0;
        public static final int TextViewOutline_android_shadowDx = 1;
        public static final int TextViewOutline_android_shadowDy = 2;
        public static final int TextViewOutline_android_shadowRadius = 3;
        public static final int TextViewOutline_outlineColor = 4;
        public static final int TextViewOutline_outlineSize = 5;

        public static final int[] TintableImageView = { 0x7f04051f };
        public static final int TintableImageView_tint1 = 0;

        public static final int[] ZoomageView = {
            0x7f040589, 0x7f04058a, 0x7f04058b, 0x7f04058c, 0x7f04058d,
            0x7f04058e, 0x7f04058f, 0x7f040590, 0x7f040591, 0x7f040592
        };
        public static final int ZoomageView_zoomage_animateOnReset = 0;
        public static final int ZoomageView_zoomage_autoCenter = 1;
        public static final int ZoomageView_zoomage_autoResetMode = 2;
        public static final int ZoomageView_zoomage_doubleTapToZoom = 3;
        public static final int ZoomageView_zoomage_doubleTapToZoomScaleFactor = 4;
        public static final int ZoomageView_zoomage_maxScale = 5;
        public static final int ZoomageView_zoomage_minScale = 6;
        public static final int ZoomageView_zoomage_restrictBounds = 7;
        public static final int ZoomageView_zoomage_translatable = 8;
        public static final int ZoomageView_zoomage_zoomable = 9;

        public static final int[] scv_CropImageView = {
            0x7f040407, 0x7f040408, 0x7f040409, 0x7f04040a, 0x7f04040b,
            0x7f04040c, 0x7f04040d, 0x7f04040e, 0x7f04040f, 0x7f040410,
            0x7f040411, 0x7f040412, 0x7f040413, 0x7f040414, 0x7f040415,
            0x7f040416, 0x7f040417, 0x7f040418, 0x7f040419
        };
        public static final int scv_CropImageView_scv_animation_duration = 0;
        public static final int scv_CropImageView_scv_animation_enabled = 1;
        public static final int scv_CropImageView_scv_background_color = 2;
        public static final int scv_CropImageView_scv_crop_enabled = 3;
        public static final int scv_CropImageView_scv_crop_mode = 4;
        public static final int scv_CropImageView_scv_frame_color = 5;
        public static final int scv_CropImageView_scv_frame_stroke_weight = 6;
        public static final int scv_CropImageView_scv_guide_color = 7;
        public static final int scv_CropImageView_scv_guide_show_mode = 8;
        public static final int scv_CropImageView_scv_guide_stroke_weight = 9;
        public static final int scv_CropImageView_scv_handle_color = 10;
        public static final int scv_CropImageView_scv_handle_shadow_enabled = 11;
        public static final int scv_CropImageView_scv_handle_show_mode = 12;
        public static final int scv_CropImageView_scv_handle_size = 13;
        public static final int scv_CropImageView_scv_img_src = 14;
        public static final int scv_CropImageView_scv_initial_frame_scale = 15;
        public static final int scv_CropImageView_scv_min_frame_size = 16;
        public static final int scv_CropImageView_scv_overlay_color = 17;
        public static final int scv_CropImageView_scv_touch_padding = 18;
    }

    public static final class xml {
        private xml() {}

        public static final int preferences = 0x7f160003;
        public static final int provider_paths = 0x7f160004;
    }
}
