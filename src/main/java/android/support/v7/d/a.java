/*
 * Integer constants for resources and attribute indices, kept in two nested holder classes. In b,
 * each int[] lists attribute identifiers in a fixed order. Each index constant that shares an
 * array's prefix gives the slot of one entry in that array, so an array and its indices only make
 * sense together. Every value is fixed when the class loads, either by an initializer or in a
 * static block, and nothing here changes it afterwards.
 */
package android.support.v7.d;

public final class a {

    /**
     * Pairs three identifier arrays with the index constants that select slots in them.
     */
    public static final class b {
        /**
         * FontFamilyFont_* runs from 0 to 2 and covers the three slots of FontFamilyFont; for
         * example, fontStyle = 0 selects fontFamilyFontAttrs[0].
         */
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * FontFamily_* uses each value from 0 to 5 once, one per slot of the six-element
         * FontFamily array.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * The RecyclerView_* indices have no initializer and are set in the static block, so under
         * Java rules they are not constant expressions: callers read them at run time and cannot
         * use them as switch case labels.
         */
        public static final int RecyclerView_android_descendantFocusability;
        public static final int RecyclerView_android_orientation;
        public static final int RecyclerView_fastScrollEnabled;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable;
        public static final int RecyclerView_layoutManager;
        public static final int RecyclerView_reverseLayout;
        public static final int RecyclerView_spanCount;
        public static final int RecyclerView_stackFromEnd;
        /**
         * The array lengths, 6, 3 and 11, equal the number of index constants with each prefix.
         */
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] RecyclerView;

        static
        {
            // These eleven assignments use every value from 0 to 10 exactly once, matching the
            // eleven slots filled into recyclerViewAttrs below.
            RecyclerView_android_descendantFocusability = 1;
            RecyclerView_android_orientation = 0;
            RecyclerView_fastScrollEnabled = 6;
            RecyclerView_fastScrollHorizontalThumbDrawable = 9;
            RecyclerView_fastScrollHorizontalTrackDrawable = 10;
            RecyclerView_fastScrollVerticalThumbDrawable = 7;
            RecyclerView_fastScrollVerticalTrackDrawable = 8;
            RecyclerView_layoutManager = 2;
            RecyclerView_reverseLayout = 4;
            RecyclerView_spanCount = 3;
            RecyclerView_stackFromEnd = 5;
            // The index constants depend on this slot order; moving an entry without updating the
            // matching FontFamily_* index would make that index select a different identifier.
            int[] fontFamilyAttrs = new int[6];
            fontFamilyAttrs[0] = 2130772222;
            fontFamilyAttrs[1] = 2130772223;
            fontFamilyAttrs[2] = 2130772224;
            fontFamilyAttrs[3] = 2130772225;
            fontFamilyAttrs[4] = 2130772226;
            fontFamilyAttrs[5] = 2130772227;
            FontFamily = fontFamilyAttrs;
            int[] fontFamilyFontAttrs = new int[3];
            fontFamilyFontAttrs[0] = 2130772228;
            fontFamilyFontAttrs[1] = 2130772229;
            fontFamilyFontAttrs[2] = 2130772230;
            FontFamilyFont = fontFamilyFontAttrs;
            int[] recyclerViewAttrs = new int[11];
            // Slots 0 and 1 are the ones addressed by the two android_-prefixed indices,
            // RecyclerView_android_orientation and RecyclerView_android_descendantFocusability.
            recyclerViewAttrs[0] = 16842948;
            recyclerViewAttrs[1] = 16842993;
            recyclerViewAttrs[2] = 2130772257;
            recyclerViewAttrs[3] = 2130772258;
            recyclerViewAttrs[4] = 2130772259;
            recyclerViewAttrs[5] = 2130772260;
            recyclerViewAttrs[6] = 2130772261;
            recyclerViewAttrs[7] = 2130772262;
            recyclerViewAttrs[8] = 2130772263;
            recyclerViewAttrs[9] = 2130772264;
            recyclerViewAttrs[10] = 2130772265;
            RecyclerView = recyclerViewAttrs;
        }
    }

    /**
     * Plain resource identifiers with no companion arrays; those initialized at their declaration
     * are compile-time constants and are copied into code that uses them.
     */
    public static final class a_2 {
        public static final int compat_button_inset_horizontal_material = 2131297109;
        public static final int compat_button_inset_vertical_material = 2131297110;
        public static final int compat_button_padding_horizontal_material = 2131297111;
        public static final int compat_button_padding_vertical_material = 2131297112;
        public static final int compat_control_corner_material = 2131297113;
        /**
         * These three have no initializer and get their values in the static block below, so
         * unlike the fields around them they are read at run time.
         */
        public static final int fastscroll_default_thickness;
        public static final int fastscroll_margin;
        public static final int fastscroll_minimum_range;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131297160;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131297161;
        public static final int item_touch_helper_swipe_escape_velocity = 2131297162;
        public static final int notification_action_icon_size = 2131297165;
        public static final int notification_action_text_size = 2131297166;
        public static final int notification_big_circle_margin = 2131297167;
        public static final int notification_content_margin_start = 2131297042;
        public static final int notification_large_icon_height = 2131297168;
        public static final int notification_large_icon_width = 2131297169;
        public static final int notification_main_column_padding_top = 2131297043;
        public static final int notification_media_narrow_margin = 2131297044;
        public static final int notification_right_icon_size = 2131297170;
        public static final int notification_right_side_padding_top = 2131297040;
        public static final int notification_small_icon_background_padding = 2131297171;
        public static final int notification_small_icon_size_as_large = 2131297172;
        public static final int notification_subtext_size = 2131297173;
        public static final int notification_top_pad = 2131297174;
        public static final int notification_top_pad_large_text = 2131297175;

        /**
         * Runs once, at class initialization, before any of the three fastscroll fields can be
         * read.
         */
        static
        {
            fastscroll_default_thickness = 2131297148;
            fastscroll_margin = 2131297149;
            fastscroll_minimum_range = 2131297150;
        }
    }
}
