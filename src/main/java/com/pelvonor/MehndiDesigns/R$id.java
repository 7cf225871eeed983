package com.pelvonor.MehndiDesigns;

/**
 * These IDs are looked up with findViewById. The activities use adsmultyViews, headerLayout,
 * txt_header, iv_back, recyc_favourite, txt_noFav, anim_empty, foot_grid and li_fav, so renaming
 * one breaks those lookups at compile time.
 */
public abstract class R$id {
    public static int ad_app_icon = 2131361863;
    public static int ad_body = 2131361864;
    public static int ad_call_to_action = 2131361865;
    public static int ad_headline = 2131361866;
    public static int ad_media = 2131361867;
    public static int adsmultyViews = 2131361873;
    public static int allphoto = 2131361879;
    public static int anim_empty = 2131361881;
    public static int card_aram = 2131361925;
    public static int card_back_hand = 2131361926;
    public static int card_finger = 2131361927;
    public static int card_foot = 2131361928;
    public static int card_fronthand = 2131361929;
    public static int card_mehndi = 2131361930;
    public static int card_wedding = 2131361931;
    public static int fav = 2131362020;
    public static int foot_grid = 2131362033;
    public static int headerLayout = 2131362049;
    public static int item_iv = 2131362073;
    public static int iv_back = 2131362082;
    public static int iv_delete = 2131362083;
    public static int iv_share = 2131362084;
    public static int iv_view_image = 2131362085;
    public static int li_fav = 2131362095;
    public static int li_photos = 2131362096;
    public static int li_rate = 2131362097;
    public static int li_share = 2131362098;
    public static int like = 2131362100;
    public static int mobadslayout = 2131362134;
    public static int open_image = 2131362187;
    public static int recyc_favourite = 2131362210;
    public static int relFav_Img = 2131362211;
    public static int relSave = 2131362212;
    public static int relShare = 2131362213;
    public static int rel_favorite = 2131362214;
    public static int rel_start = 2131362215;
    public static int txt_header = 2131362346;
    public static int txt_noFav = 2131362347;
    public static int unlike = 2131362351;
    public static int viewPager = 2131362355;
    public static int webview = 2131362363;
}
