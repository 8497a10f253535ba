/*
 * Holds integer constants naming layout resources, one public static final field per layout,
 * listed in name order with values rising by exactly one from 2130903040 to 2130903101 across 62
 * entries. Each is a compile-time constant, so Java copies its value into every class that reads
 * it, and changing a value here reaches those callers only after they are recompiled. No two
 * fields share a value, and every value lies below the ranges used in StringIds and ViewIds.
 */
package fenvovex.learnenglishvialistening;

/** Resource identifiers. */
public final class LayoutIds {
  /**
   * The abc_ prefixed entries take the first 25 values, 2130903040 through 2130903064, in name
   * order.
   */
  public static final int abc_action_bar_title_item = 2130903040;
  public static final int abc_action_bar_up_container = 2130903041;
  public static final int abc_action_bar_view_list_nav_layout = 2130903042;
  public static final int abc_action_menu_item_layout = 2130903043;
  public static final int abc_action_menu_layout = 2130903044;
  public static final int abc_action_mode_bar = 2130903045;
  public static final int abc_action_mode_close_item_material = 2130903046;
  public static final int abc_activity_chooser_view = 2130903047;
  public static final int abc_activity_chooser_view_list_item = 2130903048;
  public static final int abc_alert_dialog_material = 2130903049;
  public static final int abc_dialog_title_material = 2130903050;
  public static final int abc_expanded_menu_layout = 2130903051;
  public static final int abc_list_menu_item_checkbox = 2130903052;
  public static final int abc_list_menu_item_icon = 2130903053;
  public static final int abc_list_menu_item_layout = 2130903054;
  public static final int abc_list_menu_item_radio = 2130903055;
  public static final int abc_popup_menu_item_layout = 2130903056;
  public static final int abc_screen_content_include = 2130903057;
  public static final int abc_screen_simple = 2130903058;
  public static final int abc_screen_simple_overlay_action_mode = 2130903059;
  public static final int abc_screen_toolbar = 2130903060;
  public static final int abc_search_dropdown_item_icons_2line = 2130903061;
  public static final int abc_search_view = 2130903062;
  public static final int abc_select_dialog_material = 2130903063;
  public static final int abc_simple_dropdown_hint = 2130903064;
  /**
   * The entries without the abc_ prefix carry on the same run with no gap, starting at 2130903065.
   */
  public static final int activity_add_new_word = 2130903065;
  public static final int activity_content_lesson = 2130903066;
  public static final int activity_each_level = 2130903067;
  public static final int activity_each_level_list_item = 2130903068;
  public static final int activity_main = 2130903069;
  public static final int app_bar_main = 2130903070;
  public static final int content_main = 2130903071;
  /**
   * The five design_navigation entries hold 2130903072 through 2130903076.
   */
  public static final int design_navigation_item = 2130903072;
  public static final int design_navigation_item_header = 2130903073;
  public static final int design_navigation_item_separator = 2130903074;
  public static final int design_navigation_item_subheader = 2130903075;
  public static final int design_navigation_menu = 2130903076;
  /**
   * The six fragment_ entries hold 2130903077 through 2130903082.
   */
  public static final int fragment_all_lesson = 2130903077;
  public static final int fragment_all_lesson_list_item = 2130903078;
  public static final int fragment_favorite_lesson = 2130903079;
  public static final int fragment_favorite_lesson_tab1 = 2130903080;
  public static final int fragment_favorite_lesson_tab2 = 2130903081;
  public static final int fragment_info = 2130903082;
  public static final int layout_snackbar = 2130903083;
  public static final int layout_snackbar_include = 2130903084;
  public static final int layout_tab_icon = 2130903085;
  public static final int layout_tab_text = 2130903086;
  public static final int nav_header = 2130903087;
  /**
   * The eight notification_ entries hold 2130903088 through 2130903095.
   */
  public static final int notification_media_action = 2130903088;
  public static final int notification_media_cancel_action = 2130903089;
  public static final int notification_template_big_media = 2130903090;
  public static final int notification_template_big_media_narrow = 2130903091;
  public static final int notification_template_lines = 2130903092;
  public static final int notification_template_media = 2130903093;
  public static final int notification_template_part_chronometer = 2130903094;
  public static final int notification_template_part_time = 2130903095;
  public static final int play_audio = 2130903096;
  public static final int select_dialog_item_material = 2130903097;
  public static final int select_dialog_multichoice_material = 2130903098;
  public static final int select_dialog_singlechoice_material = 2130903099;
  public static final int support_simple_spinner_dropdown_item = 2130903100;
  /**
   * Highest value in the list, 2130903101, which closes the run of 62 consecutive identifiers.
   */
  public static final int telco_fragment = 2130903101;
}
