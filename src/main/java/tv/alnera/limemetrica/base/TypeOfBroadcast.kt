/*
 * Describes a broadcast by its type string: either the fixed sound value or a given quality.
 */
package tv.alnera.limemetrica.base

interface TypeOfBroadcast {
    val type: String
    object OnlySound : TypeOfBroadcast {
        override val type: String = "sound"
    }

    class BaseType(val quality: String) : TypeOfBroadcast {
        override val type: String = quality
    }
}
