/*
 * Builds a lookup table from each TrackerEnum constant's ordinal to a fixed case number from 1 to
 * 25, so a switch over tracker events can branch on these numbers instead of on raw ordinals. The
 * table is filled once, in the static initializer, when the class is first used. After that it is
 * only read. Any constant that is not assigned here keeps the int default of 0, which matches no
 * numbered case.
 */
package dat.sdk;

import dat.sdk.library.configurator.enums.TrackerEnum;

public abstract class TrackerSwitchMap {
    /**
     * The array is sized by the number of TrackerEnum constants present at run time, so every
     * ordinal is a valid index. For example, if INIT_END had ordinal 3, slot 3 would hold 1, and a
     * lookup of INIT_END would yield case 1.
     */
    public static final int[] $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum = new int[TrackerEnum.values().length];

    static {
        // Each assignment sits in its own try block. If a constant is missing from the TrackerEnum
        // present at run time, the NoSuchFieldError is swallowed and that slot stays 0. The
        // remaining constants are still mapped, and the class does not fail to initialize.
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.INIT_END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_CREATIVE_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_CREATIVE_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_STUB_START.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_STUB_END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_AD_BLOCK_SKIP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.ADVERT_CLICK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_AD_BLOCK_START.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_AD_BLOCK_END.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.FIRST_PLAY_OR_AD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.AD_REQUEST_NO_WRAPPER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_CREATIVE_1Q.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_CREATIVE_2Q.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_CREATIVE_3Q.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_AD_MUTE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_AD_UNMUTE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_AD_PAUSE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CLIENT_AD_RESUME.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The numbers follow the order of these blocks, not the enum's declaration order, so
            // reordering TrackerEnum leaves each constant on the same case number.
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.CONTENT_END.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.PAUSE_END.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.HEARTBEAT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.ERROR.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.ADSERROR.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.STREAM_FAIL.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dat$sdk$library$configurator$enums$TrackerEnum[TrackerEnum.APIERROR.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
    }
}
