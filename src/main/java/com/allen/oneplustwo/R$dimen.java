/*
 * Maps dimension names to int resource identifiers that code passes to Android resource lookups to
 * get sizes.
 */
package com.allen.oneplustwo;

public final class R$dimen {
    /**
     * Entries follow name order, not value order: about_martop comes first but its value is above
     * activity_horizontal_margin's.
     */
    public static final int about_martop = 2131099656;
    public static final int about_size1 = 2131099654;
    public static final int about_size2 = 2131099655;
    public static final int activity_horizontal_margin = 2131099648;
    public static final int activity_vertical_margin = 2131099649;
    public static final int bot_btn_height = 2131099651;
    public static final int bot_btn_width = 2131099652;
    public static final int oneplustwo_size = 2131099650;
    public static final int toprank_tsize = 2131099653;
}
