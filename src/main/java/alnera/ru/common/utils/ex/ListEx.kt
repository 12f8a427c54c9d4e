package alnera.ru.common.utils.ex

/** Removes in place every element the predicate matches; true when any was removed. */
fun <T> MutableList<T>.deleteIf(predicate: (T) -> Boolean): Boolean = removeAll(predicate)
