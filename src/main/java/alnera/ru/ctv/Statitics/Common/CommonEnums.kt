package alnera.ru.ctv.Statitics.Common

/**
 * Values the settings and player screens hand to the statistics reporters.
 */
class CommonEnums {
    enum class Answer { Positive, Negative }

    enum class Quality { High, Low, Auto }

    enum class UserTheme { System, Night }

    enum class UserTime { Moscow, Local }
}
