package com.pelvonor.MehndiDesigns;

/**
 * These are passed to setContentView. FavoriteActivity and FavoriteFireActivity both inflate
 * activity_favorite.
 */
public abstract class R$layout {
    public static int activity_favorit_view = 2131558428;
    public static int activity_favorite = 2131558429;
    public static int activity_foot_designs = 2131558430;
    public static int activity_home = 2131558431;
    public static int activity_main = 2131558432;
    public static int activity_open_image = 2131558433;
    public static int activity_privacy = 2131558434;
    public static int activity_splash = 2131558435;
    public static int activity_start = 2131558436;
    public static int activity_view_images = 2131558437;
    public static int fragment_view_image = 2131558456;
    public static int item_grid_list = 2131558458;
    public static int mobnative = 2131558478;
}
