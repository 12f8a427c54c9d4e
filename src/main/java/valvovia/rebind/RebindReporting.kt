/*
 * Gives SimpleRebindReporter four extension hooks, each of which accepts its call and does
 * nothing.
 */
package valvovia.rebind

import com.yandex.div.core.view2.logging.bind.SimpleRebindReporter

fun SimpleRebindReporter.reportException(e: Exception) = Unit

fun SimpleRebindReporter.onRebindStart() = Unit

fun SimpleRebindReporter.onRebindEnd() = Unit

fun SimpleRebindReporter.onRebindCancel() = Unit
