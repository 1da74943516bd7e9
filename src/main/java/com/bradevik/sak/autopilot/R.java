package com.bradevik.sak.autopilot;

public final class R {
    private R() {
    }

    public static final class animator {
        public static final int sak_shake_animator = 2130837530;

        private animator() {
        }
    }

    public static final class color {
        public static final int sak_color_border = 2131099959;
        public static final int sak_color_ff0000 = 2131099960;
        public static final int sak_color_ff333333 = 2131099961;
        public static final int sak_color_ff999999 = 2131099962;
        public static final int sak_color_ffffff = 2131099963;
        public static final int sak_color_primary = 2131099964;
        public static final int sak_default_bag = 2131099965;

        private color() {
        }
    }

    public static final class dimen {
        public static final int sak_txt_size = 2131165692;
        public static final int sak_wheel_height = 2131165693;
        public static final int sak_wheel_width = 2131165694;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int sak_background_color_icon = 2131230991;
        public static final int sak_border_icon = 2131230992;
        public static final int sak_box_bag = 2131230993;
        public static final int sak_card_background = 2131230994;
        public static final int sak_checkbox_circle_checked = 2131230995;
        public static final int sak_checkbox_circle_unchecked = 2131230996;
        public static final int sak_circle_check_box_bag = 2131230997;
        public static final int sak_color_picker_icon = 2131230998;
        public static final int sak_controller_type_icon = 2131230999;
        public static final int sak_corner_but_bag = 2131231000;
        public static final int sak_corner_measure_icon = 2131231001;
        public static final int sak_custom_info_icon = 2131231002;
        public static final int sak_divider = 2131231003;
        public static final int sak_drag_icon = 2131231004;
        public static final int sak_edit_icon = 2131231005;
        public static final int sak_edittext_focused = 2131231006;
        public static final int sak_edittext_normal = 2131231007;
        public static final int sak_entrance_icon = 2131231008;
        public static final int sak_function_item_bag = 2131231009;
        public static final int sak_grid_icon = 2131231010;
        public static final int sak_hori_measure_icon = 2131231011;
        public static final int sak_icon_arrow_down = 2131231012;
        public static final int sak_icon_scale = 2131231013;
        public static final int sak_img_size = 2131231014;
        public static final int sak_input_bg = 2131231015;
        public static final int sak_launcher_icon = 2131231016;
        public static final int sak_layer_icon = 2131231017;
        public static final int sak_layout_tree_icon = 2131231018;
        public static final int sak_margin_icon = 2131231019;
        public static final int sak_padding_icon = 2131231020;
        public static final int sak_page_name_icon = 2131231021;
        public static final int sak_performance_icon = 2131231022;
        public static final int sak_pick_view = 2131231023;
        public static final int sak_radiogroup_divider = 2131231024;
        public static final int sak_relative_distance_icon = 2131231025;
        public static final int sak_text_color_icon = 2131231026;
        public static final int sak_text_size_icon = 2131231027;
        public static final int sak_toast_bag = 2131231028;
        public static final int sak_ver_measure_icon = 2131231029;
        public static final int sak_width_height_icon = 2131231030;

        private drawable() {
        }
    }

    public static final class id {
        public static final int backgroundColor = 2131296369;
        public static final int check = 2131296430;
        public static final int clipDraw = 2131296447;
        public static final int color = 2131296452;
        public static final int colorRow = 2131296453;
        public static final int confirm = 2131296454;
        public static final int drawChart = 2131296513;
        public static final int drawTitle = 2131296514;
        public static final int endRange = 2131296530;
        public static final int entranceView = 2131296535;
        public static final int function = 2131296585;
        public static final int gravity = 2131296592;
        public static final int handlerChart = 2131296601;
        public static final int handlerTitle = 2131296602;
        public static final int height = 2131296604;
        public static final int help = 2131296605;
        public static final int icon = 2131296615;
        public static final int layoutChart = 2131296699;
        public static final int layoutTitle = 2131296700;
        public static final int mb = 2131296781;
        public static final int measureChart = 2131296814;
        public static final int measureTitle = 2131296815;
        public static final int ml = 2131296822;
        public static final int mr = 2131296832;
        public static final int mt = 2131296834;
        public static final int pb = 2131296899;
        public static final int pl = 2131296905;
        public static final int pr = 2131296913;
        public static final int pt = 2131296919;
        public static final int size = 2131297021;
        public static final int sizeRow = 2131297022;
        public static final int startRange = 2131297065;
        public static final int text = 2131297107;
        public static final int textRow = 2131297110;
        public static final int textTable = 2131297114;
        public static final int textView = 2131297116;
        public static final int title = 2131297133;
        public static final int touchChart = 2131297142;
        public static final int touchTitle = 2131297143;
        public static final int unitGroup = 2131297256;
        public static final int weight = 2131297277;
        public static final int weightRow = 2131297278;
        public static final int weightSum = 2131297279;
        public static final int weightSumRow = 2131297280;
        public static final int width = 2131297281;

        private id() {
        }
    }

    public static final class layout {
        public static final int sak_container_layout = 2131493181;
        public static final int sak_edit_panel_layout = 2131493182;
        public static final int sak_function_item = 2131493183;
        public static final int sak_opt_panel_view = 2131493184;
        public static final int sak_performance_layout = 2131493185;
        public static final int sak_radiobutton = 2131493186;
        public static final int sak_scalpel_opt_view = 2131493187;
        public static final int sak_toast_layout = 2131493188;
        public static final int sak_view_info_layout = 2131493189;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820597;
        public static final int sak_activity_name = 2131820887;
        public static final int sak_bag_color = 2131820888;
        public static final int sak_border = 2131820889;
        public static final int sak_clip_draw = 2131820890;
        public static final int sak_close = 2131820891;
        public static final int sak_corner_measure = 2131820892;
        public static final int sak_edit_view = 2131820893;
        public static final int sak_force_image_w_h = 2131820894;
        public static final int sak_fragment_name = 2131820895;
        public static final int sak_grid = 2131820896;
        public static final int sak_help = 2131820897;
        public static final int sak_horizontal_measure = 2131820898;
        public static final int sak_image_w_h = 2131820899;
        public static final int sak_layer = 2131820900;
        public static final int sak_layout_tree = 2131820901;
        public static final int sak_margin = 2131820902;
        public static final int sak_ok = 2131820903;
        public static final int sak_padding = 2131820904;
        public static final int sak_page_draw_performance = 2131820905;
        public static final int sak_performance = 2131820906;
        public static final int sak_performance_draw = 2131820907;
        public static final int sak_performance_handler = 2131820908;
        public static final int sak_performance_layout = 2131820909;
        public static final int sak_performance_measure = 2131820910;
        public static final int sak_performance_touch = 2131820911;
        public static final int sak_personal_info = 2131820912;
        public static final int sak_pick_view = 2131820913;
        public static final int sak_refresh = 2131820914;
        public static final int sak_relative_distance = 2131820915;
        public static final int sak_take_color = 2131820916;
        public static final int sak_translation_view = 2131820917;
        public static final int sak_txt_color = 2131820918;
        public static final int sak_txt_size = 2131820919;
        public static final int sak_unit = 2131820920;
        public static final int sak_vertical_measure = 2131820921;
        public static final int sak_view_draw_performance = 2131820922;
        public static final int sak_view_name = 2131820923;
        public static final int sak_width_height = 2131820924;

        private string() {
        }
    }

    public static final class style {
        public static final int SAK_Theme = 2131886426;

        private style() {
        }
    }
}
