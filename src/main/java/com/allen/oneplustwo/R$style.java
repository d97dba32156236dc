/*
 * Maps four style names to int identifiers that code passes to Android wherever a style resource
 * is expected.
 */
package com.allen.oneplustwo;

public final class R$style {
    public static final int dialog = 2131230723;
    public static final int game_mode_explain_stytle = 2131230721;
    public static final int game_mode_title_stytle = 2131230720;
    public static final int notitle_withBackground = 2131230722;
}
