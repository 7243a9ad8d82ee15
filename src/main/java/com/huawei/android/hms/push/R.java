package com.huawei.android.hms.push;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int emui_color_gray_1 = 2131034318;
        public static final int emui_color_gray_10 = 2131034319;
        public static final int emui_color_gray_7 = 2131034320;
        public static final int upsdk_color_gray_1 =2131034935;    
        public static final int upsdk_color_gray_10 =2131034936;
        public static final int upsdk_color_gray_7 = 2131034937; 
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int upsdk_margin_l=2131100721;
        public static final int upsdk_margin_m=2131100722;
        public static final int upsdk_margin_xs=2131100723;
        public static final int upsdk_master_body_2=2131100724;
        public static final int upsdk_master_subtitle=2131100725;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int  upsdk_cancel_bg=2131165724;
        public static final int  upsdk_cancel_normal=2131165725;
        public static final int  upsdk_cancel_pressed_bg=2131165726;
        public static final int  upsdk_third_download_bg=2131165727;
        
    }

    public static final class id_2 {
        private id_2() {
        }

        public static final int enable_service_text = 2131231059;
        public static final int allsize_textview = 2131230828;
        public static final int appsize_textview = 2131230840;
        public static final int content_layout = 2131230966;
        public static final int hms_message_text = 2131231166;
        public static final int hms_progress_bar = 2131231167;
        public static final int hms_progress_text = 2131231168;
        public static final int content_textview = 2131230967;
        public static final int name_layout = 2131231668;
        public static final int name_textview = 2131231669;
        public static final int scroll_layout = 2131231806;
        public static final int size_layout = 2131231846;
        public static final int version_layout = 2131232015;
        public static final int version_textview = 2131232016;
        public static final int third_app_dl_progress_text = 2131231943;
        public static final int third_app_dl_progressbar = 2131231944;
        public static final int third_app_warn_text = 2131231945;
        public static final int divider = 2131231024;
        public static final int action = 2131230779;
        public static final int cancel_bg= 2131230913;
        public static final int  cancel_imageview= 2131230915;
        public static final int download_info_progress= 2131231027;
        
        

    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_endisable_service = 2131427370;
        public static final int hwpush_trans_activity = 2131427493;
        public static final int hms_download_progress = 2131427492;
        public static final int upsdk_app_dl_progress_dialog = 2131427707;
        public static final int upsdk_ota_update_view = 2131427708;

        
    }

    public static final class string {
        private string() {
        }
        
        public static final int ag_sdk_cbg_root=2131689503;
        
        public static final int hms_abort = 2131689640;
        public static final int hms_abort_message = 2131689641;
        public static final int hms_bindfaildlg_message = 2131689642;
        public static final int hms_bindfaildlg_title = 2131689643;
        public static final int hms_cancel = 2131689644;
        public static final int hms_cancel_after_cancel=2131689645;
        public static final int hms_cancel_install_message=2131689646;
        public static final int hms_check_failure = 2131689647;
        public static final int hms_checking = 2131689648;
        public static final int hms_confirm = 2131689649;
        public static final int hms_download_failure = 2131689650;
        public static final int hms_download_no_space = 2131689651;
        public static final int hms_download_retry = 2131689652;
        public static final int hms_downloading_loading  = 2131689653;
        public static final int hms_install = 2131689654;
        public static final int hms_install_after_cancel  = 2131689655;
        public static final int hms_install_message = 2131689656;
        public static final int hms_is_spoof = 2131689657;
        public static final int hms_push_channel = 2131689658;
        public static final int hms_push_google = 2131689659;
        public static final int hms_push_vmall=2131689660;
        public static final int hms_retry = 2131689661;
        public static final int hms_spoof_hints = 2131689662;
        public static final int hms_update = 2131689663;
        public static final int hms_update_continue=2131689664;
        public static final int hms_update_message  = 2131689665;
        public static final int hms_update_message_new=2131689666;
        public static final int hms_update_nettype=2131689667;
        public static final int hms_update_title=2131689668;

        public static final int push_cat_body = 2131689812;
        public static final int push_cat_head = 2131689813;
        
        public static final int upsdk_app_download_info_new=2131689875;
        public static final int upsdk_app_download_installing=2131689876;
        public static final int upsdk_app_size=2131689877;
        public static final int upsdk_app_version=2131689878;
        public static final int upsdk_appstore_install=2131689879;
        public static final int upsdk_cancel=2131689880;
        public static final int upsdk_checking_update_prompt=2131689881;
        public static final int upsdk_choice_update=2131689882;
        public static final int upsdk_detail=2131689883;
        public static final int upsdk_getting_message_fail_prompt_toast=2131689884;
        public static final int upsdk_mobile_dld_warn=2131689885;
        public static final int upsdk_no_available_network_prompt_toast=2131689886;
        public static final int upsdk_ota_app_name=2131689887;
        public static final int upsdk_ota_cancel=2131689888;
        public static final int upsdk_ota_force_cancel_new=2131689889;
        public static final int upsdk_ota_notify_updatebtn=2131689890;
        public static final int upsdk_ota_title=2131689891;
        public static final int upsdk_storage_utils=2131689892;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex=2131689893;
        public static final int upsdk_third_app_dl_install_failed=2131689894;
        public static final int upsdk_third_app_dl_sure_cancel_download=2131689895;
        public static final int upsdk_update_check_no_new_version=2131689896;    
    
    }

    public static final class style {
        private style() {
        }
		
		public static final int Base_Translucent=2131755293;
    }
}
