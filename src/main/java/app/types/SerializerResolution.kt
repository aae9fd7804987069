package app.types

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import modules.SerializerModule
import reflect.ClassRef
import reflect.Classifier
import reflect.TypeRef
import kotlin.reflect.KClass

/**
 * Serializer lookup on kotlinx.serialization: the "Nullable" forms answer null where no serializer is found, the
 * others throw kotlinx.serialization's SerializationException.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SerializerResolution {

    /** The serializer of a generic class from the serializers of its type arguments (an array's element class from [classifierProvider]). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createSerializerWithFactories(
        classRef: ClassRef<Any>,
        typeArgumentSerializers: List<@JvmWildcard Serializer<Any>>,
        classifierProvider: () -> @JvmWildcard Classifier
    ): Serializer<out Any> {
        val serializers = typeArgumentSerializers.map { it.kSerializer }
        if (classRef.kClass == Array::class) {
            val elementClass = classifierProvider().kClassifier as KClass<Any>
            return Serializer(ArraySerializer(elementClass, serializers[0]))
        }
        return Serializer(EmptySerializersModule().serializer(classRef.kClass, serializers, false) as KSerializer<Any>)
    }

    @JvmStatic
    fun createSerializerForKType(module: SerializerModule, type: TypeRef): Serializer<Any> =
        Serializer(module.module.serializer(type.kType) as KSerializer<Any>)

    @JvmStatic
    fun <T : Any> createSerializerForClass(classRef: ClassRef<T>): Serializer<T> =
        Serializer(classRef.kClass.serializer())

    @JvmStatic
    fun createNullableSerializerForKType(module: SerializerModule, type: TypeRef): Serializer<Any>? =
        module.module.serializerOrNull(type.kType)?.let { Serializer(it as KSerializer<Any>) }

    @JvmStatic
    fun <T : Any> createNullableSerializerForClass(classRef: ClassRef<T>): Serializer<T>? =
        classRef.kClass.serializerOrNull()?.let { Serializer(it) }

    /** The serializers of [types]; with [strict] false, null as soon as one has none. */
    @JvmStatic
    fun createSerializersForKTypes(module: SerializerModule, types: List<@JvmWildcard TypeRef>, strict: Boolean): List<Serializer<Any>>? =
        types.map { type ->
            if (strict) createSerializerForKType(module, type)
            else createNullableSerializerForKType(module, type) ?: return null
        }
}
