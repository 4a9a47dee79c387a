package com.dorrobex.uipartcircleprogress;

public final class R {

    public static final class attr {
        public static final int fontProviderAuthority = 2130771976;
        public static final int fontProviderCerts = 2130771979;
        public static final int fontProviderFetchStrategy = 2130771980;
        public static final int fontProviderFetchTimeout = 2130771981;
        public static final int fontProviderPackage = 2130771977;
        public static final int fontProviderQuery = 2130771978;
        public static final int font = 2130771983;
        public static final int fontStyle = 2130771982;
        public static final int fontWeight = 2130771984;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131165184;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131361792;
        public static final int notification_icon_bg_color = 2131361857;
        public static final int notification_material_background_media_default_color = 2131361858;
        public static final int primary_text_default_material_dark = 2131361859;
        public static final int ripple_material_light = 2131361860;
        public static final int secondary_text_default_material_dark = 2131361861;
        public static final int secondary_text_default_material_light = 2131361862;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837789;
        public static final int notification_bg = 2130837790;
        public static final int notification_bg_low = 2130837791;
        public static final int notification_bg_low_normal = 2130837792;
        public static final int notification_bg_low_pressed = 2130837793;
        public static final int notification_bg_normal = 2130837794;
        public static final int notification_bg_normal_pressed = 2130837795;
        public static final int notification_icon_background = 2130837796;
        public static final int notification_template_icon_bg = 2130837808;
        public static final int notification_template_icon_low_bg = 2130837809;
        public static final int notification_tile_bg = 2130837797;
        public static final int notify_panel_notification_icon_bg = 2130837798;
    }

    public static final class id {
        public static final int action0 = 2131427631;
        public static final int action_container = 2131427628;
        public static final int action_divider = 2131427635;
        public static final int action_image = 2131427629;
        public static final int action_text = 2131427630;
        public static final int actions = 2131427644;
        public static final int async = 2131427343;
        public static final int blocking = 2131427344;
        public static final int cancel_action = 2131427632;
        public static final int checkbox = 2131427590;
        public static final int chronometer = 2131427640;
        public static final int end_padder = 2131427646;
        public static final int forever = 2131427345;
        public static final int icon = 2131427462;
        public static final int icon_group = 2131427645;
        public static final int info = 2131427641;
        public static final int italic = 2131427346;
        public static final int line1 = 2131427337;
        public static final int line3 = 2131427338;
        public static final int media_actions = 2131427634;
        public static final int normal = 2131427347;
        public static final int notification_background = 2131427642;
        public static final int notification_main_column = 2131427637;
        public static final int notification_main_column_container = 2131427636;
        public static final int right_icon = 2131427643;
        public static final int right_side = 2131427638;
        public static final int status_bar_latest_event_content = 2131427633;
        public static final int text = 2131427339;
        public static final int text2 = 2131427340;
        public static final int time = 2131427639;
        public static final int title = 2131427341;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131492864;
        public static final int status_bar_notification_info_maxnum = 2131492865;
    }

    public static final class layout {
        public static final int notification_action = 2130903118;
        public static final int notification_action_tombstone = 2130903119;
        public static final int notification_media_action = 2130903120;
        public static final int notification_media_cancel_action = 2130903121;
        public static final int notification_template_big_media = 2130903122;
        public static final int notification_template_big_media_custom = 2130903123;
        public static final int notification_template_big_media_narrow = 2130903124;
        public static final int notification_template_big_media_narrow_custom = 2130903125;
        public static final int notification_template_custom_big = 2130903126;
        public static final int notification_template_icon_group = 2130903127;
        public static final int notification_template_lines_media = 2130903128;
        public static final int notification_template_media = 2130903129;
        public static final int notification_template_media_custom = 2130903130;
        public static final int notification_template_part_chronometer = 2130903131;
        public static final int notification_template_part_time = 2130903132;
    }

    public static final class string {
        public static final int app_name = 2131099710;
        public static final int status_bar_notification_info_overflow = 2131099648;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131230721;
        public static final int TextAppearance_Compat_Notification_Info = 2131230722;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131230723;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131230771;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131230772;
        public static final int TextAppearance_Compat_Notification_Media = 2131230724;
        public static final int TextAppearance_Compat_Notification_Time = 2131230725;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131230726;
        public static final int TextAppearance_Compat_Notification_Title = 2131230727;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131230728;
        public static final int Widget_Compat_NotificationActionContainer = 2131230729;
        public static final int Widget_Compat_NotificationActionText = 2131230730;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131296268;
        public static final int compat_button_inset_vertical_material = 2131296269;
        public static final int compat_button_padding_horizontal_material = 2131296270;
        public static final int compat_button_padding_vertical_material = 2131296271;
        public static final int compat_control_corner_material = 2131296272;
        public static final int notification_action_icon_size = 2131296294;
        public static final int notification_action_text_size = 2131296295;
        public static final int notification_big_circle_margin = 2131296296;
        public static final int notification_content_margin_start = 2131296257;
        public static final int notification_large_icon_height = 2131296297;
        public static final int notification_large_icon_width = 2131296298;
        public static final int notification_main_column_padding_top = 2131296258;
        public static final int notification_media_narrow_margin = 2131296259;
        public static final int notification_right_icon_size = 2131296299;
        public static final int notification_right_side_padding_top = 2131296256;
        public static final int notification_small_icon_background_padding = 2131296300;
        public static final int notification_small_icon_size_as_large = 2131296301;
        public static final int notification_subtext_size = 2131296302;
        public static final int notification_top_pad = 2131296303;
        public static final int notification_top_pad_large_text = 2131296304;
    }

    public static final class styleable {
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = {2130771982, 2130771983, 2130771984};
        public static final int[] FontFamily = {2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
    }
}
