/*
 * Holds the single raw resource ID, 0x7f040000, for code that reads lebian_releaseid.
 */
package com.galtenor.open;

public final class R$raw {
    public static final int lebian_releaseid=0x7f040000;
}
