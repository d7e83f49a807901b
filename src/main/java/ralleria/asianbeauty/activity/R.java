package ralleria.asianbeauty.activity;

public final class R {
    public static final class attr {
        public static final int secondsToRefresh = 0x7f010000;
        public static final int backgroundColor = 0x7f010001;
        public static final int textSize = 0x7f010002;
        public static final int textColor = 0x7f010003;
        public static final int bannerType = 0x7f010004;
        public static final int deliverOnlyText = 0x7f010005;
        public static final int animation = 0x7f010006;
    }
    public static final class color {
        public static final int red=0x7f050000;
        public static final int blue=0x7f050002;
        public static final int green=0x7f050001;
        public static final int black=0x7f050003;
        public static final int white=0x7f050004;
        public static final int grey=0x7f050005;
        public static final int yellow=0x7f050006;
        public static final int nocolor=0x7f050007;
    }
    public static final class drawable {
        public static final int bg_info=0x7f020000;
        public static final int close=0x7f020001;
        public static final int facebook_icon=0x7f020002;
        public static final int ic_action_search=0x7f020003;
        public static final int ic_facebook=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int ic_mail=0x7f020006;
        public static final int icon_info=0x7f020007;
        public static final int image_border=0x7f020008;
        public static final int selected_image_border=0x7f020009;
    }
    public static final class id {
        public static final int gallery_relative_layout=0x7f090002;
        public static final int selected_imageview=0x7f090001;
        public static final int mainLayout=0x7f090000;
        public static final int gallery=0x7f090003;
        public static final int textView1=0x7f090005;
        public static final int RelativeLayout1=0x7f090007;
        public static final int imageView1=0x7f090006;
        public static final int iconview=0x7f090008;
        public static final int LinearLayout1=0x7f090004;
        public static final int xmllayoutRenderSurfaceView=0x7f090009;
        public static final int apiOutputLabel=0x7f09000a;
        public static final int ScrollView01=0x7f09000b;
        public static final int apiOutput=0x7f09000c;
        public static final int view_post_button=0x7f09000d;
        public static final int delete_post_button=0x7f09000e;
        public static final int tip_label=0x7f09000f;
        public static final int usefulTip=0x7f090010;
        public static final int savesdcard=0x7f090011;
        public static final int setwallpaper=0x7f090012;
    }
    public static final class layout {
        public static final int gallery=0x7f030000;
        public static final int info=0x7f030001;
        public static final int item_share=0x7f030002;
        public static final int main=0x7f030003;
        public static final int update_post_response=0x7f030004;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int app_link=0x7f060001;
        public static final int app_list_link=0x7f060002;
        public static final int web_link=0x7f060003;
        public static final int app_info=0x7f060004;
        public static final int help1_english=0x7f060005;
        public static final int help2_english=0x7f060006;
        public static final int app_desc_english=0x7f060007;
        public static final int app_action_english=0x7f060008;
        public static final int api_response=0x7f060009;
        public static final int delete_post=0x7f06000b;
        public static final int view_post=0x7f06000a;
        public static final int post_tip=0x7f06000c;
        public static final int tip_label=0x7f06000d;
        public static final int exception=0x7f06000e;
        public static final int facebook_error=0x7f06000f;
        public static final int noBtn=0x7f060010;
        public static final int yesBtn=0x7f060011;
        public static final int selectBtn=0x7f060012;
        public static final int nextBtn=0x7f060013;
        public static final int quitBtn=0x7f060014;
        public static final int rateBtn=0x7f060015;
        public static final int shareBtn=0x7f060016;
        public static final int welcome=0x7f060017;
        public static final int selectBtnt=0x7f060018;
        public static final int saveSDsuccess=0x7f060019;
        public static final int saveSDFail=0x7f06001a;
        public static final int setWallPaperSuccess=0x7f06001b;
        public static final int setWallPaperFail=0x7f06001c;
        public static final int setWallPaper=0x7f06001d;
        public static final int saveSDCard=0x7f06001e;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
        public static final int CustomDialog=0x7f070001;
        public static final int ThemeDialogCustom=0x7f070002;
    }
    public static final class raw {
        public static final int flash=0x7f040000;
        public static final int flip=0x7f040001;
        public static final int slide=0x7f040002;
        public static final int win_game=0x7f040003;
        public static final int win_star=0x7f040004;
    }
    public static final class styleable {
        public static final int[] vn_clevernet_android_sdk_ClevernetView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int vn_clevernet_android_sdk_ClevernetView_animation = 6;
        public static final int vn_clevernet_android_sdk_ClevernetView_backgroundColor = 1;
        public static final int vn_clevernet_android_sdk_ClevernetView_bannerType = 4;
        public static final int vn_clevernet_android_sdk_ClevernetView_deliverOnlyText = 5;
        public static final int vn_clevernet_android_sdk_ClevernetView_secondsToRefresh = 0;
        public static final int vn_clevernet_android_sdk_ClevernetView_textColor = 3;
        public static final int vn_clevernet_android_sdk_ClevernetView_textSize = 2;
    }
}
