/*
 * Resolves a serializer for a generic class from its type arguments. It first looks up serializers
 * for types, then builds the class serializer from those and a SerializerTypeFactory. variant 0
 * returns the result as is, and any other variant wraps a non-null result with nullable.
 */
package valvovia.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlin.reflect.KClass
import kotlin.reflect.KType
import valvovia.serializers.SerializerTypeFactory

class ParametrizedSerializerResolver(val variant: Int) :
        (KClass<Any>, List<KType>) -> KSerializer<Any?>? {
    override fun invoke(kc: KClass<Any>, types: List<KType>): KSerializer<Any?>? {
        // The !! turns a null result from serializersForParameters into a NullPointerException.
        val args = EmptySerializersModule().serializersForParameters(types, true)!!
        return if (variant == 0)
            parametrizedSerializerOrNull(kc, args, SerializerTypeFactory(types, 2))
        else
            parametrizedSerializerOrNull(kc, args, SerializerTypeFactory(types, 3))?.nullable
    }

    companion object {
        val nonNullableResolver = ParametrizedSerializerResolver(0)
        val nullableResolver = ParametrizedSerializerResolver(1)
    }
}
