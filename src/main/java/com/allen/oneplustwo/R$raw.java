/*
 * Maps six raw resource names to int identifiers used to open raw resource files. The values run
 * consecutively in listing order.
 */
package com.allen.oneplustwo;

public final class R$raw {
    public static final int answer_right = 2130968576;
    public static final int answer_wrong = 2130968577;
    public static final int answer_wrong_23 = 2130968578;
    public static final int click = 2130968579;
    public static final int game_begin = 2130968580;
    public static final int time_up = 2130968581;
}
