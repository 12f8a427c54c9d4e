/*
 * Holds the fixed labels that the metrics payloads carry. Each nested enum maps a setting or state
 * to the exact string that is sent, and several companions turn a Boolean flag into the matching
 * constant, so callers write getByBoolean(flag).value instead of branching. The event senders read
 * only .value, so changing a string here changes every report that uses it.
 */
package tv.alnera.limemetrica.common

class MetricaEnums {

    enum class Profile(val value: String) {
        Base("main profile"),
        Kids("kids profile"),
        Adult("adult profile");
    }

    enum class PromoAuthAction(val value: String) {
        Login("login"),
        Register("registration")
    }

    /**
     * Reply and Answer both map true and false, but to different words: yes/no versus on/off. The
     * senders pick one per field, so swapping them changes the reported value.
     */
    enum class Reply(val value: String) {
        Positive("yes"),
        Negative("no");

        companion object {
            fun getByBoolean(isPositive: Boolean) = if (isPositive) Positive else Negative
        }
    }

    enum class Answer(val value: String) {
        Positive("on"),
        Negative("off");

        companion object {
            fun getByBoolean(isPositive: Boolean) = if (isPositive) Positive else Negative
        }
    }

    enum class Orientation(val value: String) {
        Portrait("vertical"),
        Landscape("horizontal");

        companion object {
            fun getByBoolean(isPortrait: Boolean) = if (isPortrait) Portrait else Landscape
        }
    }

    enum class Time(val value: String) {
        Moscow("moscow time"),
        Local("local");

        companion object {
            fun getByBoolean(isMoscow: Boolean) = if (isMoscow) Moscow else Local
        }
    }

    enum class Quality(val value: String) {
        Auto("auto"),
        Low("low"),
        High("high");
    }

    enum class OnlineMode(val value: String) {
        Online("online"),
        Demo("demo"),
        Archive("archive");

        companion object {
            /**
             * isDemo is checked first, so (true, true) gives Demo. Only when isDemo is false does
             * isOnline choose between Online and Archive.
             */
            fun getByBoolean(isOnline: Boolean, isDemo: Boolean) = if (isDemo) Demo else if (isOnline) Online else Archive
        }
    }

    enum class LoginByPINCode(val value: String) {
        Included("on"),
        Shutdown("off");
    }

    enum class PinCode(val value: String) {
        Installed("установлен"),
        NotInstalled("not set");
    }

    enum class BaseEnumTheme(val value: String) {
        System("system"),
        Dark("dark"),
        Light("light");
    }

    sealed class MetricaTheme(val value: String) {
        /**
         * The system theme carries the resolved base theme after a colon, so
         * SystemTheme(BaseEnumTheme.Dark).value is system:dark.
         */
        class SystemTheme(secondaryValue: BaseEnumTheme) : MetricaTheme("system:${secondaryValue.value}")
        class DarkTheme : MetricaTheme("dark")
        class LightTheme : MetricaTheme("light")

    }
}
