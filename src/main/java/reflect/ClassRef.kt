package reflect

import kotlin.reflect.KClass

/** A class as the serializer lookup takes it. */
class ClassRef<T : Any>(val kClass: KClass<T>)
