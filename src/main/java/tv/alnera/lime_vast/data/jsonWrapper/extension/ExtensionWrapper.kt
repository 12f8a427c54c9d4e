package tv.alnera.lime_vast.data.jsonWrapper.extension

/** The Extension keys read by ExtensionDeserializer, flattened into one map. */
class ExtensionWrapper {
    var extensionMap: LinkedHashMap<String, Any>? = null
}
