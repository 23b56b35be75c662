package co.galrilor.android.plugin.welfare;

//styleable
public final class R {
    public static final class styleable {
        public static final int[] TitleBar = new int[]{
                R.attr.leftTextVisible,
                R.attr.titleVisible,
                R.attr.rightTextVisible,
                R.attr.leftText,
                R.attr.titleText,
                R.attr.rightText,
                R.attr.leftTextSize,
                R.attr.titleTextSize,
                R.attr.rightTextSize,
                R.attr.leftTextColor,
                R.attr.titleTextColor,
                R.attr.rightTextColor,
                R.attr.leftImgVisible,
                R.attr.rightImgVisible,
                R.attr.leftImg,
                R.attr.rightImg,
                R.attr.titleRightImg,
                R.attr.titleScroll,
                R.attr.titleBarLayoutId
        };
        public static final int TitleBar_leftImg = 14;
        public static final int TitleBar_leftImgVisible = 12;
        public static final int TitleBar_leftText = 3;
        public static final int TitleBar_leftTextColor = 9;
        public static final int TitleBar_leftTextSize = 6;
        public static final int TitleBar_leftTextVisible = 0;
        public static final int TitleBar_rightImg = 15;
        public static final int TitleBar_rightImgVisible = 13;
        public static final int TitleBar_rightText = 5;
        public static final int TitleBar_rightTextColor = 11;
        public static final int TitleBar_rightTextSize = 8;
        public static final int TitleBar_rightTextVisible = 2;
        public static final int TitleBar_titleBarLayoutId = 18;
        public static final int TitleBar_titleRightImg = 16;
        public static final int TitleBar_titleScroll = 17;
        public static final int TitleBar_titleText = 4;
        public static final int TitleBar_titleTextColor = 10;
        public static final int TitleBar_titleTextSize = 7;
        public static final int TitleBar_titleVisible = 1;
    }

    //style
    public static final class style {
        public static final int AppTheme = 0x7f070000;
        public static final int LoadingDialog = 0x7f070001;
    }

    //string
    public static final class string {
        public static final int act_end = 0x7f060000;
        public static final int act_start = 0x7f060001;
        public static final int app_name = 0x7f060002;
        public static final int cancel = 0x7f060003;
        public static final int chongzhi = 0x7f060004;
        public static final int count_report = 0x7f060005;
        public static final int day = 0x7f060006;
        public static final int dialog_text1 = 0x7f060007;
        public static final int every = 0x7f060008;
        public static final int everyday_report = 0x7f060009;
        public static final int get = 0x7f06000a;
        public static final int go_money = 0x7f06000b;
        public static final int may_end = 0x7f06000c;
        public static final int may_one = 0x7f06000d;
        public static final int no_lingqu = 0x7f06000e;
        public static final int no_lingqured = 0x7f06000f;
        public static final int no_report = 0x7f060010;
        public static final int no_time = 0x7f060011;
        public static final int open = 0x7f060012;
        public static final int qiandao_lin = 0x7f060013;
        public static final int red_lin = 0x7f060014;
        public static final int redbag = 0x7f060015;
        public static final int redbag_act = 0x7f060016;
        public static final int redbag_action = 0x7f060017;
        public static final int report_1 = 0x7f060018;
        public static final int report_2 = 0x7f060019;
        public static final int report_3 = 0x7f06001a;
        public static final int reprot_history = 0x7f06001b;
        public static final int reward_prompt = 0x7f06001c;
        public static final int shenhezhong = 0x7f06001d;
        public static final int space = 0x7f06001e;
        public static final int sure = 0x7f06001f;
        public static final int task_center = 0x7f060020;
        public static final int task_details_member = 0x7f060021;
        public static final int upload_task_title = 0x7f060022;
        public static final int welfare = 0x7f060023;
        public static final int what_do_treasure = 0x7f060024;
        public static final int yes = 0x7f060025;
        public static final int yes_lingqu = 0x7f060026;
        public static final int yes_linqu = 0x7f060027;
        public static final int yes_redbag = 0x7f060028;
        public static final int yes_report = 0x7f060029;
        public static final int you_yi_reward = 0x7f06002a;
        public static final int yuan = 0x7f06002b;
    }

    //mipmap
    public static final class mipmap {
        public static final int add_task_img = 0x7f030000;
        public static final int arrow_right_gry = 0x7f030001;
        public static final int check_back = 0x7f030002;
        public static final int check_fail = 0x7f030003;
        public static final int check_ok = 0x7f030004;
        public static final int empty_img = 0x7f030005;
        public static final int every_qiandao = 0x7f030006;
        public static final int ic_launcher = 0x7f030007;
        public static final int my_task = 0x7f030008;
        public static final int task = 0x7f030009;
        public static final int task_icon = 0x7f03000a;
        public static final int task_price = 0x7f03000b;
    }

    //layout
    public static final class layout {
        public static final int activity_commission = 0x7f040000;
        public static final int activity_task_center = 0x7f040001;
        public static final int activity_task_detail = 0x7f040002;
        public static final int activity_upload_task = 0x7f040003;
        public static final int activity_user_task_details = 0x7f040004;
        public static final int activity_welfare = 0x7f040005;
        public static final int dialog_select_img = 0x7f040006;
        public static final int dialog_template_second_commit = 0x7f040007;
        public static final int header_task_list = 0x7f040008;
        public static final int item_center_task_layout = 0x7f040009;
        public static final int item_task_img = 0x7f04000a;
        public static final int item_task_layout = 0x7f04000b;
        public static final int layout_user_task_top = 0x7f04000c;
    }

    //id
    public static final class id {
        public static final int dialogAlbum = 0x7f08001e;
        public static final int dialogCancel = 0x7f08001f;
        public static final int dialogPhotograph = 0x7f08001d;
        public static final int dialog_root = 0x7f080020;
        public static final int dialog_tv_cancel = 0x7f080024;
        public static final int dialog_tv_commit = 0x7f080025;
        public static final int dialog_tv_content = 0x7f080022;
        public static final int dialog_tv_title = 0x7f080021;
        public static final int id_layout_task_last_time = 0x7f080039;
        public static final int id_layout_task_name = 0x7f080033;
        public static final int id_layout_task_price = 0x7f080035;
        public static final int id_layout_task_status = 0x7f080037;
        public static final int id_layout_task_upload = 0x7f08003b;
        public static final int id_task_detail_img = 0x7f080017;
        public static final int id_task_detail_shenhe = 0x7f080014;
        public static final int id_task_last_time = 0x7f08003a;
        public static final int id_task_ll_content = 0x7f080015;
        public static final int id_task_miaoshu = 0x7f080016;
        public static final int id_task_name = 0x7f080034;
        public static final int id_task_price = 0x7f080036;
        public static final int id_task_status = 0x7f080038;
        public static final int id_task_upload = 0x7f08003c;
        public static final int img_task = 0x7f080027;
        public static final int img_task_2 = 0x7f080028;
        public static final int ll_shenhe = 0x7f080013;
        public static final int m_task_rl = 0x7f080026;
        public static final int personDialogRoot = 0x7f08001c;
        public static final int qiandao_ico = 0x7f080019;
        public static final int rcv_task_center = 0x7f080006;
        public static final int rcv_task_list_img = 0x7f08000f;
        public static final int red_ico = 0x7f08001b;
        public static final int rl_empty = 0x7f080003;
        public static final int rl_gift = 0x7f08001a;
        public static final int rl_sign = 0x7f080018;
        public static final int subordinate_title = 0x7f080000;
        public static final int task_add_img = 0x7f080010;
        public static final int task_center_rfl = 0x7f080005;
        public static final int task_detail_img = 0x7f08000d;
        public static final int task_rcv = 0x7f080002;
        public static final int task_rfl = 0x7f080001;
        public static final int task_upload_img = 0x7f08002d;
        public static final int tv_center_task_status = 0x7f08002c;
        public static final int tv_center_task_subtitle = 0x7f08002a;
        public static final int tv_center_task_time = 0x7f08002b;
        public static final int tv_center_task_title = 0x7f080029;
        public static final int tv_commit_task = 0x7f080011;
        public static final int tv_copy = 0x7f08000b;
        public static final int tv_details_desc_dsc = 0x7f080008;
        public static final int tv_details_desc_title = 0x7f080007;
        public static final int tv_details_img_title = 0x7f08000c;
        public static final int tv_details_wenan_dsc = 0x7f08000a;
        public static final int tv_details_wenan_title = 0x7f080009;
        public static final int tv_empty = 0x7f080004;
        public static final int tv_receive_task = 0x7f08000e;
        public static final int tv_task_back_price = 0x7f080031;
        public static final int tv_task_draw = 0x7f080032;
        public static final int tv_task_subtitle = 0x7f080030;
        public static final int tv_task_tag = 0x7f08002e;
        public static final int tv_task_title = 0x7f08002f;
        public static final int tv_upload__tip = 0x7f080012;
        public static final int view_center = 0x7f080023;
    }

    //drawable
    public static final class drawable {
        public static final int dialog_bg_circle_cancel = 0x7f020000;
        public static final int dialog_circle_white = 0x7f020001;
        public static final int line_diver = 0x7f020002;
        public static final int shape_6_a4a4a4 = 0x7f020003;
        public static final int shape_6_bga4a4a4 = 0x7f020004;
        public static final int shape_6_ff3434 = 0x7f020005;
    }

    //color
    public static final class color {
        public static final int colorAccent = 0x7f050000;
        public static final int colorPrimary = 0x7f050001;
        public static final int colorPrimaryDark = 0x7f050002;
        public static final int color_000000 = 0x7f050003;
        public static final int color_009944 = 0x7f050004;
        public static final int color_434343 = 0x7f050005;
        public static final int color_4d4d4d = 0x7f050006;
        public static final int color_707070 = 0x7f050007;
        public static final int color_7d7d7d = 0x7f050008;
        public static final int color_a0a0a0 = 0x7f050009;
        public static final int color_a4a4a4 = 0x7f05000a;
        public static final int color_e33939 = 0x7f05000b;
        public static final int color_efeff4 = 0x7f05000c;
        public static final int color_f3f3f3 = 0x7f05000d;
        public static final int color_f75555 = 0x7f05000e;
        public static final int color_ff3434 = 0x7f05000f;
        public static final int color_ffffff = 0x7f050010;
        public static final int default_color = 0x7f050011;
        public static final int default_layout_bg = 0x7f050012;
        public static final int default_txt_color = 0x7f050013;
    }

    //attr
    public static final class attr {
        public static final int leftImg = 0x7f01000e;
        public static final int leftImgVisible = 0x7f01000c;
        public static final int leftText = 0x7f010003;
        public static final int leftTextColor = 0x7f010009;
        public static final int leftTextSize = 0x7f010006;
        public static final int leftTextVisible = 0x7f010000;
        public static final int rightImg = 0x7f01000f;
        public static final int rightImgVisible = 0x7f01000d;
        public static final int rightText = 0x7f010005;
        public static final int rightTextColor = 0x7f01000b;
        public static final int rightTextSize = 0x7f010008;
        public static final int rightTextVisible = 0x7f010002;
        public static final int titleBarLayoutId = 0x7f010012;
        public static final int titleRightImg = 0x7f010010;
        public static final int titleScroll = 0x7f010011;
        public static final int titleText = 0x7f010004;
        public static final int titleTextColor = 0x7f01000a;
        public static final int titleTextSize = 0x7f010007;
        public static final int titleVisible = 0x7f010001;
    }
}
