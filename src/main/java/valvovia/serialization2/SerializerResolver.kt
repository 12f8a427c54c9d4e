/*
 * Finds the serializer for a class through serializerOrNull. variant 0 returns it unchanged, and
 * any other variant wraps it with nullable. A class with no serializer yields null in both cases.
 */
package valvovia.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

class SerializerResolver(val variant: Int) :
        (KClass<Any>) -> KSerializer<Any?>? {
    override fun invoke(kc: KClass<Any>): KSerializer<Any?>? {
        return if (variant == 0) kc.serializerOrNull()
        else kc.serializerOrNull()?.nullable
    }

    companion object {
        val nonNullableResolver = SerializerResolver(0)
        val nullableResolver = SerializerResolver(1)
    }
}
