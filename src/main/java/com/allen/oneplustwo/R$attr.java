/*
 * Holds no attribute identifiers, since the class body below is empty.
 */
package com.allen.oneplustwo;

public final class R$attr {
}
