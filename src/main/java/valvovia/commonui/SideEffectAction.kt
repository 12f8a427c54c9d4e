/*
 * Wraps a suspend action, invoking it with each value passed in.
 */
package valvovia.commonui

class SideEffectAction(val action: suspend (Any?) -> Unit) {
    suspend operator fun invoke(value: Any?) {
        action(value)
    }
}
