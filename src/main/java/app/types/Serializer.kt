package app.types

import kotlinx.serialization.KSerializer

/** A serializer found by [SerializerResolution]: the kotlinx.serialization serializer it wraps. */
class Serializer<T>(val kSerializer: KSerializer<T>) : KSerializer<T> by kSerializer
