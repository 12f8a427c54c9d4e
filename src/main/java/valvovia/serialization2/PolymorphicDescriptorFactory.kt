/*
 * Builds the descriptor of an open polymorphic value as two elements: a String "type" and a
 * contextual "value". The value is named after the base class's simple name, so a base class
 * Animal gives kotlinx.serialization.Polymorphic<Animal>. The serializer's annotations are set on
 * the outer descriptor, and withContext then records baseClass on the finished result.
 */
package valvovia.serialization2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class PolymorphicDescriptorFactory(
    private val serializer: PolymorphicSerializer<*>
) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor =
        buildSerialDescriptor(
            "kotlinx.serialization.Polymorphic",
            PolymorphicKind.OPEN
        ) {
            element("type", String.serializer().descriptor)
            element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL
                )
            )
            annotations = (serializer._annotations)
        }.withContext(serializer.baseClass)
}
