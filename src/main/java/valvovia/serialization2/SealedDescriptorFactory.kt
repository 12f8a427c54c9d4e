/*
 * Builds the descriptor of a sealed hierarchy under serialName as a String "type" element plus a
 * contextual "value" element named Sealed<simple base name>. The inner descriptor's elements are
 * filled by a SealedSubclassesBuilder made from the serializer and 12. The serializer's
 * annotations are set on the outer descriptor, and no withContext is applied to the result.
 */
package valvovia.serialization2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import valvovia.gesture.SealedSubclassesBuilder

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class SealedDescriptorFactory(
    private val serialName: String,
    private val serializer: SealedClassSerializer<*>
) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor =
        buildSerialDescriptor(
            serialName,
            PolymorphicKind.SEALED
        ) {
            element("type", String.serializer().descriptor)
            element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL,
                    builder = SealedSubclassesBuilder(serializer, 12)
                )
            )
            annotations = (serializer._annotations)
        }
}
