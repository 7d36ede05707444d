/*
 * Holds integer view IDs as static final constants, for code that finds views by ID.
 */
package com.galtenor.open;

public final class R$id {
    /**
     * Fields are listed by name, not by value. The 22 values cover 0x7f070000 through 0x7f070015
     * with no gaps or repeats; for example, lebian_dialog_layout is 0x7f070000 and
     * lebian_text_progress is 0x7f070015. Each must match the ID in the packaged layouts.
     */
    public static final int lebian_check_box=0x7f070005;
    public static final int lebian_check_box_layout=0x7f070004;
    public static final int lebian_content=0x7f070002;
    public static final int lebian_dialog_layout=0x7f070000;
    public static final int lebian_firstProgressBar=0x7f070010;
    public static final int lebian_layout_progress=0x7f070013;
    public static final int lebian_message=0x7f070003;
    public static final int lebian_negativeButton=0x7f070006;
    public static final int lebian_note_down_stop=0x7f07000c;
    public static final int lebian_note_down_tv=0x7f07000b;
    public static final int lebian_note_down_type=0x7f07000e;
    public static final int lebian_note_download_pb=0x7f07000f;
    public static final int lebian_note_image=0x7f070008;
    public static final int lebian_note_progress_layout=0x7f070009;
    public static final int lebian_note_progress_text=0x7f07000a;
    public static final int lebian_note_progress_bar=0x7f07000d;
    public static final int lebian_positiveButton=0x7f070007;
    public static final int lebian_progressBar=0x7f070014;
    public static final int lebian_text_first=0x7f070011;
    public static final int lebian_text_progress=0x7f070015;
    public static final int lebian_text_status=0x7f070012;
    public static final int lebian_title=0x7f070001;
}
