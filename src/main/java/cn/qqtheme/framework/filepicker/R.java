package cn.qqtheme.framework.filepicker;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int file_picker_file = 2131165357;
        public static final int file_picker_folder = 2131165358;
        public static final int file_picker_home = 2131165359;
        public static final int file_picker_updir = 2131165360;

        private drawable() {
        }
    }

    public static final class id {
        public static final int file_icon = 2131230955;
        public static final int file_name = 2131230956;

        private id() {
        }
    }

    public static final class layout {
        public static final int file_item = 2131427426;

        private layout() {
        }
    }

    public static final class style {
        public static final int Animation_Popup = 2131689480;

        private style() {
        }
    }
}
