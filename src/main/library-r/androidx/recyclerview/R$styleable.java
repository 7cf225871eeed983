/*
 * Holds styleable attribute-id arrays plus, for RecyclerView, the index of each attribute inside
 * its array.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    /**
     * Each RecyclerView_ index is a position in the RecyclerView array below, the form used to
     * read a value back from a TypedArray; RecyclerView_spanCount = 10 selects its eleventh entry.
     */
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;
    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968623, 2130969126};
    public static int[] FontFamily = {2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031};
    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969023, 2130969032, 2130969033, 2130969034, 2130969677};
    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] GradientColorItem = {16843173, 16844052};
    /**
     * This array has twelve entries, matched by the twelve index constants 0 to 11 above; changing
     * the order here without renumbering them would read the wrong attributes.
     */
    public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969135, 2130969423, 2130969468, 2130969479};
}
