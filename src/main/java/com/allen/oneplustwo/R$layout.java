/*
 * Maps layout names to int identifiers that code passes to Android to inflate a layout or set it
 * as an activity's content. Unlike the other identifier classes here, declaration order matches
 * value order. The 27 entries step by one, from activity_choosegame at 2130903040 to
 * umeng_feedback at 2130903066.
 */
package com.allen.oneplustwo;

public final class R$layout {
    public static final int activity_choosegame = 2130903040;
    public static final int activity_choosegame_explain = 2130903041;
    public static final int activity_enter = 2130903042;
    public static final int activity_game = 2130903043;
    public static final int activity_main = 2130903044;
    public static final int dialog_about = 2130903045;
    public static final int dialog_game_over = 2130903046;
    public static final int dialog_pause = 2130903047;
    public static final int dialog_rank_to_share = 2130903048;
    public static final int dialog_top_rank = 2130903049;
    /**
     * The names from here on keep their prefixes as they stand, and the values keep climbing by
     * one: rent_dialog_bind is 2130903050.
     */
    public static final int rent_dialog_bind = 2130903050;
    public static final int skyblue_editpage = 2130903051;
    public static final int skyblue_editpage_at_layout = 2130903052;
    public static final int skyblue_editpage_inc_image_layout = 2130903053;
    public static final int skyblue_share_actionbar = 2130903054;
    public static final int skyblue_share_platform_list = 2130903055;
    public static final int skyblue_share_platform_list_item = 2130903056;
    public static final int umeng_analyse_download_notification = 2130903057;
    public static final int umeng_analyse_feedback_atom = 2130903058;
    public static final int umeng_analyse_feedback_conversation = 2130903059;
    public static final int umeng_analyse_feedback_conversation_item = 2130903060;
    public static final int umeng_analyse_feedback_conversations = 2130903061;
    public static final int umeng_analyse_feedback_conversations_item = 2130903062;
    public static final int umeng_analyse_feedback_list_item = 2130903063;
    public static final int umeng_analyse_new_reply_alert_dialog = 2130903064;
    public static final int umeng_analyse_send_feedback = 2130903065;
    public static final int umeng_feedback = 2130903066;
}
