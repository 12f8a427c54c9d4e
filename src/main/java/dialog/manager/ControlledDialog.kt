/*
 * Describes the flags a dialog or fragment exposes so its display can be coordinated with other
 * dialogs. Each nested interface stands for one kind of dialog. It fixes default answers to
 * whether the player pauses, whether other dialogs must wait, whether the dialog counts as
 * onboarding and which class identifies it. It also carries a numeric weight on its companion.
 * Implementers inherit those defaults and must still supply close and setCallback, overriding any
 * property where they differ.
 */
package dialog.manager

import alnera.ru.common.navigation.DialogCallback

/**
 * Упорядоченность диалогов по приоретитету на вывод
 */
interface ControlledDialog<T> {
    /** Нужно ли ставить на паузу плеер */
    val pausePlayer: Boolean

    /** Ждать показа другого ейторого диалога */
    val denyOpenSlot: Boolean

    /**
     * Identifies the kind of dialog. Most nested interfaces return javaClass, which is the runtime
     * class of the implementer. A few return their own interface class, so every implementer of
     * that kind shares one value.
     */
    val type: Class<*>

    /**
     * Every nested interface defaults this to false, so an implementer must override it to report
     * that it is on screen.
     */
    val isDialogVisible: Boolean

    /**
     * This is true for the welcome, onboarding, geo, push, info banner and mailing kinds. It is
     * false for the gdpr, vpn, pack notification, demo modal and subscription kinds.
     */
    val isOnBoarding: Boolean

    fun close(tag: String = "")

    fun setCallback(callback: DialogCallback)

    interface WelcomeControlledFragment : ControlledDialog<WelcomeControlledFragment> {
        override val denyOpenSlot: Boolean
            get() = true
        override val pausePlayer: Boolean
            get() = true
        override val type: Class<out WelcomeControlledFragment>
            get() = javaClass
        override val isDialogVisible: Boolean
            get() = false
        override val isOnBoarding: Boolean
            get() = true

        // The weight lives on the companion, so it is read from the interface, as
        // WelcomeControlledFragment.weight, not from an instance. Across the kinds the values are
        // 5, 10, 20, 30, 40, 50, 60, 100, 105, 110 and 120, and no two are equal.
        companion object {
            val weight: Int
                get() = 5
        }
    }

    interface OnBoardingControlledFragment : ControlledDialog<OnBoardingControlledFragment> {
        override val type: Class<out OnBoardingControlledFragment>
            get() = javaClass
        override val denyOpenSlot: Boolean
            get() = true
        override val pausePlayer: Boolean
            get() = true
        override val isDialogVisible: Boolean
            get() = false
        override val isOnBoarding: Boolean
            get() = true

        companion object {
            val weight: Int
                get() = 10
        }
    }

    /**
     * Unlike most kinds, gdpr and push leave pausePlayer false, so showing them does not ask for
     * the player to pause.
     */
    interface GdprControlledDialog : ControlledDialog<GdprControlledDialog> {
        override val type: Class<out GdprControlledDialog>
            get() = javaClass
        override val denyOpenSlot: Boolean
            get() = true
        override val pausePlayer: Boolean
            get() = false
        override val isDialogVisible: Boolean
            get() = false
        override val isOnBoarding: Boolean
            get() = false

        companion object {
            val weight: Int
                get() = 20
        }
    }

    interface GeoControlledDialog : ControlledDialog<GeoControlledDialog> {
        override val type: Class<out GeoControlledDialog>
            get() = javaClass
        override val denyOpenSlot: Boolean
            get() = true
        override val pausePlayer: Boolean
            get() = true
        override val isDialogVisible: Boolean
            get() = false
        override val isOnBoarding: Boolean
            get() = true

        companion object {
            val weight: Int
                get() = 30
        }
    }

    interface PushControlledDialog : ControlledDialog<PushControlledDialog> {
        override val type: Class<out PushControlledDialog>
            get() = javaClass
        override val denyOpenSlot: Boolean
            get() = true
        override val pausePlayer: Boolean
            get() = false
        override val isDialogVisible: Boolean
            get() = false
        override val isOnBoarding: Boolean
            get() = true

        companion object {
            val weight: Int
                get() = 40
        }
    }

    interface InfoBannerControlledFragment : ControlledDialog<InfoBannerControlledFragment> {
        override val type: Class<out InfoBannerControlledFragment>
            get() = javaClass
        override val denyOpenSlot: Boolean
            get() = true
        override val pausePlayer: Boolean
            get() = true
        override val isDialogVisible: Boolean
            get() = false
        override val isOnBoarding: Boolean
            get() = true

        companion object {
            val weight: Int
                get() = 50
        }
    }

    interface MailingControlledFragment : ControlledDialog<MailingControlledFragment> {
        override val denyOpenSlot: Boolean
            get() = true
        override val pausePlayer: Boolean
            get() = true
        override val type: Class<*>
            get() = javaClass
        override val isDialogVisible: Boolean
            get() = false
        override val isOnBoarding: Boolean
            get() = true

        companion object {
            val weight: Int
                get() = 60
        }
    }

    /**
     * Vpn is one of two kinds, with the demo modal, whose denyOpenSlot defaults to false. Its type
     * is the interface class itself, so all vpn dialogs report the same type whatever their
     * concrete class.
     */
    interface VpnControlledDialog : ControlledDialog<VpnControlledDialog> {
        override val type: Class<VpnControlledDialog>
            get() = VpnControlledDialog::class.java
        override val denyOpenSlot: Boolean
            get() = false
        override val pausePlayer: Boolean
            get() = true
        override val isDialogVisible: Boolean
            get() = false
        override val isOnBoarding: Boolean
            get() = false

        companion object {
            val weight: Int
                get() = 100
        }
    }

    /**
     * This kind is declared before the demo modal and subscription kinds but carries the highest
     * weight, 120, so declaration order here is not weight order.
     */
    interface PackNotificationControlledDialogFragment :
        ControlledDialog<PackNotificationControlledDialogFragment> {
        override val denyOpenSlot: Boolean
            get() = true
        override val pausePlayer: Boolean
            get() = true
        override val type: Class<*>
            get() = javaClass
        override val isDialogVisible: Boolean
            get() = false
        override val isOnBoarding: Boolean
            get() = false

        companion object {
            val weight: Int
                get() = 120
        }
    }

    /**
     * A weight of 105 places this kind between vpn at 100 and subscription at 110.
     */
    interface DemoModalControllerDialog : ControlledDialog<DemoModalControllerDialog> {
        override val type: Class<DemoModalControllerDialog>
            get() = DemoModalControllerDialog::class.java
        override val denyOpenSlot: Boolean
            get() = false
        override val pausePlayer: Boolean
            get() = true
        override val isDialogVisible: Boolean
            get() = false
        override val isOnBoarding: Boolean
            get() = false

        companion object {
            val weight: Int
                get() = 105
        }
    }

    /**
     * Like vpn and demo modal, this kind returns a fixed interface class as its type, but its
     * denyOpenSlot stays true.
     */
    interface SubscriptionModalControlledDialog : ControlledDialog<VpnControlledDialog> {
        override val type: Class<SubscriptionModalControlledDialog>
            get() = SubscriptionModalControlledDialog::class.java
        override val denyOpenSlot: Boolean
            get() = true
        override val pausePlayer: Boolean
            get() = true
        override val isDialogVisible: Boolean
            get() = false
        override val isOnBoarding: Boolean
            get() = false

        companion object {
            val weight: Int
                get() = 110
        }
    }
}
