/*
 * Turns a boolean into Positive or Negative, holding allowed or disallowed as text.
 */
package tv.alnera.limemetrica.base

enum class Allow(val value: String) {
    Positive("allowed"),
    Negative("disallowed");

    companion object {
        fun getByBoolean(isAllow: Boolean): Allow = if (isAllow) Positive else Negative
    }
}
