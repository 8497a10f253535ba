/*
 * Holds integer constants naming string resources, one field per string, listed alphabetically by
 * name. The values do not follow list order. They form two separate consecutive runs: 2131034112
 * to 2131034151 with 40 entries, and 2131034152 to 2131034161 with 10 entries. Each run rises in
 * name order, and the alphabetical listing mixes the two together. As compile-time constants,
 * these values are copied into any class that reads them, so callers must be recompiled after a
 * value changes.
 */
package fenvovex.learnenglishvialistening;

/** Resource identifiers. */
public final class StringIds {
  /**
   * Start of the first run at 2131034112. The next line jumps to 2131034152 because that name
   * belongs to the second run, so a value here cannot be worked out from its neighbours in the
   * list.
   */
  public static final int abc_action_bar_home_description = 2131034112;
  public static final int abc_action_bar_home_description_format = 2131034152;
  public static final int abc_action_bar_home_subtitle_description_format = 2131034153;
  public static final int abc_action_bar_up_description = 2131034113;
  public static final int abc_action_menu_overflow_description = 2131034114;
  public static final int abc_action_mode_done = 2131034115;
  public static final int abc_activity_chooser_view_see_all = 2131034116;
  public static final int abc_activitychooserview_choose_application = 2131034117;
  public static final int abc_search_hint = 2131034154;
  public static final int abc_searchview_description_clear = 2131034118;
  public static final int abc_searchview_description_query = 2131034119;
  public static final int abc_searchview_description_search = 2131034120;
  public static final int abc_searchview_description_submit = 2131034121;
  public static final int abc_searchview_description_voice = 2131034122;
  public static final int abc_shareactionprovider_share_with = 2131034123;
  public static final int abc_shareactionprovider_share_with_application = 2131034124;
  public static final int abc_toolbar_collapse_description = 2131034155;
  /**
   * accept, at 2131034125, and decline, at 2131034149, both sit in the first run, and the entries
   * named between them take the values between them in name order.
   */
  public static final int accept = 2131034125;
  /**
   * action_settings, app_name and appbar_scrolling_view_behavior carry on the second run at
   * 2131034156 through 2131034158.
   */
  public static final int action_settings = 2131034156;
  public static final int app_name = 2131034157;
  public static final int appbar_scrolling_view_behavior = 2131034158;
  /**
   * The seventeen common_ entries hold the consecutive values 2131034126 through 2131034142.
   */
  public static final int common_google_play_services_enable_button = 2131034126;
  public static final int common_google_play_services_enable_text = 2131034127;
  public static final int common_google_play_services_enable_title = 2131034128;
  public static final int common_google_play_services_install_button = 2131034129;
  public static final int common_google_play_services_install_text = 2131034130;
  public static final int common_google_play_services_install_title = 2131034131;
  public static final int common_google_play_services_notification_ticker = 2131034132;
  public static final int common_google_play_services_unknown_issue = 2131034133;
  public static final int common_google_play_services_unsupported_text = 2131034134;
  public static final int common_google_play_services_update_button = 2131034135;
  public static final int common_google_play_services_update_text = 2131034136;
  public static final int common_google_play_services_update_title = 2131034137;
  public static final int common_google_play_services_updating_text = 2131034138;
  public static final int common_google_play_services_wear_update_text = 2131034139;
  public static final int common_open_on_phone = 2131034140;
  public static final int common_signin_button_text = 2131034141;
  public static final int common_signin_button_text_long = 2131034142;
  public static final int create_calendar_message = 2131034143;
  public static final int create_calendar_title = 2131034144;
  public static final int debug_menu_ad_information = 2131034145;
  public static final int debug_menu_creative_preview = 2131034146;
  public static final int debug_menu_title = 2131034147;
  public static final int debug_menu_troubleshooting = 2131034148;
  public static final int decline = 2131034149;
  public static final int navigation_drawer_close = 2131034159;
  public static final int navigation_drawer_open = 2131034160;
  /**
   * Highest value in the file, ending the second run.
   */
  public static final int status_bar_notification_info_overflow = 2131034161;
  public static final int store_picture_message = 2131034150;
  public static final int store_picture_title = 2131034151;
}
