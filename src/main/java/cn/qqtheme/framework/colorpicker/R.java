package cn.qqtheme.framework.colorpicker;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int color_picker_cursor_bottom = 2131165299;
        public static final int color_picker_cursor_top = 2131165300;

        private drawable() {
        }
    }

    public static final class style {
        public static final int Animation_Popup = 2131689480;

        private style() {
        }
    }
}
