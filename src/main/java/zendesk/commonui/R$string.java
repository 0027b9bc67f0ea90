/*
 * Holds int identifiers for string resources, in the shape of an Android R class, so that code
 * such as getString can look up text by number instead of by name. Every field is a public static
 * final int with a constant initializer, so each one is a compile-time constant that the Java
 * compiler copies into any class that reads it. The values are all distinct and rise in the order
 * the fields are listed. Nothing else in the class has behavior.
 */
package zendesk.commonui;

/**
 * Final, so no subclass can add or shadow identifiers; callers read each one statically as
 * R$string followed by the field name.
 */
public final class R$string {
    /**
     * Because these are constant variables, a class compiled against an old value keeps using it;
     * changing a number here only takes effect in callers once they are recompiled.
     */
    public static final int abc_action_bar_home_description = 2131689472;
    public static final int abc_action_bar_up_description = 2131689473;
    public static final int abc_action_menu_overflow_description = 2131689474;
    public static final int abc_action_mode_done = 2131689475;
    public static final int abc_activity_chooser_view_see_all = 2131689476;
    public static final int abc_activitychooserview_choose_application = 2131689477;
    public static final int abc_capital_off = 2131689478;
    public static final int abc_capital_on = 2131689479;
    /**
     * Uniqueness matters because the int alone is what identifies a resource: two fields sharing a
     * value would resolve to the same string, and would also clash as case labels in a switch.
     */
    public static final int abc_font_family_body_1_material = 2131689480;
    public static final int abc_font_family_body_2_material = 2131689481;
    public static final int abc_font_family_button_material = 2131689482;
    public static final int abc_font_family_caption_material = 2131689483;
    public static final int abc_font_family_display_1_material = 2131689484;
    public static final int abc_font_family_display_2_material = 2131689485;
    public static final int abc_font_family_display_3_material = 2131689486;
    public static final int abc_font_family_display_4_material = 2131689487;
    public static final int abc_font_family_headline_material = 2131689488;
    public static final int abc_font_family_menu_material = 2131689489;
    public static final int abc_font_family_subhead_material = 2131689490;
    public static final int abc_font_family_title_material = 2131689491;
    public static final int abc_search_hint = 2131689502;
    public static final int abc_searchview_description_clear = 2131689503;
    public static final int abc_searchview_description_query = 2131689504;
    public static final int abc_searchview_description_search = 2131689505;
    public static final int abc_searchview_description_submit = 2131689506;
    public static final int abc_searchview_description_voice = 2131689507;
    public static final int abc_shareactionprovider_share_with = 2131689508;
    public static final int abc_shareactionprovider_share_with_application = 2131689509;
    public static final int abc_toolbar_collapse_description = 2131689510;
    public static final int appbar_scrolling_view_behavior = 2131689534;
    /**
     * Field names run in alphabetical order across the whole class, and the values ascend along
     * with them, so the listing can be scanned either by name or by number.
     */
    public static final int belvedere_dialog_camera = 2131689568;
    public static final int belvedere_dialog_gallery = 2131689569;
    public static final int belvedere_fam_desc_collapse_fam = 2131689570;
    public static final int belvedere_fam_desc_expand_fam = 2131689571;
    public static final int belvedere_fam_desc_open_gallery = 2131689572;
    public static final int belvedere_fam_desc_open_google_photos = 2131689573;
    public static final int belvedere_image_stream_file_too_large = 2131689574;
    public static final int belvedere_image_stream_title = 2131689575;
    public static final int belvedere_image_stream_unknown_app = 2131689576;
    public static final int belvedere_permissions_denied = 2131689577;
    public static final int belvedere_sdk_fpa_suffix_v2 = 2131689578;
    public static final int belvedere_stream_item_camera_tile_desc = 2131689579;
    public static final int belvedere_stream_item_select_file_desc = 2131689580;
    public static final int belvedere_stream_item_select_image_desc = 2131689581;
    public static final int belvedere_stream_item_unselect_file_desc = 2131689582;
    public static final int belvedere_stream_item_unselect_image_desc = 2131689583;
    public static final int belvedere_toolbar_desc_collapse = 2131689584;
    public static final int bottom_sheet_behavior = 2131689585;
    public static final int character_counter_pattern = 2131689646;
    public static final int password_toggle_content_description = 2131690179;
    public static final int path_password_eye = 2131690180;
    public static final int path_password_eye_mask_strike_through = 2131690181;
    public static final int path_password_eye_mask_visible = 2131690182;
    public static final int path_password_strike_through = 2131690183;
    public static final int search_menu_title = 2131690301;
    public static final int status_bar_notification_info_overflow = 2131690344;
    public static final int zui_attachment_indicator_accessibility = 2131690492;
    public static final int zui_attachment_indicator_n_attachments_selected_accessibility = 2131690493;
    public static final int zui_attachment_indicator_no_attachments_selected_accessibility = 2131690494;
    public static final int zui_attachment_indicator_one_attachments_selected_accessibility = 2131690495;
    /**
     * Pattern-style entries such as this one and character_counter_pattern are still plain ids
     * here; the text they refer to comes from the resource lookup, not from this class.
     */
    public static final int zui_cell_timestamp_field_date_pattern = 2131690496;
    public static final int zui_hint_type_message = 2131690497;
    public static final int zui_hint_write_a_message = 2131690498;
    public static final int zui_label_failed = 2131690499;
    public static final int zui_label_send = 2131690500;
    public static final int zui_label_sent = 2131690501;
    public static final int zui_label_tap_retry = 2131690502;
    public static final int zui_retry_button_label = 2131690503;

    /**
     * Private, so no instance is ever created; the class exists only to carry the constants above.
     */
    private R$string() {}
}
