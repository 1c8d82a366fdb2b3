package com.gardalix.buycarforprice;

/**
 * Helper class used to fetch the correct color, string and layout files.
 * <p/>
 * AUTO-GENERATED FILE. DO NOT MODIFY.
 */
public final class R {
    public static final class anim {
        public static final int base_loading_large_anim = 0x7f040000;
        /**
         * 从右边滑进来
         */
        public static final int in_from_right = 0x7f040001;
        /**
         * 从右边滑出去
         */
        public static final int out_to_right = 0x7f040002;
        public static final int fade = 0x7f040003;
        public static final int hold = 0x7f040004;
    }

    public static final class array {
        public static final int prices = 0x7f080000;
    }

    public static final class attr {
    }

    public static final class color {
        /**
         * 虚线的颜色
         */
        public static final int basicinfo_divider = 0x7f090001;
        /**
         * 主要文字的颜色
         */
        public static final int main_font = 0x7f090002;
        /**
         * 推荐页面竖的那一条线
         */
        public static final int recommed_havling = 0x7f090000;
        /**
         * actionbar字体的颜色
         */
        public static final int black = 0x7f090006;
        /**
         * 底部栏的字体颜色
         */
        public static final int font_bottombar = 0x7f090005;
        /**
         * 灰色的文字颜色
         */
        public static final int font_gray = 0x7f090007;
        /**
         * 字体为被选中的颜色
         */
        public static final int selected_textcolor = 0x7f090008;
        /**
         * 发现页分类
         */
        public static final int fragment_find_cl_choose = 0x7f090003;
        public static final int fragment_find_cl_unchoose = 0x7f090004;
        /**
         * 品牌页面的九宫格背景颜色
         */
        public static final int grid_item_bg = 0x7f090009;
        /**
         * 品牌页面的头部字体颜色以及背景色
         */
        public static final int brand_top_bg = 0x7f09000a;
        public static final int brand_group_tcolor = 0x7f09000b;
        public static final int pinnedhead = 0x7f09000c;
        public static final int setting_bg = 0x7f09000d;
        public static final int text_blue = 0x7f09000e;
        /**
         * 默认的背景色
         */
        public static final int default_bg = 0x7f090010;
        /**
         * 选车的item的的背景颜色
         */
        public static final int item_bg = 0x7f09000f;
        /**
         * 顶部栏的背景颜色
         */
        public static final int top_bg = 0x7f090011;
        public static final int handcar_cl_mycall_bg = 0x7f090012;
        public static final int price_textcolor = 0x7f090013;
        /**
         * 底部栏字体选中的时候的颜色
         */
        public static final int bootom_textcolor_selected = 0x7f090014;
        /**
         * 底部栏字体未被选中时候的颜色
         */
        public static final int bootom_textcolor_unselected = 0x7f090015;
        /**
         * 车型页面gridview字体的颜色
         */
        public static final int model_gv_item_textcolor = 0x7f090016;
        /**
         * 摩托车页面ListView的文字的颜色
         */
        public static final int moto_text_left = 0x7f090017;
        public static final int moto_text_right = 0x7f090018;
        public static final int moto_center_textcolor = 0x7f090019;
        /**
         * 资讯详情页面ListView中item的背景
         */
        public static final int moto_list_item_top = 0x7f09001a;
        public static final int moto_list_item_bottom = 0x7f09001b;
        /**
         * 活动页面的的文字的颜色
         */
        public static final int camp_item_namecolor = 0x7f09001c;
        /**
         * 活动页面时间的文字颜色
         */
        public static final int camp_item_datecolor = 0x7f09001d;
        /**
         * 问答页面內容的颜色
         */
        public static final int quiz_item_content = 0x7f090020;
        /**
         * 问答页面时间的颜色
         */
        public static final int quiz_item_date = 0x7f09001f;
        /**
         * 问答页面名字的颜色
         */
        public static final int quiz_item_name = 0x7f09001e;
        /**
         * 我的页面的七个item字体是暗灰色
         */
        public static final int self_itemcolor = 0x7f090021;
        /**
         * 设置页面的标题的文字颜色
         */
        public static final int setting_textcolor = 0x7f090022;
        /**
         * 选车页面车型名称中的品牌
         */
        public static final int head_item_name = 0x7f090023;
        public static final int head_item_price = 0x7f090024;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
    }

    public static final class drawable {
        public static final int about = 0x7f020000;
        public static final int activities = 0x7f020001;
        public static final int activities2 = 0x7f020002;
        public static final int activity_bg = 0x7f020003;
        public static final int add_success = 0x7f020004;
        public static final int addtocollection = 0x7f020005;
        public static final int auth_follow_cb_chd = 0x7f020006;
        public static final int auth_follow_cb_unc = 0x7f020007;
        public static final int auth_title_back = 0x7f020008;
        public static final int auto_push = 0x7f020009;
        public static final int base_list_scrollbar_handle = 0x7f02000a;
        /**
         * ListView的background
         */
        public static final int base_list_selector = 0x7f02000b;
        /**
         * ListView的background
         */
        public static final int base_list_selector_disabled = 0x7f02000c;
        /**
         * ListView的background
         */
        public static final int base_list_selector_pressed = 0x7f02000d;
        public static final int base_loading_large_icon = 0x7f02000e;
        public static final int blue_point = 0x7f02000f;
        public static final int bottom_bg = 0x7f020010;
        public static final int brand_top_bg = 0x7f020011;
        public static final int btn_back_nor = 0x7f020012;
        public static final int car1 = 0x7f020013;
        public static final int car2 = 0x7f020014;
        public static final int car3 = 0x7f020015;
        public static final int car4 = 0x7f020016;
        public static final int car_test_detail_bg_bottom = 0x7f020017;
        public static final int classic_platform_corners_bg = 0x7f020018;
        public static final int clean = 0x7f020019;
        public static final int colse = 0x7f02001a;
        public static final int commit = 0x7f02001b;
        public static final int complain = 0x7f02001c;
        public static final int define_listview_item_bg = 0x7f02001d;
        public static final int define_listview_item_hover = 0x7f02001e;
        public static final int define_listview_item_normal = 0x7f02001f;
        /**
         * 头部切换引导点
         */
        public static final int dot_focused = 0x7f020020;
        public static final int dot_normal = 0x7f020021;
        public static final int down = 0x7f020022;
        public static final int edittext_back = 0x7f020023;
        public static final int fengexian = 0x7f020024;
        public static final int fragment_find_filter_ic_line = 0x7f020025;
        public static final int handcar_bg_tab = 0x7f020026;
        /**
         * 选车页头部的我的车型的设置按钮的背景
         */
        public static final int handcar_btn_self_setting = 0x7f020027;
        /**
         * 选车页面我的车型item中删除键以及单击事件的background
         */
        public static final int handcar_ic_self_down = 0x7f020028;
        /**
         * 选车页面中我的车型的item的中间的那竖线
         */
        public static final int handcar_ic_self_udline = 0x7f020029;
        /**
         * 选车页面中我的车型的item的打开键
         */
        public static final int handcar_ic_self_up = 0x7f02002a;
        public static final int haohua = 0x7f02002b;
        /**
         * 选车页面头部的分割图片
         */
        public static final int head = 0x7f02002c;
        public static final int head2 = 0x7f02002d;
        public static final int head_car = 0x7f02002e;
        public static final int hotbrand = 0x7f02002f;
        public static final int ic_launcher = 0x7f020030;
        public static final int icon_best = 0x7f020031;
        public static final int img01 = 0x7f020032;
        public static final int img_back = 0x7f020033;
        public static final int img_cancel = 0x7f020034;
        public static final int img_lun = 0x7f020035;
        public static final int jincou = 0x7f020036;
        public static final int light_blue_point = 0x7f020037;
        /**
         * 选车页面侧面listview的设置item的background
         */
        public static final int list_item_selector_bg = 0x7f020038;
        /**
         * 引导图
         */
        public static final int loading_img01 = 0x7f020039;
        public static final int loading_img02 = 0x7f02003a;
        public static final int loading_img03 = 0x7f02003b;
        public static final int logo_alipay = 0x7f02003c;
        public static final int logo_bluetooth = 0x7f02003d;
        public static final int logo_douban = 0x7f02003e;
        public static final int logo_dropbox = 0x7f02003f;
        public static final int logo_email = 0x7f020040;
        public static final int logo_evernote = 0x7f020041;
        public static final int logo_facebook = 0x7f020042;
        public static final int logo_facebookmessenger = 0x7f020043;
        public static final int logo_flickr = 0x7f020044;
        public static final int logo_foursquare = 0x7f020045;
        public static final int logo_googleplus = 0x7f020046;
        public static final int logo_instagram = 0x7f020047;
        public static final int logo_instapaper = 0x7f020048;
        public static final int logo_kaixin = 0x7f020049;
        public static final int logo_kakaostory = 0x7f02004a;
        public static final int logo_kakaotalk = 0x7f02004b;
        public static final int logo_laiwang = 0x7f02004c;
        public static final int logo_laiwangmoments = 0x7f02004d;
        public static final int logo_line = 0x7f02004e;
        public static final int logo_linkedin = 0x7f02004f;
        public static final int logo_mingdao = 0x7f020050;
        public static final int logo_pinterest = 0x7f020051;
        public static final int logo_pocket = 0x7f020052;
        public static final int logo_qq = 0x7f020053;
        public static final int logo_qzone = 0x7f020054;
        public static final int logo_renren = 0x7f020055;
        public static final int logo_shortmessage = 0x7f020056;
        public static final int logo_sinaweibo = 0x7f020057;
        public static final int logo_sohusuishenkan = 0x7f020058;
        public static final int logo_tencentweibo = 0x7f020059;
        public static final int logo_tumblr = 0x7f02005a;
        public static final int logo_twitter = 0x7f02005b;
        public static final int logo_vkontakte = 0x7f02005c;
        public static final int logo_wechat = 0x7f02005d;
        public static final int logo_wechatfavorite = 0x7f02005e;
        public static final int logo_wechatmoments = 0x7f02005f;
        public static final int logo_whatsapp = 0x7f020060;
        public static final int logo_yixin = 0x7f020061;
        public static final int logo_yixinmoments = 0x7f020062;
        public static final int logo_youdao = 0x7f020063;
        public static final int message = 0x7f020064;
        public static final int model_bg = 0x7f020065;
        /**
         * 摩托车更多达人更多页面进入后头部的图标的图片
         */
        public static final int more_dashen_index_shu = 0x7f020066;
        public static final int motorcy_bg = 0x7f020067;
        public static final int mpv = 0x7f020068;
        public static final int my = 0x7f020069;
        public static final int my2 = 0x7f02006a;
        public static final int my_activities = 0x7f02006b;
        public static final int my_collections = 0x7f02006c;
        public static final int myquestions = 0x7f02006d;
        public static final int navigation_next = 0x7f02006e;
        public static final int open = 0x7f02006f;
        public static final int pao = 0x7f020070;
        public static final int personcenter_touxiang = 0x7f020071;
        public static final int pin = 0x7f020072;
        public static final int price_bg = 0x7f020073;
        /**
         * 价格页面的item的样式
         */
        public static final int price_item_selected = 0x7f020074;
        public static final int price_item_unselected = 0x7f020075;
        public static final int priceitem_bg = 0x7f020076;
        public static final int qq = 0x7f020077;
        public static final int question_et_bg = 0x7f020078;
        public static final int questions = 0x7f020079;
        public static final int questions2 = 0x7f02007a;
        /**
         * Quiz页 中ListView的item的背景
         */
        public static final int quiz_bg = 0x7f02007b;
        /**
         * Quiz页 中ListView的item的背景
         */
        public static final int quiz_fg = 0x7f02007c;
        /**
         * 榜单的灰色背景
         */
        public static final int rank_back_style = 0x7f02007d;
        /**
         * 右箭头
         */
        public static final int right = 0x7f02007e;
        public static final int selected = 0x7f02007f;
        /**
         * 活动页面item背景样式
         */
        public static final int selection_bg = 0x7f020080;
        /**
         * 侧面菜单item背景
         */
        public static final int selectitem_bg = 0x7f020081;
        /**
         * 我的车型的item的背景
         */
        public static final int self_item_bg = 0x7f020082;
        /**
         * 搜索EditText的背景
         */
        public static final int serch_bg_input = 0x7f020083;
        public static final int shuru1 = 0x7f020084;
        public static final int shuru2 = 0x7f020085;
        public static final int sina = 0x7f020086;
        public static final int skyblue_actionbar_back_btn = 0x7f020087;
        public static final int skyblue_actionbar_ok_btn = 0x7f020088;
        public static final int skyblue_editpage_bg = 0x7f020089;
        public static final int skyblue_editpage_close = 0x7f02008a;
        public static final int skyblue_editpage_divider = 0x7f02008b;
        public static final int skyblue_editpage_image_bg = 0x7f02008c;
        public static final int skyblue_editpage_image_remove = 0x7f02008d;
        public static final int skyblue_logo_alipayshare = 0x7f02008e;
        public static final int skyblue_logo_alipayshare_checked = 0x7f02008f;
        public static final int skyblue_logo_baidutieba = 0x7f020090;
        public static final int skyblue_logo_baidutieba_checked = 0x7f020091;
        public static final int skyblue_logo_bluetooth = 0x7f020092;
        public static final int skyblue_logo_bluetooth_checked = 0x7f020093;
        public static final int skyblue_logo_douban = 0x7f020094;
        public static final int skyblue_logo_douban_checked = 0x7f020095;
        public static final int skyblue_logo_dropbox = 0x7f020096;
        public static final int skyblue_logo_dropbox_checked = 0x7f020097;
        public static final int skyblue_logo_email = 0x7f020098;
        public static final int skyblue_logo_email_checked = 0x7f020099;
        public static final int skyblue_logo_evernote = 0x7f02009a;
        public static final int skyblue_logo_evernote_checked = 0x7f02009b;
        public static final int skyblue_logo_facebook = 0x7f02009c;
        public static final int skyblue_logo_facebook_checked = 0x7f02009d;
        public static final int skyblue_logo_facebookmessenger = 0x7f02009e;
        public static final int skyblue_logo_facebookmessenger_checked = 0x7f02009f;
        public static final int skyblue_logo_flickr = 0x7f0200a0;
        public static final int skyblue_logo_flickr_checked = 0x7f0200a1;
        public static final int skyblue_logo_foursquare = 0x7f0200a2;
        public static final int skyblue_logo_foursquare_checked = 0x7f0200a3;
        public static final int skyblue_logo_googleplus = 0x7f0200a4;
        public static final int skyblue_logo_googleplus_checked = 0x7f0200a5;
        public static final int skyblue_logo_instagram = 0x7f0200a6;
        public static final int skyblue_logo_instagram_checked = 0x7f0200a7;
        public static final int skyblue_logo_instapaper = 0x7f0200a8;
        public static final int skyblue_logo_instapaper_checked = 0x7f0200a9;
        public static final int skyblue_logo_kaixin = 0x7f0200aa;
        public static final int skyblue_logo_kaixin_checked = 0x7f0200ab;
        public static final int skyblue_logo_kakaostory = 0x7f0200ac;
        public static final int skyblue_logo_kakaostory_checked = 0x7f0200ad;
        public static final int skyblue_logo_kakaotalk = 0x7f0200ae;
        public static final int skyblue_logo_kakaotalk_checked = 0x7f0200af;
        public static final int skyblue_logo_laiwangmoments = 0x7f0200b0;
        public static final int skyblue_logo_laiwangmoments_checked = 0x7f0200b1;
        public static final int skyblue_logo_line = 0x7f0200b2;
        public static final int skyblue_logo_line_checked = 0x7f0200b3;
        public static final int skyblue_logo_linkedin = 0x7f0200b4;
        public static final int skyblue_logo_linkedin_checked = 0x7f0200b5;
        public static final int skyblue_logo_mingdao = 0x7f0200b6;
        public static final int skyblue_logo_mingdao_checked = 0x7f0200b7;
        public static final int skyblue_logo_neteasemicroblog = 0x7f0200b8;
        public static final int skyblue_logo_neteasemicroblog_checked = 0x7f0200b9;
        public static final int skyblue_logo_pinterest = 0x7f0200ba;
        public static final int skyblue_logo_pinterest_checked = 0x7f0200bb;
        public static final int skyblue_logo_pocket = 0x7f0200bc;
        public static final int skyblue_logo_pocket_checked = 0x7f0200bd;
        public static final int skyblue_logo_qq = 0x7f0200be;
        public static final int skyblue_logo_qq_checked = 0x7f0200bf;
        public static final int skyblue_logo_qzone = 0x7f0200c0;
        public static final int skyblue_logo_qzone_checked = 0x7f0200c1;
        public static final int skyblue_logo_renren = 0x7f0200c2;
        public static final int skyblue_logo_renren_checked = 0x7f0200c3;
        public static final int skyblue_logo_shortmessage = 0x7f0200c4;
        public static final int skyblue_logo_shortmessage_checked = 0x7f0200c5;
        public static final int skyblue_logo_sinaweibo = 0x7f0200c6;
        public static final int skyblue_logo_sinaweibo_checked = 0x7f0200c7;
        public static final int skyblue_logo_sohumicroblog = 0x7f0200c8;
        public static final int skyblue_logo_sohumicroblog_checked = 0x7f0200c9;
        public static final int skyblue_logo_sohusuishenkan = 0x7f0200ca;
        public static final int skyblue_logo_sohusuishenkan_checked = 0x7f0200cb;
        public static final int skyblue_logo_tencentweibo = 0x7f0200cc;
        public static final int skyblue_logo_tencentweibo_checked = 0x7f0200cd;
        public static final int skyblue_logo_tumblr = 0x7f0200ce;
        public static final int skyblue_logo_tumblr_checked = 0x7f0200cf;
        public static final int skyblue_logo_twitter = 0x7f0200d0;
        public static final int skyblue_logo_twitter_checked = 0x7f0200d1;
        public static final int skyblue_logo_vkontakte = 0x7f0200d2;
        public static final int skyblue_logo_vkontakte_checked = 0x7f0200d3;
        public static final int skyblue_logo_wechat = 0x7f0200d4;
        public static final int skyblue_logo_wechat_checked = 0x7f0200d5;
        public static final int skyblue_logo_wechatfavorite = 0x7f0200d6;
        public static final int skyblue_logo_wechatfavorite_checked = 0x7f0200d7;
        public static final int skyblue_logo_wechatmoments = 0x7f0200d8;
        public static final int skyblue_logo_wechatmoments_checked = 0x7f0200d9;
        public static final int skyblue_logo_whatsapp = 0x7f0200da;
        public static final int skyblue_logo_whatsapp_checked = 0x7f0200db;
        public static final int skyblue_logo_yixin = 0x7f0200dc;
        public static final int skyblue_logo_yixin_checked = 0x7f0200dd;
        public static final int skyblue_logo_yixinmoments = 0x7f0200de;
        public static final int skyblue_logo_yixinmoments_checked = 0x7f0200df;
        public static final int skyblue_logo_youdao = 0x7f0200e0;
        public static final int skyblue_logo_youdao_checked = 0x7f0200e1;
        public static final int skyblue_platform_checked = 0x7f0200e2;
        public static final int skyblue_platform_checked_disabled = 0x7f0200e3;
        public static final int skyblue_platform_list_item = 0x7f0200e4;
        public static final int skyblue_platform_list_item_selected = 0x7f0200e5;
        public static final int skyblue_platform_list_selector = 0x7f0200e6;
        public static final int splash = 0x7f0200e7;
        public static final int ssdk_auth_title_back = 0x7f0200e8;
        public static final int ssdk_back_arr = 0x7f0200e9;
        public static final int ssdk_logo = 0x7f0200ea;
        public static final int ssdk_oks_ptr_ptr = 0x7f0200eb;
        public static final int ssdk_oks_shake_to_share_back = 0x7f0200ec;
        public static final int ssdk_oks_yaoyiyao = 0x7f0200ed;
        public static final int ssdk_recomm_back = 0x7f0200ee;
        public static final int ssdk_recomm_btn_bg = 0x7f0200ef;
        public static final int ssdk_recomm_def_ad_image = 0x7f0200f0;
        public static final int ssdk_recomm_def_app_image = 0x7f0200f1;
        public static final int ssdk_recomm_def_app_logo = 0x7f0200f2;
        public static final int ssdk_recomm_def_avatar = 0x7f0200f3;
        public static final int ssdk_recomm_def_plat_logo = 0x7f0200f4;
        public static final int ssdk_recomm_download_app = 0x7f0200f5;
        public static final int ssdk_recomm_friends_share_msg = 0x7f0200f6;
        public static final int ssdk_recomm_list_item_back = 0x7f0200f7;
        public static final int ssdk_recomm_list_item_back_bottom = 0x7f0200f8;
        public static final int ssdk_recomm_list_item_back_top = 0x7f0200f9;
        public static final int ssdk_recomm_list_item_mask = 0x7f0200fa;
        public static final int ssdk_recomm_plats_less = 0x7f0200fb;
        public static final int ssdk_recomm_plats_more = 0x7f0200fc;
        public static final int ssdk_recomm_result_back = 0x7f0200fd;
        public static final int ssdk_recomm_share_fail_cn = 0x7f0200fe;
        public static final int ssdk_recomm_share_fail_en = 0x7f0200ff;
        public static final int ssdk_recomm_share_success_cn = 0x7f020100;
        public static final int ssdk_recomm_share_success_en = 0x7f020101;
        public static final int ssdk_recomm_title_back = 0x7f020102;
        public static final int ssdk_title_div = 0x7f020103;
        public static final int suv = 0x7f020104;
        public static final int title_back = 0x7f020105;
        public static final int title_shadow = 0x7f020106;
        public static final int undo = 0x7f020107;
        public static final int unselected = 0x7f020108;
        public static final int update = 0x7f020109;
        public static final int wei = 0x7f02010a;
        public static final int xiao = 0x7f02010b;
        public static final int zhong = 0x7f02010c;
        public static final int zhongda = 0x7f02010d;
    }

    public static final class id {
        public static final int ItemImage = 0x7f0b0079;
        public static final int ItemText = 0x7f0b007a;
        public static final int about = 0x7f0b005f;
        public static final int action_settings = 0x7f0b00d8;
        public static final int actionbarLayout = 0x7f0b00c3;
        public static final int addtocollection = 0x7f0b0014;
        public static final int answer = 0x7f0b0090;
        public static final int answer_bestBtn = 0x7f0b0053;
        public static final int answer_content = 0x7f0b0051;
        public static final int answer_ll_content = 0x7f0b004a;
        public static final int answer_name = 0x7f0b004f;
        public static final int answer_name_nopic = 0x7f0b004d;
        public static final int answer_time = 0x7f0b0050;
        public static final int atDescTextView = 0x7f0b00cf;
        public static final int atLayout = 0x7f0b00ca;
        public static final int atTextView = 0x7f0b00ce;
        public static final int auto_push = 0x7f0b005b;
        public static final int backImageView = 0x7f0b00d2;
        public static final int bar_five = 0x7f0b003c;
        public static final int bar_five_layout = 0x7f0b003a;
        public static final int bar_five_text = 0x7f0b003d;
        public static final int bar_four = 0x7f0b0038;
        public static final int bar_four_layout = 0x7f0b0037;
        public static final int bar_four_text = 0x7f0b0039;
        public static final int bar_one = 0x7f0b002d;
        public static final int bar_one_layout = 0x7f0b002b;
        public static final int bar_one_text = 0x7f0b002e;
        public static final int bar_three = 0x7f0b0035;
        public static final int bar_three_layout = 0x7f0b0033;
        public static final int bar_three_text = 0x7f0b0036;
        public static final int bar_two = 0x7f0b0031;
        public static final int bar_two_layout = 0x7f0b002f;
        public static final int bar_two_text = 0x7f0b0032;
        public static final int bottomBar = 0x7f0b002a;
        public static final int btn_miss = 0x7f0b0027;
        public static final int btn_setting = 0x7f0b0086;
        public static final int cachesize = 0x7f0b005e;
        public static final int car_brand = 0x7f0b0078;
        public static final int car_name = 0x7f0b0076;
        public static final int car_price = 0x7f0b0077;
        public static final int center = 0x7f0b0070;
        public static final int center_halvingline = 0x7f0b0023;
        public static final int checkedImageView = 0x7f0b00d7;
        public static final int checkforupdate = 0x7f0b0062;
        public static final int clean = 0x7f0b005d;
        public static final int clear = 0x7f0b005c;
        public static final int clickable_region = 0x7f0b0001;
        public static final int closeImageView = 0x7f0b00c7;
        public static final int commit = 0x7f0b001d;
        public static final int commitbyother = 0x7f0b0096;
        public static final int content = 0x7f0b00c1;
        public static final int copyright = 0x7f0b0008;
        public static final int cover_list_item_content_img = 0x7f0b0071;
        public static final int cover_list_item_content_name = 0x7f0b0072;
        public static final int cover_list_item_content_price = 0x7f0b0073;
        public static final int dashen_more_body = 0x7f0b0010;
        public static final int dashen_more_list_dec = 0x7f0b006c;
        public static final int dashen_more_list_img = 0x7f0b006a;
        public static final int dashen_more_list_name = 0x7f0b006b;
        public static final int date = 0x7f0b00c0;
        public static final int divider = 0x7f0b00c8;
        public static final int down = 0x7f0b001c;
        public static final int downlaod_progress_horizontal = 0x7f0b00b9;
        public static final int download_app_name = 0x7f0b00b7;
        public static final int download_app_version = 0x7f0b00b8;
        public static final int download_icon = 0x7f0b0065;
        public static final int download_layout = 0x7f0b00b3;
        public static final int download_name = 0x7f0b0066;
        public static final int editText1 = 0x7f0b0054;
        public static final int editText2 = 0x7f0b0055;
        public static final int et_content = 0x7f0b0024;
        public static final int et_title = 0x7f0b001e;
        public static final int et_wolaihuida = 0x7f0b0048;
        public static final int exit = 0x7f0b008d;
        public static final int findbook_no_net = 0x7f0b000c;
        public static final int first_img = 0x7f0b0021;
        public static final int fr_all_answer = 0x7f0b004c;
        public static final int fr_wolaihuida = 0x7f0b0045;
        public static final int fra_discuss = 0x7f0b007f;
        public static final int fragment_find_brand_llyt_content = 0x7f0b0074;
        public static final int fragment_find_cover_lv = 0x7f0b0075;
        public static final int gridView = 0x7f0b00d4;
        public static final int gv_head = 0x7f0b0017;
        public static final int hScrollView = 0x7f0b00cc;
        public static final int h_hav = 0x7f0b0099;
        public static final int head = 0x7f0b0049;
        public static final int hotbrand = 0x7f0b000f;
        public static final int imageRemoveBtn = 0x7f0b00d1;
        public static final int imageView = 0x7f0b00d0;
        public static final int imagesLinearLayout = 0x7f0b00cd;
        public static final int img = 0x7f0b009e;
        public static final int img_about = 0x7f0b0060;
        public static final int img_about_right = 0x7f0b0061;
        public static final int img_back = 0x7f0b0002;
        public static final int img_car = 0x7f0b0018;
        public static final int img_collection = 0x7f0b008c;
        public static final int img_myconcern = 0x7f0b008a;
        public static final int img_ques = 0x7f0b0080;
        public static final int img_right = 0x7f0b0026;
        public static final int img_setting = 0x7f0b0088;
        public static final int img_title = 0x7f0b008e;
        public static final int launcher = 0x7f0b0006;
        public static final int left = 0x7f0b0097;
        public static final int lin_five = 0x7f0b003b;
        public static final int lin_one = 0x7f0b002c;
        public static final int lin_ques = 0x7f0b0081;
        public static final int lin_three = 0x7f0b0034;
        public static final int lin_two = 0x7f0b0030;
        public static final int line = 0x7f0b0004;
        public static final int linear_info = 0x7f0b009f;
        public static final int list = 0x7f0b004b;
        public static final int list_about = 0x7f0b000b;
        public static final int list_basicinfo = 0x7f0b000d;
        public static final int listview = 0x7f0b0040;
        public static final int listview_activities = 0x7f0b006f;
        public static final int listview_camp = 0x7f0b0016;
        public static final int listview_hotbrand = 0x7f0b0028;
        public static final int listview_moto = 0x7f0b003f;
        public static final int listview_price = 0x7f0b0041;
        public static final int listview_quiz = 0x7f0b0082;
        public static final int ll_bottom = 0x7f0b0043;
        public static final int ll_detail = 0x7f0b0042;
        public static final int ll_ll_first = 0x7f0b0022;
        public static final int ll_re_first = 0x7f0b001f;
        public static final int ll_tv_first = 0x7f0b0020;
        public static final int ll_wolaihuida = 0x7f0b0044;
        public static final int loginbyqq = 0x7f0b0098;
        public static final int loginbysinaweibo = 0x7f0b009b;
        public static final int logoImageView = 0x7f0b00d5;
        public static final int lx = 0x7f0b00a3;
        public static final int mainRelLayout = 0x7f0b00c4;
        public static final int main_center = 0x7f0b0029;
        public static final int main_top = 0x7f0b0000;
        public static final int main_top_addtocollection = 0x7f0b0013;
        public static final int message = 0x7f0b005a;
        public static final int model_gridview = 0x7f0b003e;
        public static final int moto_name = 0x7f0b009c;
        public static final int moto_price = 0x7f0b009d;
        public static final int name = 0x7f0b0085;
        public static final int nameTextView = 0x7f0b00d6;
        public static final int nk = 0x7f0b00a0;
        public static final int notification_background = 0x7f0b00a5;
        public static final int notification_diffsize = 0x7f0b00b0;
        public static final int notification_fullsize = 0x7f0b00af;
        public static final int notification_icon = 0x7f0b00a7;
        public static final int notification_layout = 0x7f0b00a6;
        public static final int notification_name = 0x7f0b00a9;
        public static final int notification_right = 0x7f0b00aa;
        public static final int notification_right_left = 0x7f0b00ab;
        public static final int notification_right_top_left = 0x7f0b00ac;
        public static final int notification_right_under_left = 0x7f0b00ae;
        public static final int notification_title = 0x7f0b00a8;
        public static final int notification_update_icon = 0x7f0b00b1;
        public static final int notification_update_text = 0x7f0b00b2;
        public static final int notification_version = 0x7f0b00ad;
        public static final int okImageView = 0x7f0b00d3;
        public static final int password = 0x7f0b0095;
        public static final int personcenter_img = 0x7f0b0084;
        public static final int pl = 0x7f0b00a1;
        public static final int pre_layout = 0x7f0b006e;
        public static final int price = 0x7f0b00a2;
        public static final int pro = 0x7f0b000e;
        public static final int push = 0x7f0b0059;
        public static final int que_tip = 0x7f0b000a;
        public static final int question = 0x7f0b008f;
        public static final int question_content = 0x7f0b007e;
        public static final int questions = 0x7f0b0009;
        public static final int re_pic = 0x7f0b0025;
        public static final int regist = 0x7f0b0093;
        public static final int rel_collection = 0x7f0b008b;
        public static final int rel_myconcern = 0x7f0b0089;
        public static final int rel_person_img = 0x7f0b0083;
        public static final int rel_setting = 0x7f0b0087;
        public static final int rel_top = 0x7f0b0005;
        public static final int request = 0x7f0b00c2;
        public static final int right = 0x7f0b009a;
        public static final int select_brand = 0x7f0b0057;
        public static final int select_model = 0x7f0b0058;
        public static final int select_price = 0x7f0b0056;
        public static final int selected = 0x7f0b0052;
        public static final int setup_app_name = 0x7f0b00bb;
        public static final int setup_app_version = 0x7f0b00bc;
        public static final int setup_icon = 0x7f0b00be;
        public static final int setup_layout = 0x7f0b00ba;
        public static final int setup_message = 0x7f0b00bd;
        public static final int setup_text = 0x7f0b00bf;
        public static final int show = 0x7f0b0015;
        public static final int sideBar = 0x7f0b0012;
        public static final int status = 0x7f0b00b4;
        public static final int status_img = 0x7f0b00b5;
        public static final int status_txt = 0x7f0b00b6;
        public static final int textCounterTextView = 0x7f0b00cb;
        public static final int textEditText = 0x7f0b00c9;
        public static final int textView_more_index = 0x7f0b0011;
        public static final int tip = 0x7f0b00a4;
        public static final int titleEditText = 0x7f0b00c6;
        public static final int titleLayout = 0x7f0b00c5;
        public static final int title_click = 0x7f0b007c;
        public static final int title_content = 0x7f0b007b;
        public static final int title_time = 0x7f0b007d;
        public static final int titlename = 0x7f0b0003;
        public static final int top_center = 0x7f0b001b;
        public static final int top_halvingline = 0x7f0b006d;
        public static final int touxiang = 0x7f0b004e;
        public static final int tv_activitydes = 0x7f0b001a;
        public static final int tv_activityname = 0x7f0b0019;
        public static final int tv_content = 0x7f0b0092;
        public static final int tv_label = 0x7f0b0091;
        public static final int tv_qvxiao = 0x7f0b0046;
        public static final int tv_tijiao = 0x7f0b0047;
        public static final int update = 0x7f0b0063;
        public static final int update_notification_progressbar = 0x7f0b0069;
        public static final int update_notification_progressblock = 0x7f0b0068;
        public static final int update_notification_progresstext = 0x7f0b0067;
        public static final int username = 0x7f0b0094;
        public static final int version = 0x7f0b0007;
        public static final int welcome = 0x7f0b0064;
    }

    public static final class layout {
        public static final int activity_about = 0x7f030000;
        public static final int activity_basicinfochange = 0x7f030001;
        public static final int activity_brand = 0x7f030002;
        public static final int activity_campaign = 0x7f030003;
        public static final int activity_collect_camp = 0x7f030004;
        public static final int activity_collect_carbrand = 0x7f030005;
        public static final int activity_collectcamp_item = 0x7f030006;
        public static final int activity_complain = 0x7f030007;
        public static final int activity_hotbrand = 0x7f030008;
        public static final int activity_main = 0x7f030009;
        public static final int activity_model = 0x7f03000a;
        public static final int activity_motorcycle = 0x7f03000b;
        public static final int activity_myquestion = 0x7f03000c;
        public static final int activity_price = 0x7f03000d;
        public static final int activity_question_detail = 0x7f03000e;
        public static final int activity_question_item = 0x7f03000f;
        public static final int activity_quiz = 0x7f030010;
        public static final int activity_selection = 0x7f030011;
        public static final int activity_setting = 0x7f030012;
        public static final int activity_splash = 0x7f030013;
        public static final int app_download_notification = 0x7f030014;
        public static final int dashen_more_list_body = 0x7f030015;
        public static final int findbook_result_foot = 0x7f030016;
        public static final int fragment_activitis = 0x7f030017;
        public static final int fragment_activity_item = 0x7f030018;
        public static final int fragment_find_cover_listview_item = 0x7f030019;
        public static final int fragment_findcar_left = 0x7f03001a;
        public static final int fragment_head = 0x7f03001b;
        public static final int fragment_head_item = 0x7f03001c;
        public static final int fragment_head_lastitem = 0x7f03001d;
        public static final int fragment_question_questiondetail_head = 0x7f03001e;
        public static final int fragment_quiz = 0x7f03001f;
        public static final int fragment_self = 0x7f030020;
        public static final int gallery_item = 0x7f030021;
        public static final int list_about_item = 0x7f030022;
        public static final int list_basicinfo_item = 0x7f030023;
        public static final int login = 0x7f030024;
        public static final int model_gradview_item = 0x7f030025;
        public static final int moto_item = 0x7f030026;
        public static final int motorcycledetailinfo = 0x7f030027;
        public static final int motorcyle_head = 0x7f030028;
        public static final int no_net_layout = 0x7f030029;
        public static final int notification = 0x7f03002a;
        public static final int notification_inc = 0x7f03002b;
        public static final int price_item = 0x7f03002c;
        public static final int quiz_item = 0x7f03002d;
        public static final int register = 0x7f03002e;
        public static final int skyblue_editpage = 0x7f03002f;
        public static final int skyblue_editpage_at_layout = 0x7f030030;
        public static final int skyblue_editpage_inc_image_layout = 0x7f030031;
        public static final int skyblue_share_actionbar = 0x7f030032;
        public static final int skyblue_share_platform_list = 0x7f030033;
        public static final int skyblue_share_platform_list_item = 0x7f030034;
        public static final int fragment_myquestion = 0x7f030035;
    }

    public static final class menu {
        public static final int main = 0x7f0a0000;
    }

    public static final class string {
        /**
         * 关于页面的关于其中的小字
         */
        public static final int aboutbuycar = 0x7f06007f;
        public static final int app_name = 0x7f060000;
        public static final int action_settings = 0x7f060001;
        public static final int hello_world = 0x7f060002;
        public static final int instapager_login_html = 0x7f060003;
        public static final int cancel = 0x7f060004;
        public static final int finish = 0x7f060005;
        public static final int sharing = 0x7f060006;
        public static final int share = 0x7f060008;
        public static final int share_to = 0x7f060007;
        public static final int share_canceled = 0x7f06000b;
        public static final int share_completed = 0x7f06000a;
        public static final int list_friends = 0x7f06000d;
        public static final int multi_share = 0x7f060009;
        public static final int share_failed = 0x7f06000e;
        public static final int pull_to_refresh = 0x7f06000f;
        public static final int release_to_refresh = 0x7f060010;
        public static final int refreshing = 0x7f060011;
        public static final int shake2share = 0x7f060012;
        public static final int select_a_friend = 0x7f060013;
        public static final int select_one_plat_at_least = 0x7f06000c;
        public static final int ssdk_recomm_app_friends_title = 0x7f060015;
        public static final int ssdk_recomm_download = 0x7f060016;
        public static final int ssdk_recomm_view_count = 0x7f060017;
        public static final int ssdk_recomm_share_to = 0x7f06001d;
        public static final int ssdk_recomm_friends_sharing = 0x7f060018;
        public static final int ssdk_recomm_share_before_second = 0x7f060019;
        public static final int ssdk_recomm_share_before_minute = 0x7f06001a;
        public static final int ssdk_recomm_share_before_hour = 0x7f06001b;
        public static final int ssdk_recomm_share_before_date = 0x7f06001c;
        public static final int ssdk_recomm_share_msg_link = 0x7f06001e;
        public static final int ssdk_recomm_share_share_to_another_plats = 0x7f060014;
        public static final int ssdk_recomm_today_news = 0x7f06001f;
        public static final int ssdk_recomm_close = 0x7f060020;
        public static final int ssdk_recomm_click_for_more = 0x7f060021;
        public static final int ssdk_recomm_webpage_def_title = 0x7f060022;
        public static final int ssdk_recomm_share_completed = 0x7f060023;
        public static final int ssdk_recomm_share_failed = 0x7f060024;
        public static final int weibo_oauth_regiseter = 0x7f060025;
        public static final int website = 0x7f060026;
        public static final int wechat_client_inavailable = 0x7f060028;
        public static final int google_plus_client_inavailable = 0x7f060029;
        public static final int qq_client_inavailable = 0x7f06002a;
        public static final int pinterest_client_inavailable = 0x7f06002b;
        public static final int instagram_client_inavailable = 0x7f06002c;
        public static final int yixin_client_inavailable = 0x7f06002d;
        public static final int line_client_inavailable = 0x7f06002e;
        public static final int kakaotalk_client_inavailable = 0x7f06002f;
        public static final int kakaostory_client_inavailable = 0x7f060030;
        public static final int whatsapp_client_inavailable = 0x7f060031;
        public static final int alipay_client_inavailable = 0x7f060034;
        public static final int baidutieba_client_inavailable = 0x7f060032;
        public static final int laiwang_client_inavailable = 0x7f060033;
        public static final int weibo_upload_content = 0x7f060027;
        public static final int sinaweibo = 0x7f060035;
        public static final int tencentweibo = 0x7f060036;
        public static final int qzone = 0x7f060037;
        public static final int renren = 0x7f06003d;
        public static final int kaixin = 0x7f06003e;
        public static final int email = 0x7f06003f;
        public static final int shortmessage = 0x7f060040;
        public static final int sohumicroblog = 0x7f060041;
        public static final int sohusuishenkan = 0x7f060042;
        public static final int neteasemicroblog = 0x7f060043;
        public static final int douban = 0x7f060044;
        public static final int facebook = 0x7f06003b;
        public static final int twitter = 0x7f06003c;
        public static final int youdao = 0x7f060045;
        public static final int evernote = 0x7f060046;
        public static final int linkedin = 0x7f060047;
        public static final int googleplus = 0x7f060048;
        public static final int qq = 0x7f06004a;
        public static final int pinterest = 0x7f06004b;
        public static final int flickr = 0x7f06004c;
        public static final int tumblr = 0x7f06004d;
        public static final int dropbox = 0x7f06004e;
        public static final int vkontakte = 0x7f06004f;
        public static final int instagram = 0x7f060050;
        public static final int yixin = 0x7f060051;
        public static final int yixinmoments = 0x7f060052;
        public static final int mingdao = 0x7f060053;
        public static final int bluetooth = 0x7f060057;
        public static final int line = 0x7f060056;
        public static final int kakaotalk = 0x7f060054;
        public static final int kakaostory = 0x7f060055;
        public static final int foursquare = 0x7f060049;
        public static final int wechat = 0x7f060038;
        public static final int wechatmoments = 0x7f060039;
        public static final int wechatfavorite = 0x7f06003a;
        public static final int alipay = 0x7f060064;
        public static final int whatsapp = 0x7f060058;
        public static final int pocket = 0x7f060059;
        public static final int instapaper = 0x7f06005a;
        public static final int instapaper_email = 0x7f06005b;
        public static final int instapaper_pwd = 0x7f06005c;
        public static final int instapaper_login = 0x7f06005d;
        public static final int instapaper_logining = 0x7f06005e;
        public static final int instapager_email_or_password_incorrect = 0x7f06005f;
        public static final int facebookmessenger = 0x7f060060;
        public static final int baidutieba = 0x7f060061;
        public static final int laiwang = 0x7f060062;
        public static final int laiwangmoments = 0x7f060063;
        public static final int share_to_qq = 0x7f060067;
        public static final int share_to_qzone = 0x7f060066;
        public static final int share_to_baidutieba = 0x7f060065;
        public static final int share_to_qzone_default = 0x7f06006a;
        public static final int share_to_mingdao = 0x7f060069;
        public static final int mingdao_share_content = 0x7f060068;
        public static final int use_login_button = 0x7f06006b;
        public static final int price = 0x7f06006c;
        public static final int brand = 0x7f06006d;
        public static final int model = 0x7f06006e;
        public static final int no_net = 0x7f06006f;
        public static final int net_not_connect = 0x7f060070;
        public static final int head = 0x7f060071;
        public static final int brand_top = 0x7f060094;
        public static final int questions = 0x7f060073;
        public static final int activitis = 0x7f060072;
        public static final int complain = 0x7f060074;
        public static final int my = 0x7f060075;
        public static final int setting = 0x7f060076;
        public static final int push = 0x7f060077;
        public static final int clear = 0x7f060078;
        public static final int size = 0x7f060079;
        public static final int bind = 0x7f06007a;
        public static final int bindstatus_no = 0x7f06007c;
        public static final int bindstatus_ok = 0x7f06007d;
        public static final int bind_do = 0x7f06007e;
        public static final int checkforupdate = 0x7f060080;
        public static final int god_qa = 0x7f060083;
        public static final int version = 0x7f060081;
        public static final int mycollection = 0x7f060082;
        public static final int myconcern = 0x7f060084;
        public static final int offline = 0x7f060085;
        public static final int personcenter = 0x7f060086;
        public static final int nick = 0x7f060087;
        public static final int myques = 0x7f060088;
        public static final int exit = 0x7f060089;
        public static final int about = 0x7f06008a;
        public static final int collect_camp = 0x7f060097;
        public static final int collect_carbrand = 0x7f060096;
        public static final int hotbrand = 0x7f060095;
        public static final int back = 0x7f06009a;
        public static final int commit = 0x7f060099;
        public static final int selectbrand = 0x7f060098;
        public static final int quiz = 0x7f06009c;
        public static final int request = 0x7f06009d;
        public static final int reelect = 0x7f06009b;
        public static final int register = 0x7f06009e;
        public static final int login = 0x7f06009f;
        public static final int tip = 0x7f0600a4;
        public static final int answer = 0x7f0600a5;
        public static final int username = 0x7f0600a0;
        public static final int password = 0x7f0600a1;
        public static final int loginbyqq = 0x7f0600a2;
        public static final int loginbysina = 0x7f0600a3;
        public static final int sina = 0x7f06007b;
        public static final int title = 0x7f0600a7;
        public static final int content = 0x7f0600a8;
        public static final int personal = 0x7f0600a6;
        public static final int selcted = 0x7f0600a9;
        public static final int handcar_str_frqa_wendaxiangqing = 0x7f0600aa;
        public static final int fragment_find_str_price1 = 0x7f06008c;
        public static final int fragment_find_str_price2 = 0x7f06008d;
        public static final int fragment_find_str_price3 = 0x7f06008e;
        public static final int fragment_find_str_price4 = 0x7f06008f;
        public static final int fragment_find_str_price5 = 0x7f060090;
        public static final int fragment_find_str_price6 = 0x7f060091;
        public static final int fragment_find_str_price7 = 0x7f060092;
        public static final int fragment_find_str_price8 = 0x7f060093;
        public static final int que_tip = 0x7f06008b;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
        public static final int base_large_progressbar_style = 0x7f070003;
        public static final int base_listview_style = 0x7f070002;
    }
}
