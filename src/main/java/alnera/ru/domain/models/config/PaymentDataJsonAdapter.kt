/*
 * Moshi adapter that reads and writes PaymentData using the keys payment_method and
 * payment_method_url. Parsing gathers both strings in nullable locals while walking the object,
 * skips any other key, and builds the object after endObject. id is never read or written, so it
 * keeps its default of 0.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentDataJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentData>() {
    /**
     * selectName returns 0 for payment_method and 1 for payment_method_url, following this list's
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_method",
            "payment_method_url")

    /**
     * One non-null string adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "paymentMethod")

    @Volatile
    private var constructorRef: Constructor<PaymentData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaymentData)"

    override fun fromJson(reader: JsonReader): PaymentData {
        var paymentMethod: String? = null
        var paymentMethodUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails at once rather than being stored.
                0 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paymentMethod", "payment_method", reader)

                1 -> paymentMethodUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paymentMethodUrl", "payment_method_url", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object fails here, so both fields are required; for example,
        // {"payment_method":"card"} throws for payment_method_url.
        return PaymentData(
                paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod",
                        "payment_method", reader),
                paymentMethodUrl = paymentMethodUrl ?: throw
                        Util.missingProperty("paymentMethodUrl", "payment_method_url", reader)
        )
    }

    /**
     * Writes both keys in a fixed order and rejects a null value.
     */
    override fun toJson(writer: JsonWriter, value: PaymentData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_method")
        stringAdapter.toJson(writer, value.paymentMethod)
        writer.name("payment_method_url")
        stringAdapter.toJson(writer, value.paymentMethodUrl)
        writer.endObject()
    }
}
