package com.github.dalmerel.roundedletterview;

public final class R {
    private R() {}

    public static final class attr {
        public static int rlv_backgroundColorValue = 2130904018;
        public static int rlv_titleColor = 2130904019;
        public static int rlv_titleSize = 2130904020;
        public static int rlv_titleText = 2130904021;

        private attr() {}
    }

    public static final class styleable {
        public static int[] RoundedLetterView = {
            2130904018, 2130904019, 2130904020, 2130904021
        };
        public static int RoundedLetterView_rlv_backgroundColorValue = 0;
        public static int RoundedLetterView_rlv_titleColor = 1;
        public static int RoundedLetterView_rlv_titleSize = 2;
        public static int RoundedLetterView_rlv_titleText = 3;

        private styleable() {}
    }
}
