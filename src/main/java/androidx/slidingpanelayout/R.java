package androidx.slidingpanelayout;

/**
 * Class defining the resources used in a library project
 */
public final class R {
	private R() {}

	/**
	 * Attribute declarations
	 */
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

		private attr() {}
	}

	/**
	 * Color declarations
	 */
	public static final class color {
		public static final int notification_action_color_filter = 2131100400;

		public static final int notification_icon_bg_color = 2131100401;

		public static final int ripple_material_light = 2131100425;

		public static final int secondary_text_default_material_light = 2131100427;

		private color() {}
	}

	/**
	 * dimen declarations
	 */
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

		private dimen() {}
	}

	/**
	 * drawable declarations
	 */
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

		private drawable() {}
	}

	/**
	 * id declarations
	 */
	public static final class id {
		public static final int action_container = 2131296334;

		public static final int action_divider = 2131296336;

		public static final int action_image = 2131296338;

		public static final int action_text = 2131296344;

		public static final int actions = 2131296345;

		public static final int async = 2131296393;

		public static final int blocking = 2131296423;

		public static final int chronometer = 2131296580;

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

		public static final int tag_transition_group = 2131297876;

		public static final int tag_unhandled_key_event_manager = 2131297877;

		public static final int tag_unhandled_key_listeners = 2131297878;

		public static final int text = 2131297890;

		public static final int text2 = 2131297891;

		public static final int time = 2131297917;

		public static final int title = 2131297954;

		private id() {}
	}

	/**
	 * integer declarations
	 */
	public static final class integer {
		public static final int status_bar_notification_info_maxnum = 2131361852;

		private integer() {}
	}

	/**
	 * layout declarations
	 */
	public static final class layout {
		public static final int notification_action = 2131493157;

		public static final int notification_action_tombstone = 2131493158;

		public static final int notification_template_custom_big = 2131493165;

		public static final int notification_template_icon_group = 2131493166;

		public static final int notification_template_part_chronometer = 2131493170;

		public static final int notification_template_part_time = 2131493171;

		private layout() {}
	}

	/**
	 * string declarations
	 */
	public static final class string {
		public static final int status_bar_notification_info_overflow = 2131834825;

		private string() {}
	}

	/**
	 * style declarations
	 */
	public static final class style {
		public static final int TextAppearance_Compat_Notification = 2131886534;

		public static final int TextAppearance_Compat_Notification_Info = 2131886535;

		public static final int TextAppearance_Compat_Notification_Line2 = 2131886537;

		public static final int TextAppearance_Compat_Notification_Time = 2131886540;

		public static final int TextAppearance_Compat_Notification_Title = 2131886542;

		public static final int Widget_Compat_NotificationActionContainer = 2131886922;

		public static final int Widget_Compat_NotificationActionText = 2131886923;

		private style() {}
	}

	/**
	 * styleable declarations
	 */
	public static final class styleable {
		private styleable() {}

		public static final int ColorStateListItem_alpha = 3;

		public static final int ColorStateListItem_android_alpha = 1;

		public static final int ColorStateListItem_android_color = 0;

		public static final int ColorStateListItem_android_lStar = 2;

		public static final int ColorStateListItem_lStar = 4;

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

		public static final int GradientColorItem_android_color = 0;

		public static final int GradientColorItem_android_offset = 1;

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

		/**
		 * Attributes that can be used with a ColorStateListItem.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <tr><th><code>androidx.slidingpanelayout:alpha</code></th><td></td></tr>
		 * <tr><th><code>{@link #ColorStateListItem_android_alpha android:alpha}</code></th><td></td></tr>
		 * <tr><th><code>{@link #ColorStateListItem_android_color android:color}</code></th><td></td></tr>
		 * <tr><th><code>{@link #ColorStateListItem_android_lStar android:lStar}</code></th><td></td></tr>
		 * <tr><th><code>{@link #ColorStateListItem_lStar androidx.slidingpanelayout:lStar}</code></th><td></td></tr>
		 * </table>
		 * @see #ColorStateListItem_alpha
		 * @see #ColorStateListItem_android_alpha
		 * @see #ColorStateListItem_android_color
		 * @see #ColorStateListItem_android_lStar
		 * @see #ColorStateListItem_lStar
		 */
		public static final int[] ColorStateListItem = {
			0x010101a5, 0x0101031f, 0x01010647, 0x7f04002e, 
			0x7f0402a1
		};

		/**
		 * Attributes that can be used with a FontFamily.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <tr><th><code>{@link #FontFamily_fontProviderAuthority androidx.slidingpanelayout:fontProviderAuthority}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamily_fontProviderCerts androidx.slidingpanelayout:fontProviderCerts}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamily_fontProviderFallbackQuery androidx.slidingpanelayout:fontProviderFallbackQuery}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamily_fontProviderFetchStrategy androidx.slidingpanelayout:fontProviderFetchStrategy}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamily_fontProviderFetchTimeout androidx.slidingpanelayout:fontProviderFetchTimeout}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamily_fontProviderPackage androidx.slidingpanelayout:fontProviderPackage}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamily_fontProviderQuery androidx.slidingpanelayout:fontProviderQuery}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamily_fontProviderSystemFontFamily androidx.slidingpanelayout:fontProviderSystemFontFamily}</code></th><td></td></tr>
		 * </table>
		 * @see #FontFamily_fontProviderAuthority
		 * @see #FontFamily_fontProviderCerts
		 * @see #FontFamily_fontProviderFallbackQuery
		 * @see #FontFamily_fontProviderFetchStrategy
		 * @see #FontFamily_fontProviderFetchTimeout
		 * @see #FontFamily_fontProviderPackage
		 * @see #FontFamily_fontProviderQuery
		 * @see #FontFamily_fontProviderSystemFontFamily
		 */
		public static final int[] FontFamily = {
			0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 
			0x7f040234, 0x7f040235, 0x7f040236, 0x7f040237
		};

		/**
		 * Attributes that can be used with a FontFamilyFont.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <tr><th><code>{@link #FontFamilyFont_android_font android:font}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamilyFont_android_fontVariationSettings android:fontVariationSettings}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamilyFont_android_ttcIndex android:ttcIndex}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamilyFont_font androidx.slidingpanelayout:font}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamilyFont_fontStyle androidx.slidingpanelayout:fontStyle}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamilyFont_fontVariationSettings androidx.slidingpanelayout:fontVariationSettings}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamilyFont_fontWeight androidx.slidingpanelayout:fontWeight}</code></th><td></td></tr>
		 * <tr><th><code>{@link #FontFamilyFont_ttcIndex androidx.slidingpanelayout:ttcIndex}</code></th><td></td></tr>
		 * </table>
		 * @see #FontFamilyFont_android_font
		 * @see #FontFamilyFont_android_fontStyle
		 * @see #FontFamilyFont_android_fontVariationSettings
		 * @see #FontFamilyFont_android_fontWeight
		 * @see #FontFamilyFont_android_ttcIndex
		 * @see #FontFamilyFont_font
		 * @see #FontFamilyFont_fontStyle
		 * @see #FontFamilyFont_fontVariationSettings
		 * @see #FontFamilyFont_fontWeight
		 * @see #FontFamilyFont_ttcIndex
		 */
		public static final int[] FontFamilyFont = {
			0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 
			0x01010570, 0x7f04022e, 0x7f040238, 0x7f040239, 
			0x7f04023a, 0x7f040593
		};

		/**
		 * Attributes that can be used with a GradientColor.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <tr><th><code>{@link #GradientColor_android_centerColor android:centerColor}</code></th><td></td></tr>
		 * <tr><th><code>{@link #GradientColor_android_centerX android:centerX}</code></th><td></td></tr>
		 * <tr><th><code>{@link #GradientColor_android_centerY android:centerY}</code></th><td></td></tr>
		 * <tr><th><code>{@link #GradientColor_android_endColor android:endColor}</code></th><td></td></tr>
		 * <tr><th><code>{@link #GradientColor_android_endX android:endX}</code></th><td></td></tr>
		 * <tr><th><code>{@link #GradientColor_android_endY android:endY}</code></th><td></td></tr>
		 * <tr><th><code>{@link #GradientColor_android_gradientRadius android:gradientRadius}</code></th><td></td></tr>
		 * <tr><th><code>{@link #GradientColor_android_startColor android:startColor}</code></th><td></td></tr>
		 * <tr><th><code>{@link #GradientColor_android_startX android:startX}</code></th><td></td></tr>
		 * <tr><th><code>{@link #GradientColor_android_startY android:startY}</code></th><td></td></tr>
		 * <tr><th><code>{@link #GradientColor_android_tileMode android:tileMode}</code></th><td></td></tr>
		 * <tr><th><code>{@link #GradientColor_android_type android:type}</code></th><td></td></tr>
		 * </table>
		 * @see #GradientColor_android_centerColor
		 * @see #GradientColor_android_centerX
		 * @see #GradientColor_android_centerY
		 * @see #GradientColor_android_endColor
		 * @see #GradientColor_android_endX
		 * @see #GradientColor_android_endY
		 * @see #GradientColor_android_gradientRadius
		 * @see #GradientColor_android_startColor
		 * @see #GradientColor_android_startX
		 * @see #GradientColor_android_startY
		 * @see #GradientColor_android_tileMode
		 * @see #GradientColor_android_type
		 */
		public static final int[] GradientColor = {
			0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 
			0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 
			0x01010510, 0x01010511, 0x01010512, 0x01010513
		};

		/**
		 * Attributes that can be used with a GradientColorItem.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <tr><th><code>{@link #GradientColorItem_android_color android:color}</code></th><td></td></tr>
		 * <tr><th><code>{@link #GradientColorItem_android_offset android:offset}</code></th><td></td></tr>
		 * </table>
		 * @see #GradientColorItem_android_color
		 * @see #GradientColorItem_android_offset
		 */
		public static final int[] GradientColorItem = {
			0x010101a5, 0x01010514
		};
	}
}
