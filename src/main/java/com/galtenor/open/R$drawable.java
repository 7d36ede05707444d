/*
 * Holds integer IDs for drawable resources as static final constants, for code that needs a
 * drawable resource ID.
 */
package com.galtenor.open;

public final class R$drawable {
    /**
     * Values run from 0x7f020000 to 0x7f020016 in declaration order, one per field, so all 23
     * share the 0x7f02 prefix and differ only in the low bits. Each value must equal the ID the
     * packaged resources give that name, or a lookup resolves to the wrong drawable or fails.
     */
    public static final int icon=0x7f020000;
    public static final int lebian_background=0x7f020001;
    public static final int lebian_barcolor=0x7f020002;
    public static final int lebian_btn_negative_normal=0x7f020003;
    public static final int lebian_btn_negative_pressed=0x7f020004;
    public static final int lebian_btn_positive_normal=0x7f020005;
    public static final int lebian_btn_positive_pressed=0x7f020006;
    public static final int lebian_center=0x7f020007;
    public static final int lebian_check_box_bg=0x7f020008;
    public static final int lebian_checkbox_bg_checked=0x7f020009;
    public static final int lebian_checkbox_bg_normal=0x7f02000a;
    public static final int lebian_dialog_button_negative=0x7f02000b;
    public static final int lebian_dialog_button_positive=0x7f02000c;
    public static final int lebian_dialog_transparent_bg=0x7f02000d;
    public static final int lebian_down_center=0x7f02000e;
    public static final int lebian_download_cancel=0x7f02000f;
    public static final int lebian_download_pause=0x7f020010;
    public static final int lebian_download_resume=0x7f020011;
    public static final int lebian_footer=0x7f020012;
    public static final int lebian_header=0x7f020013;
    public static final int lebian_main_background_normal=0x7f020014;
    public static final int lebian_progress_bar=0x7f020015;
    public static final int lebian_progress_bar_bg=0x7f020016;
}
