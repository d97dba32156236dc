/*
 * Maps color names to int resource identifiers that code passes to Android resource lookups to get
 * color values.
 */
package com.allen.oneplustwo;

public final class R$color {
    /**
     * Every value is a compile-time constant, so javac copies it into each class that reads it.
     * Declaration follows name order, not value order: purple holds the lowest value, 2131034112,
     * and black, listed first, holds 2131034121.
     */
    public static final int black = 2131034121;
    public static final int blue = 2131034117;
    public static final int deep_blue = 2131034118;
    public static final int gray = 2131034113;
    public static final int green = 2131034114;
    public static final int purple = 2131034112;
    public static final int orange = 2131034119;
    public static final int orange_click = 2131034120;
    public static final int red = 2131034115;
    public static final int selector_blue_txt = 2131034123;
    public static final int selector_txts = 2131034124;
    public static final int selector_txts_classic = 2131034125;
    public static final int selector_txts_emplain = 2131034126;
    public static final int selector_txts_endless = 2131034127;
    public static final int selector_txts_time = 2131034128;
    public static final int transparent = 2131034122;
    public static final int violet = 2131034116;
}
