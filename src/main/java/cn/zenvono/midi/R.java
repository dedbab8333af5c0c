package cn.zenvono.midi;

public final class R {
    private R() {}

    public static final class layout {
        public static int dummy = 2131427377;

        private layout() {}
    }

    public static final class drawable {
        public static int dummy = 2131165341;

        private drawable() {}
    }
}
