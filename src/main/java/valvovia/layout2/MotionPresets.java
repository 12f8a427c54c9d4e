/*
 * Static aliases for eight MotionPreset constants. Each field holds the same reference as its
 * MotionPreset counterpart, so identity comparisons between the two succeed.
 */
package valvovia.layout2;

public abstract class MotionPresets {

    public static final MotionPreset presetFirst = MotionPreset.FIRST;

    public static final MotionPreset presetSecond = MotionPreset.SECOND;

    public static final MotionPreset presetThird = MotionPreset.THIRD;

    public static final MotionPreset presetFourth = MotionPreset.FOURTH;

    public static final MotionPreset presetFifth = MotionPreset.FIFTH;

    public static final MotionPreset presetSixth = MotionPreset.SIXTH;

    public static final MotionPreset presetSeventh = MotionPreset.SEVENTH;

    public static final MotionPreset presetEighth = MotionPreset.EIGHTH;
}
