package com.calvifen.flipcheckbox;

public final class R {
    public static final class anim {
        public static final int grow_from_middle = 2130968582;
        public static final int scale = 2130968583;
        public static final int shrink_to_middle = 2130968584;
    }
    public static final class attr {
        public static final int checked = 2130772137;
        public static final int flipAnimationDuration = 2130772141;
        public static final int frontLayout = 2130772142;
        public static final int inAnimation = 2130772139;
        public static final int outAnimation = 2130772140;
        public static final int rearAcceptImage = 2130772144;
        public static final int rearColor = 2130772143;
        public static final int showAcceptImage = 2130772145;
        public static final int showAnimations = 2130772138;
    }
    public static final class color {
        public static final int fcb__front_color = 2131165233;
    }
    public static final class dimen {
        public static final int fcb__rear_accept_image_padding = 2131230763;
    }
    public static final class drawable {
        public static final int fcb__rear_color = 2130837610;
        public static final int ic_action_accept = 2130837583;
    }
    public static final class id {
        public static final int include_back = 2131034202;
        public static final int include_front = 2131034201;
        public static final int iv__card_back__accept = 2131034225;
        public static final int viewFlipper = 2131034200;
    }
    public static final class layout {
        public static final int flipcheckbox_view = 2130903065;
        public static final int simple_card_back = 2130903071;
        public static final int simple_card_front = 2130903072;
    }
    public static final class styleable {
        public static final int[] FlipCheckBox = { 2130772137, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145 };
        public static final int FlipCheckBox_checked = 0;
        public static final int FlipCheckBox_flipAnimationDuration = 4;
        public static final int FlipCheckBox_frontLayout = 5;
        public static final int FlipCheckBox_inAnimation = 2;
        public static final int FlipCheckBox_outAnimation = 3;
        public static final int FlipCheckBox_rearAcceptImage = 7;
        public static final int FlipCheckBox_rearColor = 6;
        public static final int FlipCheckBox_showAcceptImage = 8;
        public static final int FlipCheckBox_showAnimations = 1;
    }
}
