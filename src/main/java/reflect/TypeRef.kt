package reflect

import kotlin.reflect.KType

/** A type (class with its type arguments and nullability) as the serializer lookup takes it. */
class TypeRef(val kType: KType)
