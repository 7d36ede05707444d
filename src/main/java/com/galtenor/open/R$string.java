/*
 * Holds string resource IDs as static final constants, for code that resolves text through Android
 * resources, for example with getString. Fields are not in value order: the 86 values fill
 * 0x7f050000 through 0x7f050055 with no gaps or repeats. A new name must not reuse a value already
 * held here, because two names would then resolve to the same text.
 */
package com.galtenor.open;

public final class R$string {
    /**
     * The capitalized names come first, ahead of lowercase ones such as lebian_app_name, so the
     * list is not in strict alphabetical order and should not be searched as if it were.
     */
    public static final int lebian_MD5_mismatch=0x7f050040;
    public static final int lebian_MD5_of_original_file_mismatch=0x7f050041;
    public static final int lebian_Download_Error=0x7f050046;
    public static final int lebian_Download_Error_retry=0x7f050047;
    /**
     * This is the lowest value in the class, 0x7f050000. lebian_download_background holds the
     * highest, 0x7f050055.
     */
    public static final int lebian_app_name=0x7f050000;
    public static final int lebian_apply_patch_failed=0x7f050043;
    /**
     * The two button names sit next to each other by value: ok is 0x7f05004e and cancel is
     * 0x7f05004f, one below the order they are declared in.
     */
    public static final int lebian_button_cancel=0x7f05004f;
    public static final int lebian_button_ok=0x7f05004e;
    public static final int lebian_cur_version_no_prompt=0x7f050049;
    public static final int lebian_dl_ask_update=0x7f05002e;
    public static final int lebian_dl_dl_background=0x7f050027;
    public static final int lebian_dl_dl_failed=0x7f050028;
    public static final int lebian_dl_dl_without_wifi=0x7f050029;
    public static final int lebian_dl_dl_without_wifi_background=0x7f05002a;
    public static final int lebian_dl_force_update_without_wifi=0x7f05003a;
    public static final int lebian_dl_space_not_enough=0x7f05002d;
    /**
     * The eight lebian_dl_status_ names take 0x2f to 0x36 but are declared alphabetically. So
     * reconnecting (0x30) appears below downloading (0x31) and extract (0x36).
     */
    public static final int lebian_dl_status_connecting=0x7f05002f;
    public static final int lebian_dl_status_downloaded=0x7f050033;
    public static final int lebian_dl_status_downloaded_install=0x7f050034;
    public static final int lebian_dl_status_downloading=0x7f050031;
    public static final int lebian_dl_status_extract=0x7f050036;
    public static final int lebian_dl_status_no_network=0x7f050035;
    public static final int lebian_dl_status_reconnecting=0x7f050030;
    public static final int lebian_dl_status_updating=0x7f050032;
    public static final int lebian_dl_unfinished_dl=0x7f050037;
    public static final int lebian_dl_unfinished_dl_without_wifi=0x7f050038;
    public static final int lebian_dl_update_wifi=0x7f05002c;
    public static final int lebian_dl_update_without_wifi=0x7f05002b;
    public static final int lebian_do_you_want_to_retry=0x7f05004d;
    public static final int lebian_download_background=0x7f050055;
    public static final int lebian_download_complete=0x7f050018;
    public static final int lebian_download_complete_install_now=0x7f050019;
    public static final int lebian_download_finished=0x7f050006;
    public static final int lebian_download_later=0x7f050008;
    public static final int lebian_download_now=0x7f050009;
    public static final int lebian_download_progress=0x7f050010;
    public static final int lebian_downloading=0x7f050005;
    public static final int lebian_downloading_new_ver=0x7f05000a;
    public static final int lebian_ds_error_create_dir_failed=0x7f05004b;
    public static final int lebian_ds_error_dload_failed=0x7f05004c;
    public static final int lebian_enable_internet_access=0x7f050012;
    public static final int lebian_enable_now=0x7f050013;
    public static final int lebian_err_connect_to_server=0x7f05003f;
    public static final int lebian_error=0x7f05003e;
    /**
     * The four lebian_exit_dialog_ names hold 0x7f050001 through 0x7f050004, directly after
     * lebian_app_name. titile is 0x01, titile2 is 0x02, yes is 0x03 and no is 0x04.
     */
    public static final int lebian_exit_dialog_no=0x7f050004;
    public static final int lebian_exit_dialog_titile=0x7f050001;
    public static final int lebian_exit_dialog_titile2=0x7f050002;
    public static final int lebian_exit_dialog_yes=0x7f050003;
    public static final int lebian_first_time_start=0x7f05003c;
    public static final int lebian_hint=0x7f050007;
    public static final int lebian_install_next_time=0x7f05001b;
    public static final int lebian_install_yes=0x7f05001a;
    /**
     * The five lebian_internet_access_warning names hold 0x1c through 0x20 without gaps. The plain
     * name is 0x1c and title is 0x1d, though title is declared after reminder_later.
     */
    public static final int lebian_internet_access_warning=0x7f05001c;
    public static final int lebian_internet_access_warning_no=0x7f05001e;
    public static final int lebian_internet_access_warning_reminder_later=0x7f050020;
    public static final int lebian_internet_access_warning_title=0x7f05001d;
    public static final int lebian_internet_access_warning_yes=0x7f05001f;
    public static final int lebian_loading=0x7f050015;
    public static final int lebian_loading_data=0x7f05000f;
    public static final int lebian_loading_pls_wait=0x7f05003d;
    public static final int lebian_network_error=0x7f050011;
    public static final int lebian_new_file_md5_mismatch=0x7f050044;
    public static final int lebian_new_lang_detected=0x7f050017;
    public static final int lebian_next_no_prompt=0x7f050048;
    public static final int lebian_no_update=0x7f050039;
    public static final int lebian_not_enought_space=0x7f050022;
    public static final int lebian_please_wait=0x7f05000b;
    public static final int lebian_process_ongoing=0x7f050021;
    public static final int lebian_quit_game=0x7f050014;
    public static final int lebian_rename_file_failed=0x7f050045;
    public static final int lebian_space_not_enough_error=0x7f05004a;
    public static final int lebian_space_not_enough_for_generating_new_apk_file=0x7f050042;
    public static final int lebian_starting=0x7f050016;
    public static final int lebian_storage_phone=0x7f050026;
    public static final int lebian_storage_sd=0x7f050025;
    public static final int lebian_storage_space_requirement=0x7f050023;
    public static final int lebian_storage_space_requirement_dload=0x7f050024;
    public static final int lebian_switch_to_bg=0x7f05000e;
    public static final int lebian_thanks_for_upgrade=0x7f05000d;
    public static final int lebian_uninstall_dialog_titile=0x7f05003b;
    /**
     * The five lebian_update_available names take 0x50 through 0x54. The plain name holds the
     * highest of them even though it is declared first.
     */
    public static final int lebian_update_available=0x7f050054;
    public static final int lebian_update_available_force_update_hint=0x7f050050;
    public static final int lebian_update_available_force_update_hint_size=0x7f050052;
    public static final int lebian_update_available_update_hint=0x7f050051;
    public static final int lebian_update_available_update_hint_size=0x7f050053;
    public static final int lebian_version_size=0x7f05000c;
}
