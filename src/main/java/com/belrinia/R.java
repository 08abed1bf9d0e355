package com.belrinia;

public final class R {

    public static final class attr {
        public static final int backgroundColor = 2130771970;
        public static final int text = 2130771968;
        public static final int textColor = 2130771969;
        public static final int textSize = 2130771971;
    }

    public static final class bool {
        public static final int ga_autoActivityTracking = 2131034112;
        public static final int ga_reportUncaughtExceptions = 2131034113;
    }

    public static final class color {
        public static final int FadeOrrange = 2131099651;
        public static final int Orrange = 2131099650;
        public static final int ThemeRed = 2131099649;
        public static final int backgroud_col = 2131099652;
        public static final int black_col = 2131099654;
        public static final int et_back_col = 2131099653;
        public static final int white = 2131099648;
    }

    public static final class dimen {
        public static final int big = 2131165186;
        public static final int mid = 2131165185;
        public static final int small = 2131165184;
    }

    public static final class drawable {
        public static final int ad = 2130837504;
        public static final int addimage = 2130837505;
        public static final int addmystuff = 2130837506;
        public static final int addmystuff_actv = 2130837507;
        public static final int addmystuff_inactv = 2130837508;
        public static final int addnew = 2130837509;
        public static final int arrow = 2130837510;
        public static final int back = 2130837511;
        public static final int blanktext = 2130837512;
        public static final int border = 2130837513;
        public static final int btn_background = 2130837514;
        public static final int btn_check = 2130837515;
        public static final int btn_light_bg = 2130837516;
        public static final int btn_purchase_fb = 2130837517;
        public static final int btn_subcribe = 2130837518;
        public static final int camera = 2130837519;
        public static final int check = 2130837520;
        public static final int close = 2130837521;
        public static final int div = 2130837522;
        public static final int div_1 = 2130837523;
        public static final int div_2 = 2130837524;
        public static final int div_3 = 2130837525;
        public static final int dnt_hv_fb = 2130837526;
        public static final int done = 2130837527;
        public static final int dropdown = 2130837528;
        public static final int edit = 2130837529;
        public static final int facebook_icon = 2130837530;
        public static final int fb = 2130837531;
        public static final int fb_login = 2130837532;
        public static final int belrinia = 2130837533;
        public static final int belrinia_actv = 2130837534;
        public static final int belrinia_inactv = 2130837535;
        public static final int gadgets_icon = 2130837536;
        public static final int gallery = 2130837537;
        public static final int gotit = 2130837538;
        public static final int gotit_pressed = 2130837539;
        public static final int gradiant_strip = 2130837540;
        public static final int header = 2130837541;
        public static final int help_editmystuff = 2130837542;
        public static final int help_recordaudionote = 2130837543;
        public static final int help_stufflist = 2130837544;
        public static final int ic_launcher = 2130837545;
        public static final int icon_findstuf = 2130837546;
        public static final int image_2 = 2130837547;
        public static final int info = 2130837548;
        public static final int inner = 2130837549;
        public static final int inserted = 2130837550;
        public static final int layerlist = 2130837551;
        public static final int line = 2130837552;
        public static final int login_bg = 2130837553;
        public static final int logout = 2130837554;
        public static final int noimage_big = 2130837555;
        public static final int noimage_small = 2130837556;
        public static final int or = 2130837557;
        public static final int pause = 2130837558;
        public static final int pauseaudionote = 2130837559;
        public static final int pausesound = 2130837560;
        public static final int play = 2130837561;
        public static final int play_inctv = 2130837562;
        public static final int playaudio = 2130837563;
        public static final int playaudio_inactive = 2130837564;
        public static final int playaudionote = 2130837565;
        public static final int playsound = 2130837566;
        public static final int pop_up_border = 2130837567;
        public static final int pop_up_fill = 2130837568;
        public static final int record = 2130837569;
        public static final int recordaudio = 2130837570;
        public static final int recordaudionote = 2130837571;
        public static final int recordimage = 2130837572;
        public static final int reg_logo = 2130837573;
        public static final int reminder = 2130837574;
        public static final int rounded_edittext = 2130837575;
        public static final int slice_round = 2130837576;
        public static final int splash = 2130837577;
        public static final int stop = 2130837578;
        public static final int table_bottom = 2130837579;
        public static final int table_top = 2130837580;
        public static final int thumb = 2130837581;
        public static final int uncheck = 2130837582;
        public static final int voice_search = 2130837583;
        public static final int welcome_bg = 2130837584;
    }

    public static final class id {
        public static final int Et_mail = 2131361923;
        public static final int Et_mail_forgot = 2131361879;
        public static final int Et_password = 2131361924;
        public static final int ForgotCancel = 2131361880;
        public static final int ForgotDone = 2131361881;
        public static final int LLSearchByCatagory = 2131361935;
        public static final int LLSearchCatagory = 2131361869;
        public static final int LLstuflist = 2131361940;
        public static final int Logout_img = 2131361934;
        public static final int RL1 = 2131361876;
        public static final int RLHeaderTitle = 2131361867;
        public static final int RLHeaderTitleSearchBy = 2131361931;
        public static final int RLRadioCamera = 2131361878;
        public static final int RLRadioGalary = 2131361901;
        public static final int RLRemainder = 2131361809;
        public static final int RLSearchBy_list = 2131361938;
        public static final int RLSelect_section = 2131361871;
        public static final int RLcatdet_remainder = 2131361837;
        public static final int RLedit_addname = 2131361803;
        public static final int RLlogin_View = 2131361883;
        public static final int RLnewToolBarcode = 2131361875;
        public static final int RLnewToolRight = 2131361874;
        public static final int RLpause = 2131361834;
        public static final int RLrecord_img = 2131361909;
        public static final int RLreg = 2131361884;
        public static final int RLregister = 2131361927;
        public static final int RLsave_add = 2131361812;
        public static final int RLsave_record = 2131361918;
        public static final int RLtxt_RLimg = 2131361948;
        public static final int RLtxt_RLimg_main = 2131361946;
        public static final int Remainder_detail_txt = 2131361811;
        public static final int Remainder_img = 2131361810;
        public static final int Rl_Enter = 2131361922;
        public static final int Rl_description = 2131361806;
        public static final int Rldetail = 2131361830;
        public static final int SearchBy_inputSearch = 2131361936;
        public static final int SearchBy_listview = 2131361942;
        public static final int SearchBy_txtTitle = 2131361932;
        public static final int SearchbyCatagory_list_txt = 2131361947;
        public static final int Smain = 2131361929;
        public static final int adView = 2131361885;
        public static final int add = 2131361814;
        public static final int add_stuff_bar = 2131361816;
        public static final int add_stuff_bar_img = 2131361817;
        public static final int addstuf_HeaderTitle = 2131361793;
        public static final int addstuf_Rl1 = 2131361799;
        public static final int addstuf_addimg = 2131361800;
        public static final int addstuf_playimg = 2131361802;
        public static final int addstuf_recordimg = 2131361801;
        public static final int addstuff_txtTitle = 2131361794;
        public static final int adwhirl_layout = 2131361824;
        public static final int allTools_txtTitle = 2131361868;
        public static final int back_catdet = 2131361829;
        public static final int blankRl = 2131361941;
        public static final int blank_img = 2131361911;
        public static final int bottom_bar = 2131361872;
        public static final int bottom_bar_addstuff = 2131361815;
        public static final int bottom_bar_catdetails = 2131361839;
        public static final int bottom_bar_editstuff = 2131361866;
        public static final int bottom_bar_record = 2131361920;
        public static final int btnCancel = 2131361889;
        public static final int btnDone = 2131361890;
        public static final int btn_quit_alarm = 2131361847;
        public static final int btn_set_alarm = 2131361848;
        public static final int btn_subscript = 2131361895;
        public static final int btn_unlimited = 2131361891;
        public static final int cancel_addstuf = 2131361888;
        public static final int cancel_editstuf = 2131361886;
        public static final int cancel_recordstuf = 2131361887;
        public static final int capture_image_buttonClick = 2131361825;
        public static final int capture_image_main_coaintanier = 2131361822;
        public static final int cat_listview = 2131361873;
        public static final int catagory_img = 2131361945;
        public static final int catagory_list_RLRow = 2131361944;
        public static final int catagory_list_imgArrow = 2131361951;
        public static final int catdet_HeaderTitle = 2131361826;
        public static final int catdet_rem_txt = 2131361838;
        public static final int catdet_txtTitle = 2131361827;
        public static final int check_item = 2131361925;
        public static final int choose_img = 2131361954;
        public static final int close_img = 2131361877;
        public static final int del_txt = 2131361863;
        public static final int delete_Stuff = 2131361862;
        public static final int detail_img = 2131361832;
        public static final int detail_txt = 2131361833;
        public static final int display = 2131361882;
        public static final int done_edit_img = 2131361851;
        public static final int done_img = 2131361795;
        public static final int dp_date = 2131361844;
        public static final int editScroll = 2131361853;
        public static final int edit_img = 2131361828;
        public static final int edit_rem_txt = 2131361865;
        public static final int edit_remainder = 2131361864;
        public static final int editstuf_HeaderTitle = 2131361849;
        public static final int editstuf_Rl1 = 2131361854;
        public static final int editstuf_addimg = 2131361855;
        public static final int editstuf_playimg = 2131361857;
        public static final int editstuf_recordimg = 2131361856;
        public static final int editstuff_txtTitle = 2131361850;
        public static final int equal = 2131361900;
        public static final int et_add_name = 2131361805;
        public static final int et_description = 2131361808;
        public static final int et_edit_description = 2131361861;
        public static final int et_edit_name = 2131361859;
        public static final int fb_img = 2131361892;
        public static final int find_stuff_bar = 2131361819;
        public static final int find_stuff_bar_img = 2131361820;
        public static final int img4 = 2131361943;
        public static final int info_addstuf = 2131361796;
        public static final int info_editstuf = 2131361852;
        public static final int info_recordstuf = 2131361908;
        public static final int info_searchstuf = 2131361933;
        public static final int inputSearch = 2131361870;
        public static final int invisible_img = 2131361831;
        public static final int ivCamera = 2131361898;
        public static final int ivGallery = 2131361902;
        public static final int main = 2131361792;
        public static final int main2 = 2131361798;
        public static final int mainScroll = 2131361797;
        public static final int mainSearchBy = 2131361930;
        public static final int mainrl_toast = 2131361840;
        public static final int menu_settings = 2131361955;
        public static final int play_detail_txt = 2131361836;
        public static final int play_inactv_recorded_audio = 2131361916;
        public static final int play_record_img = 2131361949;
        public static final int play_recorded_audio = 2131361915;
        public static final int play_txt = 2131361950;
        public static final int player = 2131361835;
        public static final int preview = 2131361823;
        public static final int purchase = 2131361904;
        public static final int record_HeaderTitle = 2131361905;
        public static final int record_done_img = 2131361907;
        public static final int record_img = 2131361910;
        public static final int record_img_btton = 2131361912;
        public static final int record_txtTitle = 2131361906;
        public static final int reg_hearder = 2131361921;
        public static final int rlayout = 2131361846;
        public static final int rlspin = 2131361952;
        public static final int save_record_txt = 2131361919;
        public static final int save_txt = 2131361813;
        public static final int save_txt2 = 2131361893;
        public static final int sc = 2131361842;
        public static final int start_record = 2131361913;
        public static final int stop_record = 2131361914;
        public static final int stop_recorded_audio = 2131361917;
        public static final int stuflist_scroll = 2131361939;
        public static final int subscript_price = 2131361897;
        public static final int subscript_txt = 2131361896;
        public static final int topborder = 2131361843;
        public static final int tp_time = 2131361845;
        public static final int tvCamera = 2131361899;
        public static final int tvGallery = 2131361903;
        public static final int txt = 2131361841;
        public static final int txt_addstuff = 2131361818;
        public static final int txt_choose = 2131361953;
        public static final int txt_edit_description = 2131361860;
        public static final int txt_edit_stuffname = 2131361858;
        public static final int txt_find_stuff = 2131361821;
        public static final int txt_forgot = 2131361926;
        public static final int txt_or = 2131361894;
        public static final int txt_register = 2131361928;
        public static final int txt_stuff_description = 2131361807;
        public static final int txt_stuffname = 2131361804;
        public static final int voice_img = 2131361937;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int add_stuff = 2130903041;
        public static final int bottom_bar = 2130903042;
        public static final int capture_image = 2130903043;
        public static final int catagory_details = 2130903044;
        public static final int custom_toast = 2130903045;
        public static final int datetime_picker = 2130903046;
        public static final int edit_stuf = 2130903047;
        public static final int findstuf_catlist = 2130903048;
        public static final int forgot_popup = 2130903049;
        public static final int gcm_main_layout = 2130903050;
        public static final int login = 2130903051;
        public static final int main = 2130903052;
        public static final int pop_editstuff = 2130903053;
        public static final int pop_record = 2130903054;
        public static final int pop_stufflist = 2130903055;
        public static final int popup_add = 2130903056;
        public static final int popup_purchase = 2130903057;
        public static final int popupcamerdialog = 2130903058;
        public static final int purchase = 2130903059;
        public static final int purchase_test = 2130903060;
        public static final int recordaudio_note = 2130903061;
        public static final int register = 2130903062;
        public static final int search_catagory = 2130903063;
        public static final int searchby_catagory = 2130903064;
        public static final int searchby_catlist_row = 2130903065;
        public static final int spinlayout = 2130903066;
        public static final int splash = 2130903067;
    }

    public static final class menu {
        public static final int activity_main = 2131296256;
    }

    public static final class string {
        public static final int Share = 2130968578;
        public static final int already_registered = 2130968583;
        public static final int app_name = 2130968577;
        public static final int catagory_prompt = 2130968581;
        public static final int error_config = 2130968582;
        public static final int ga_trackingId = 2130968576;
        public static final int gcm_deleted = 2130968589;
        public static final int gcm_error = 2130968587;
        public static final int gcm_message = 2130968586;
        public static final int gcm_recoverable_error = 2130968588;
        public static final int gcm_registered = 2130968584;
        public static final int gcm_unregistered = 2130968585;
        public static final int hello_world = 2130968579;
        public static final int menu_settings = 2130968580;
        public static final int options_clear = 2130968597;
        public static final int options_exit = 2130968598;
        public static final int options_register = 2130968595;
        public static final int options_unregister = 2130968596;
        public static final int server_register_error = 2130968593;
        public static final int server_registered = 2130968591;
        public static final int server_registering = 2130968590;
        public static final int server_unregister_error = 2130968594;
        public static final int server_unregistered = 2130968592;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int FullHeightDialog = 2131230722;
    }

    public static final class styleable {
        public static final int JustifiedTextView_backgroundColor = 2;
        public static final int JustifiedTextView_text = 0;
        public static final int JustifiedTextView_textColor = 1;
        public static final int JustifiedTextView_textSize = 3;
        public static final int[] JustifiedTextView = {attr.text, attr.textColor, attr.backgroundColor, attr.textSize};
    }
}
