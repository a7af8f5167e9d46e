package app.quarato.in.myapplication.aesthetics;

public final class R {
    private R() {
    }

    public static final class color {
        public static int _e2000000 = 2131034114;

        private color() {
        }
    }

    public static final class drawable {
        public static int button_primary = 2131165409;
        public static int button_primary_reverse = 2131165410;
        public static int button_secondary = 2131165411;
        public static int card_round_top = 2131165416;
        public static int card_rounded = 2131165417;
        public static int card_rounded_grey = 2131165418;
        public static int gradient_belnoren = 2131165522;
        public static int ic_missed_close = 2131165693;
        public static int ic_premium_ftue = 2131165754;

        private drawable() {
        }
    }

    public static final class id {
        public static int action = 2131230852;
        public static int cross = 2131231261;
        public static int description = 2131231294;
        public static int done = 2131231350;
        public static int image = 2131231677;
        public static int negative_action = 2131232062;
        public static int option1 = 2131232113;
        public static int option2 = 2131232114;
        public static int title = 2131233052;
        public static int transparentLayout = 2131233087;
        public static int yer_or_no = 2131233193;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_ftux = 2131427486;
        public static int dialog_multipurpose = 2131427492;
        public static int layout_info_dialog = 2131427713;
        public static int layout_yes_no_dialog = 2131427759;
        public static int sheet_ftue = 2131427868;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131755140;

        private string() {
        }
    }

    public static final class style {
        public static int AppCard = 2131820550;
        public static int AppTheme = 2131820552;
        public static int AppTheme_Text = 2131820580;
        public static int AppTheme_Text_PopUpText = 2131820584;
        public static int AppTheme_Text_PopUpTitle = 2131820585;
        public static int AppTheme_Text_roboto_medium_13_020202 = 2131820589;
        public static int AppTheme_Text_roboto_medium_20_020202 = 2131820596;
        public static int AppTheme_Text_roboto_regular_12_3_normal_green_blue = 2131820599;
        public static int AppTheme_Text_roboto_regular_13_5f5f5f = 2131820606;
        public static int AppTheme_Text_roboto_regular_16_808080 = 2131820614;
        public static int BaseAppTheme = 2131820805;
        public static int BottomSheetAnimation = 2131820810;
        public static int CardImage = 2131820817;
        public static int DialogFullScreenTransparent = 2131820831;
        public static int PrimaryButton = 2131820902;
        public static int PrimaryCardButton = 2131820903;
        public static int SecondaryCardButton = 2131820938;
        public static int SecondaryCardButtonSmall = 2131820939;
        public static int BelnorenDialog_BottomSheetView = 2131820943;
        public static int BelnorenDialog_BottomSheetView_BottomSheetStyle = 2131820944;

        private style() {
        }
    }
}
