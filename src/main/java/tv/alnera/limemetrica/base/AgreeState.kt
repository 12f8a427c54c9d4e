/*
 * Turns a boolean into Agree or Disagree, each holding its lowercase string value.
 */
package tv.alnera.limemetrica.base

enum class AgreeState(val value: String) {
    Agree("agree"),
    Disagree("disagree");

    companion object {
        fun getByBoolean(isAgree: Boolean): AgreeState = if (isAgree) Agree else Disagree
    }
}
