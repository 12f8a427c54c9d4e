/*
 * Lets an entry met while iterating a persistent hash map builder be updated in place. One
 * constructor serves a plain map walked by its entries iterator, and the other serves an ordered
 * map whose builder stores LinkedValue wrappers. parentIterator records which case applies, and it
 * decides how value and setValue read and write mutableValue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package valvovia.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.MapEntry
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderEntriesIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedMap.LinkedValue

/**
 * A mutable map entry that writes value changes back either to the builder of linked values or
 * to the entries iterator it was created by.
 */
internal class MutableMapEntry<K, V> : MapEntry<K, V>, MutableMap.MutableEntry<K, V> {
  val parentIterator: Any

  /**
   * Holds the raw value in the iterator case and the whole LinkedValue in the builder case, so it
   * may only be cast to the type that matches parentIterator.
   */
  var mutableValue: Any?

  constructor(
    parentIterator: PersistentHashMapBuilderEntriesIterator<K, V>,
    key: K,
    value: @UnsafeVariance V
  ) : super(key, value) {
    this.parentIterator = parentIterator
    this.mutableValue = value
  }

  constructor(
    builder: PersistentHashMapBuilder<K, LinkedValue<V>>,
    key: K,
    linkedValue: LinkedValue<V>
  ) : super(key, linkedValue.value) {
    this.parentIterator = builder
    this.mutableValue = linkedValue
  }

  @Suppress("UNCHECKED_CAST")
  override fun setValue(newValue: @UnsafeVariance V): V {
    // Read through the getter before any write, so the previous value is returned in both cases.
    val oldValue = value
    when (parentIterator) {
      is PersistentHashMapBuilderEntriesIterator<*, *> -> {
        mutableValue = newValue
        (parentIterator as PersistentHashMapBuilderEntriesIterator<K, V>).setValue(key,newValue)
      }
      is PersistentHashMapBuilder<*, *> -> {
        // withValue yields a wrapper holding the new value, which is stored back under the same
        // key.
        mutableValue = (mutableValue as LinkedValue<V>).withValue(newValue)
        (parentIterator as PersistentHashMapBuilder<K, LinkedValue<V>>).put(key, mutableValue as LinkedValue<V>)
      }
    }
    return oldValue
  }

  @Suppress("UNCHECKED_CAST")
  override val value: V
    get() = when (parentIterator) {
      is PersistentHashMapBuilderEntriesIterator<*, *> -> mutableValue
      is PersistentHashMapBuilder<*, *> -> (mutableValue as LinkedValue<V>).value
      else -> mutableValue
    } as V
}
