/*
 * Maps two array names to int resource identifiers that code passes to Android resource lookups to
 * fetch array values.
 */
package com.allen.oneplustwo;

public final class R$array {
    public static final int UMageList = 2131296256;
    public static final int UMgenderList = 2131296257;
}
