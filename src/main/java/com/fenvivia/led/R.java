package com.fenvivia.led;

public final class R {

    public static final class anim {
        public static int top_in = 2130772036;
        public static int top_out = 2130772037;

        private anim() {
        }
    }

    public static final class attr {
        public static int arg_color = 2130903096;
        public static int bar_bitmap = 2130903127;
        public static int bg_second_one = 2130903142;
        public static int btn_one_check = 2130903170;
        public static int btn_open_light = 2130903171;
        public static int circle_color = 2130903233;
        public static int color = 2130903254;
        public static int dialog_color_bg = 2130903347;
        public static int horizontalSpacing = 2130903482;
        public static int icon_about = 2130903492;
        public static int icon_gray_right = 2130903493;
        public static int icon_group_select = 2130903494;
        public static int icon_group_unselect = 2130903495;
        public static int icon_me_bg = 2130903496;
        public static int icon_range_bg = 2130903497;
        public static int icon_securet = 2130903498;
        public static int icon_swipe = 2130903499;
        public static int icon_update_app = 2130903500;
        public static int line_width = 2130903652;
        public static int main_bg = 2130903670;
        public static int main_color = 2130903671;
        public static int main_text_color = 2130903672;
        public static int main_white = 2130903673;
        public static int mvAnimDuration = 2130903735;
        public static int mvDirection = 2130903736;
        public static int mvFont = 2130903737;
        public static int mvGravity = 2130903738;
        public static int mvInterval = 2130903739;
        public static int mvSingleLine = 2130903740;
        public static int mvTextColor = 2130903741;
        public static int mvTextSize = 2130903742;
        public static int name_padding = 2130903749;
        public static int name_text = 2130903750;
        public static int normal_bg = 2130903756;
        public static int numColumns = 2130903757;
        public static int percent = 2130903790;
        public static int pop_dialog_bg = 2130903802;
        public static int shape_date_bg = 2130903884;
        public static int shape_item_bg = 2130903885;
        public static int shape_normal_item = 2130903886;
        public static int shape_skin_item = 2130903887;
        public static int shape_window_bg = 2130903888;
        public static int strokeColor = 2130904016;
        public static int strokeWidth = 2130904017;
        public static int text_size = 2130904105;
        public static int title_bg = 2130904140;
        public static int title_color = 2130904141;
        public static int title_text = 2130904142;
        public static int total = 2130904188;
        public static int unColor = 2130904227;
        public static int unStrokeColor = 2130904228;
        public static int verticalSpacing = 2130904235;

        private attr() {
        }
    }

    public static final class color {
        public static int bg_color = 2131034145;
        public static int black = 2131034146;
        public static int blue_color = 2131034147;
        public static int bottom_bg = 2131034148;
        public static int clock = 2131034165;
        public static int colorAccent = 2131034166;
        public static int colorPrimary = 2131034169;
        public static int colorPrimaryDark = 2131034170;
        public static int color_9a = 2131034198;
        public static int dashbord_color = 2131034220;
        public static int day_week_year = 2131034221;
        public static int day_week_year_step = 2131034222;
        public static int disconnect = 2131034267;
        public static int f5a = 2131034270;
        public static int f5c63 = 2131034271;
        public static int gray_bg = 2131034275;
        public static int gray_line = 2131034276;
        public static int item_bg = 2131034280;
        public static int label = 2131034281;
        public static int label_color = 2131034282;
        public static int label_tt = 2131034283;
        public static int left_bg = 2131034284;
        public static int main_text = 2131034295;
        public static int normal_bg = 2131034417;
        public static int palette_bg = 2131034424;
        public static int palette_stroke = 2131034425;
        public static int pie_chart_label = 2131034427;
        public static int pie_chart_labelbg = 2131034428;
        public static int progress_chart_label = 2131034437;
        public static int right_text = 2131034483;
        public static int select_btn = 2131034490;
        public static int selector_main_activity_tab_text_color = 2131034491;
        public static int start_blood = 2131034493;
        public static int start_blood_bg = 2131034494;
        public static int start_press = 2131034495;
        public static int state_pressed_color = 2131034496;
        public static int tab_color = 2131034503;
        public static int text_color = 2131034506;
        public static int tran_blue_color = 2131034512;
        public static int transparent = 2131034514;
        public static int unselect = 2131034544;
        public static int yishuzi = 2131034552;

        private color() {
        }
    }

    public static final class dimen {
        public static int padding = 2131100045;
        public static int size60 = 2131101050;
        public static int status_bar_height = 2131101051;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int arrow_bottom = 2131165271;
        public static int arrow_right = 2131165273;
        public static int bg = 2131165278;
        public static int bg_title = 2131165279;
        public static int big_item_bg = 2131165281;
        public static int bottom_bg = 2131165283;
        public static int btn_blueth = 2131165284;
        public static int btn_preview = 2131165289;
        public static int btn_select = 2131165294;
        public static int btn_selector = 2131165295;
        public static int btn_setting = 2131165296;
        public static int btn_unselect = 2131165297;
        public static int btn_upgrade = 2131165298;
        public static int checkbox_def = 2131165299;
        public static int checkbox_select = 2131165300;
        public static int circle_disconnect = 2131165301;
        public static int circle_main = 2131165302;
        public static int dialog_bg = 2131165310;
        public static int ic_launcher_foreground = 2131165322;
        public static int ic_restore = 2131165327;
        public static int icon_add = 2131165328;
        public static int icon_anim_item = 2131165329;
        public static int icon_bar = 2131165331;
        public static int icon_blueth = 2131165332;
        public static int icon_btn_language = 2131165333;
        public static int icon_checked = 2131165334;
        public static int icon_close = 2131165335;
        public static int icon_delete = 2131165336;
        public static int icon_edit = 2131165337;
        public static int icon_edit_image = 2131165338;
        public static int icon_edit_item = 2131165339;
        public static int icon_langurage = 2131165340;
        public static int icon_led = 2131165341;
        public static int icon_led_select = 2131165342;
        public static int icon_open = 2131165345;
        public static int icon_redo = 2131165346;
        public static int icon_remove = 2131165347;
        public static int icon_save = 2131165348;
        public static int icon_setting = 2131165349;
        public static int icon_toast = 2131165350;
        public static int icon_undo = 2131165351;
        public static int item1_bg = 2131165353;
        public static int item_bg = 2131165354;
        public static int item_normal_bg = 2131165355;
        public static int main_bg = 2131165359;
        public static int main_bottom = 2131165360;
        public static int mask_bg = 2131165361;
        public static int one_check = 2131165400;
        public static int one_close = 2131165401;
        public static int onoff_selector = 2131165402;
        public static int progress_bg = 2131165408;
        public static int progress_red = 2131165409;
        public static int progress_transparent = 2131165410;
        public static int progress_update = 2131165411;
        public static int radio_select = 2131165474;
        public static int radio_selector = 2131165475;
        public static int radio_unselect = 2131165476;
        public static int restore_white = 2131165477;
        public static int second_item = 2131165478;
        public static int second_item_bg = 2131165479;
        public static int select_transbtn = 2131165480;
        public static int select_transbtn_after = 2131165481;
        public static int select_transbtn_pre = 2131165482;
        public static int sending_bg = 2131165483;
        public static int title_bg = 2131165500;

        private drawable() {
        }
    }

    public static final class id {
        public static int anim_item = 2131296350;
        public static int be_leader = 2131296363;
        public static int bottom_to_top = 2131296372;
        public static int btn_back = 2131296379;
        public static int btn_blueth = 2131296380;
        public static int btn_cancel = 2131296381;
        public static int btn_confirm = 2131296383;
        public static int btn_led = 2131296384;
        public static int btn_left = 2131296385;
        public static int btn_preview = 2131296386;
        public static int btn_right = 2131296387;
        public static int btn_send = 2131296388;
        public static int center = 2131296399;
        public static int checked = 2131296406;
        public static int circle = 2131296413;
        public static int close_team = 2131296419;
        public static int connect_state = 2131296426;
        public static int def_light = 2131296448;
        public static int edit = 2131296480;
        public static int edit_anim = 2131296481;
        public static int expend_icon = 2131296491;
        public static int help = 2131296525;
        public static int icon = 2131296532;
        public static int image_choose = 2131296538;
        public static int image_draw = 2131296539;
        public static int image_expend = 2131296540;
        public static int iv_add = 2131296561;
        public static int iv_delete = 2131296563;
        public static int join_team = 2131296572;
        public static int language = 2131296576;
        public static int language_text = 2131296577;
        public static int led_style = 2131296583;
        public static int left = 2131296584;
        public static int left_right = 2131296585;
        public static int left_to_right = 2131296586;
        public static int light = 2131296588;
        public static int ll_anim = 2131296597;
        public static int ll_center = 2131296599;
        public static int ll_model = 2131296602;
        public static int ll_team = 2131296607;
        public static int mac = 2131296610;
        public static int model_expend = 2131296652;
        public static int model_select = 2131296653;
        public static int name = 2131296684;
        public static int notice = 2131296694;
        public static int on_off = 2131296711;
        public static int one_check = 2131296712;
        public static int one_open = 2131296713;
        public static int ota_version = 2131296714;
        public static int palette = 2131296718;
        public static int progress = 2131296734;
        public static int progress_01 = 2131296735;
        public static int radio_group = 2131296757;
        public static int redo = 2131296762;
        public static int remove = 2131296764;
        public static int reset = 2131296766;
        public static int resotore = 2131296767;
        public static int right = 2131296769;
        public static int right_to_left = 2131296772;
        public static int rv_animation = 2131296784;
        public static int rv_main = 2131296785;
        public static int save = 2131296786;
        public static int save_anim = 2131296787;
        public static int securet = 2131296809;
        public static int setting = 2131296813;
        public static int shache = 2131296814;
        public static int shape_light = 2131296815;
        public static int speed = 2131296837;
        public static int state = 2131296857;
        public static int status_bar = 2131296863;
        public static int team = 2131296888;
        public static int title_view = 2131296917;
        public static int top_to_bottom = 2131296925;
        public static int tv_content = 2131296940;
        public static int tv_edit = 2131296945;
        public static int tv_tip = 2131296956;
        public static int tv_title = 2131296957;
        public static int undo = 2131296964;
        public static int up_down = 2131296968;
        public static int update = 2131296969;
        public static int upgrade = 2131296970;
        public static int version = 2131296972;
        public static int web_view = 2131296989;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_app_setting = 2131492892;
        public static int activity_app_version = 2131492893;
        public static int activity_device_list = 2131492897;
        public static int activity_image_layout = 2131492898;
        public static int activity_main_layout = 2131492899;
        public static int activity_second_led = 2131492900;
        public static int activity_splash = 2131492901;
        public static int dialog_confirm_layout = 2131492919;
        public static int dialog_protocol_service = 2131492923;
        public static int dialog_tips_layout = 2131492925;
        public static int dialog_upgrade_progress = 2131492926;
        public static int item_animation_layout = 2131492928;
        public static int item_device_layout = 2131492929;
        public static int item_image_layout = 2131492930;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        private mipmap() {
        }
    }

    public static final class string {
        public static int agree = 2131820571;
        public static int animation_max = 2131820572;
        public static int app_info = 2131820573;
        public static int app_name = 2131820574;
        public static int app_update = 2131820575;
        public static int be_leader = 2131820578;
        public static int bind_success = 2131820579;
        public static int bluth_connect = 2131820580;
        public static int choose_device = 2131820588;
        public static int choose_select = 2131820589;
        public static int clear_setting = 2131820590;
        public static int close_team = 2131820592;
        public static int connected = 2131820594;
        public static int current_content = 2131820595;
        public static int delete_success = 2131820600;
        public static int file_progress = 2131820605;
        public static int gps_permission = 2131820606;
        public static int help_link = 2131820607;
        public static int icon_anim = 2131820609;
        public static int icon_edit = 2131820611;
        public static int image_choose = 2131820612;
        public static int join_team = 2131820614;
        public static int language = 2131820615;
        public static int led_check = 2131820616;
        public static int led_name = 2131820617;
        public static int light = 2131820627;
        public static int light_all = 2131820628;
        public static int light_left_right = 2131820629;
        public static int light_shake = 2131820630;
        public static int light_up_down = 2131820631;
        public static int location_permission = 2131820634;
        public static int location_permission_toast = 2131820635;
        public static int match = 2131820636;
        public static int model_select = 2131820679;
        public static int neweast_version = 2131820716;
        public static int no_update = 2131820718;
        public static int notice = 2131820719;
        public static int one_image_animal = 2131820720;
        public static int one_key_check = 2131820721;
        public static int one_key_open = 2131820722;
        public static int ota_error = 2131820723;
        public static int ota_ok = 2131820724;
        public static int ota_update = 2131820725;
        public static int ota_version = 2131820726;
        public static int pewview_setting = 2131820735;
        public static int protocal_service = 2131820740;
        public static int protocol_content = 2131820741;
        public static int protocol_content1 = 2131820742;
        public static int refuse = 2131820819;
        public static int resotore = 2131820820;
        public static int restore_content = 2131820821;
        public static int save = 2131820822;
        public static int save_anim = 2131820823;
        public static int securet = 2131820825;
        public static int securet_protocol = 2131820826;
        public static int select_country = 2131820827;
        public static int send_progress = 2131820828;
        public static int send_setting = 2131820829;
        public static int service_protocol = 2131820830;
        public static int shache = 2131820831;
        public static int speed = 2131820832;
        public static int system_setting = 2131820851;
        public static int team_check = 2131820852;
        public static int tips = 2131820853;
        public static int tips_content = 2131820854;
        public static int tips_select = 2131820855;
        public static int unconnect = 2131820866;
        public static int update = 2131820867;
        public static int update_content = 2131820868;
        public static int update_ota_device = 2131820869;
        public static int update_ready = 2131820870;
        public static int update_title = 2131820871;
        public static int welcome_led = 2131820876;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886089;
        public static int Tab_Menu_Index = 2131886383;
        public static int auth_btn_style = 2131886791;
        public static int bottom_int_out_dialog_style = 2131886792;
        public static int date = 2131886794;
        public static int ll_item = 2131886797;
        public static int ll_item_big_layout = 2131886798;
        public static int ll_item_expand = 2131886799;
        public static int ll_item_layout = 2131886800;
        public static int ll_item_layout1 = 2131886801;
        public static int week = 2131886816;
        public static int wrap_btn_style = 2131886817;

        private style() {
        }
    }

    public static final class styleable {
        public static int GridRadioGroup_horizontalSpacing = 0;
        public static int GridRadioGroup_numColumns = 1;
        public static int GridRadioGroup_verticalSpacing = 2;
        public static int MarqueeViewStyle_mvAnimDuration = 0;
        public static int MarqueeViewStyle_mvDirection = 1;
        public static int MarqueeViewStyle_mvFont = 2;
        public static int MarqueeViewStyle_mvGravity = 3;
        public static int MarqueeViewStyle_mvInterval = 4;
        public static int MarqueeViewStyle_mvSingleLine = 5;
        public static int MarqueeViewStyle_mvTextColor = 6;
        public static int MarqueeViewStyle_mvTextSize = 7;
        public static int Palette_color = 0;
        public static int Palette_strokeColor = 1;
        public static int Palette_strokeWidth = 2;
        public static int Palette_total = 3;
        public static int Palette_unColor = 4;
        public static int Palette_unStrokeColor = 5;
        public static int progress_widget_arg_color = 0;
        public static int progress_widget_bar_bitmap = 1;
        public static int progress_widget_circle_color = 2;
        public static int progress_widget_line_width = 3;
        public static int progress_widget_name_padding = 4;
        public static int progress_widget_name_text = 5;
        public static int progress_widget_percent = 6;
        public static int progress_widget_text_size = 7;
        public static int[] GridRadioGroup = {R.attr.horizontalSpacing, R.attr.numColumns, R.attr.verticalSpacing};
        public static int[] MarqueeViewStyle = {R.attr.mvAnimDuration, R.attr.mvDirection, R.attr.mvFont, R.attr.mvGravity, R.attr.mvInterval, R.attr.mvSingleLine, R.attr.mvTextColor, R.attr.mvTextSize};
        public static int[] Palette = {R.attr.color, R.attr.strokeColor, R.attr.strokeWidth, R.attr.total, R.attr.unColor, R.attr.unStrokeColor};
        public static int[] progress_widget = {R.attr.arg_color, R.attr.bar_bitmap, R.attr.circle_color, R.attr.line_width, R.attr.name_padding, R.attr.name_text, R.attr.percent, R.attr.text_size};

        private styleable() {
        }
    }

    private R() {
    }
}
