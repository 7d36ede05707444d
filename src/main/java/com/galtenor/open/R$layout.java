/*
 * Holds four layout resource IDs, numbered 0x7f030000 to 0x7f030003 in declaration order, for
 * inflating these layouts.
 */
package com.galtenor.open;

public final class R$layout {
    public static final int lebian_dialog=0x7f030000;
    public static final int lebian_dl_notification=0x7f030001;
    public static final int lebian_first_start=0x7f030002;
    public static final int lebian_next_chapter=0x7f030003;
}
