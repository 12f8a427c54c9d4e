package alnera.ru.ctv.analytics.mappers

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/** Hands Gson the [StringAdapter] for every String, so a JSON null reads as "" into a non-null field. */
class NonNullStringAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
        if (type.rawType == String::class.java) StringAdapter() as TypeAdapter<T> else null
}
