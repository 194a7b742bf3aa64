package androidx.customview;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968622;
        public static final int font = 2130969134;
        public static final int fontProviderAuthority = 2130969136;
        public static final int fontProviderCerts = 2130969137;
        public static final int fontProviderFetchStrategy = 2130969139;
        public static final int fontProviderFetchTimeout = 2130969140;
        public static final int fontProviderPackage = 2130969141;
        public static final int fontProviderQuery = 2130969142;
        public static final int fontStyle = 2130969144;
        public static final int fontVariationSettings = 2130969145;
        public static final int fontWeight = 2130969146;
        public static final int ttcIndex = 2130970003;

        private attr() {
        }
    }

    public static final class color {
        public static final int androidx_core_ripple_material_light = 2131099715;
        public static final int androidx_core_secondary_text_default_material_light = 2131099716;
        public static final int notification_action_color_filter = 2131100400;
        public static final int notification_icon_bg_color = 2131100401;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165308;
        public static final int compat_button_inset_vertical_material = 2131165309;
        public static final int compat_button_padding_horizontal_material = 2131165310;
        public static final int compat_button_padding_vertical_material = 2131165311;
        public static final int compat_control_corner_material = 2131165312;
        public static final int compat_notification_large_icon_max_height = 2131165313;
        public static final int compat_notification_large_icon_max_width = 2131165314;
        public static final int notification_action_icon_size = 2131165951;
        public static final int notification_action_text_size = 2131165952;
        public static final int notification_big_circle_margin = 2131165953;
        public static final int notification_content_margin_start = 2131165954;
        public static final int notification_large_icon_height = 2131165955;
        public static final int notification_large_icon_width = 2131165956;
        public static final int notification_main_column_padding_top = 2131165957;
        public static final int notification_media_narrow_margin = 2131165958;
        public static final int notification_right_icon_size = 2131165959;
        public static final int notification_right_side_padding_top = 2131165960;
        public static final int notification_small_icon_background_padding = 2131165961;
        public static final int notification_small_icon_size_as_large = 2131165962;
        public static final int notification_subtext_size = 2131165963;
        public static final int notification_top_pad = 2131165964;
        public static final int notification_top_pad_large_text = 2131165965;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131233128;
        public static final int notification_bg = 2131233129;
        public static final int notification_bg_low = 2131233130;
        public static final int notification_bg_low_normal = 2131233131;
        public static final int notification_bg_low_pressed = 2131233132;
        public static final int notification_bg_normal = 2131233133;
        public static final int notification_bg_normal_pressed = 2131233134;
        public static final int notification_icon_background = 2131233135;
        public static final int notification_template_icon_bg = 2131233137;
        public static final int notification_template_icon_low_bg = 2131233138;
        public static final int notification_tile_bg = 2131233139;
        public static final int notify_panel_notification_icon_bg = 2131233145;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131296284;
        public static final int accessibility_custom_action_0 = 2131296285;
        public static final int accessibility_custom_action_1 = 2131296286;
        public static final int accessibility_custom_action_10 = 2131296287;
        public static final int accessibility_custom_action_11 = 2131296288;
        public static final int accessibility_custom_action_12 = 2131296289;
        public static final int accessibility_custom_action_13 = 2131296290;
        public static final int accessibility_custom_action_14 = 2131296291;
        public static final int accessibility_custom_action_15 = 2131296292;
        public static final int accessibility_custom_action_16 = 2131296293;
        public static final int accessibility_custom_action_17 = 2131296294;
        public static final int accessibility_custom_action_18 = 2131296295;
        public static final int accessibility_custom_action_19 = 2131296296;
        public static final int accessibility_custom_action_2 = 2131296297;
        public static final int accessibility_custom_action_20 = 2131296298;
        public static final int accessibility_custom_action_21 = 2131296299;
        public static final int accessibility_custom_action_22 = 2131296300;
        public static final int accessibility_custom_action_23 = 2131296301;
        public static final int accessibility_custom_action_24 = 2131296302;
        public static final int accessibility_custom_action_25 = 2131296303;
        public static final int accessibility_custom_action_26 = 2131296304;
        public static final int accessibility_custom_action_27 = 2131296305;
        public static final int accessibility_custom_action_28 = 2131296306;
        public static final int accessibility_custom_action_29 = 2131296307;
        public static final int accessibility_custom_action_3 = 2131296308;
        public static final int accessibility_custom_action_30 = 2131296309;
        public static final int accessibility_custom_action_31 = 2131296310;
        public static final int accessibility_custom_action_4 = 2131296311;
        public static final int accessibility_custom_action_5 = 2131296312;
        public static final int accessibility_custom_action_6 = 2131296313;
        public static final int accessibility_custom_action_7 = 2131296314;
        public static final int accessibility_custom_action_8 = 2131296315;
        public static final int accessibility_custom_action_9 = 2131296316;
        public static final int action_container = 2131296334;
        public static final int action_divider = 2131296336;
        public static final int action_image = 2131296338;
        public static final int action_text = 2131296344;
        public static final int actions = 2131296345;
        public static final int async = 2131296393;
        public static final int blocking = 2131296423;
        public static final int chronometer = 2131296580;
        public static final int dialog_button = 2131296684;
        public static final int forever = 2131296895;
        public static final int icon = 2131296970;
        public static final int icon_group = 2131296973;
        public static final int info = 2131296997;
        public static final int italic = 2131297005;
        public static final int line1 = 2131297119;
        public static final int line3 = 2131297120;
        public static final int normal = 2131297406;
        public static final int notification_background = 2131297411;
        public static final int notification_main_column = 2131297412;
        public static final int notification_main_column_container = 2131297413;
        public static final int right_icon = 2131297583;
        public static final int right_side = 2131297584;
        public static final int tag_accessibility_actions = 2131297863;
        public static final int tag_accessibility_clickable_spans = 2131297864;
        public static final int tag_accessibility_heading = 2131297865;
        public static final int tag_accessibility_pane_title = 2131297866;
        public static final int tag_screen_reader_focusable = 2131297873;
        public static final int tag_transition_group = 2131297876;
        public static final int tag_unhandled_key_event_manager = 2131297877;
        public static final int tag_unhandled_key_listeners = 2131297878;
        public static final int text = 2131297890;
        public static final int text2 = 2131297891;
        public static final int time = 2131297917;
        public static final int title = 2131297954;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361852;

        private integer() {
        }
    }

    public static final class layout {
        public static final int custom_dialog = 2131492925;
        public static final int notification_action = 2131493157;
        public static final int notification_action_tombstone = 2131493158;
        public static final int notification_template_custom_big = 2131493165;
        public static final int notification_template_icon_group = 2131493166;
        public static final int notification_template_part_chronometer = 2131493170;
        public static final int notification_template_part_time = 2131493171;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131834825;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886534;
        public static final int TextAppearance_Compat_Notification_Info = 2131886535;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886537;
        public static final int TextAppearance_Compat_Notification_Time = 2131886540;
        public static final int TextAppearance_Compat_Notification_Title = 2131886542;
        public static final int Widget_Compat_NotificationActionContainer = 2131886922;
        public static final int Widget_Compat_NotificationActionText = 2131886923;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968622, 2130969249};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969134, 2130969144, 2130969145, 2130969146, 2130970003};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
