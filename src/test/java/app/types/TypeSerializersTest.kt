/*
 * Exercises the TypeSerializers forwarders. They look up kotlinx.serialization serializers for a
 * class, a KType, a list of KTypes, or a class with a list of factory serializers plus an element
 * classifier. For Thread, which has no serializer, the nullable forms return null and the plain
 * KType form throws.
 */
package app.types

import kotlinx.serialization.builtins.serializer
import modules.SerializerModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import reflect.ClassRef
import reflect.Classifier
import reflect.TypeRef
import kotlin.reflect.typeOf

class TypeSerializersTest {

    @Test
    fun eachForwarderFindsTheSerializerOfItsClassOrType() {
        val module = SerializerModule()
        // A List type resolves to the list serializer, whose descriptor carries the ArrayList
        // serial name.
        assertEquals("kotlin.collections.ArrayList",
            TypeSerializers.createSerializerForKType(module, TypeRef(typeOf<List<String>>())).descriptor.serialName)
        assertEquals("kotlin.String", TypeSerializers.createSerializerForClass(ClassRef(String::class)).descriptor.serialName)
        // With the flag true both types resolve in order. The nullable Boolean gives a descriptor
        // whose serial name ends in "?".
        assertEquals(listOf("kotlin.Int", "kotlin.Boolean?"),
            TypeSerializers.createSerializersForKTypes(module, listOf(TypeRef(typeOf<Int>()), TypeRef(typeOf<Boolean?>())), true)
                .map { it.descriptor.serialName })
        // The array case takes a one-entry factory list wrapping String's serializer and a lambda
        // giving String as the element classifier. The result still reports the array serial name.
        val array = TypeSerializers.createSerializerWithFactories(
            ClassRef(Array<Any>::class as kotlin.reflect.KClass<Any>), listOf(Serializer(String.serializer() as kotlinx.serialization.KSerializer<Any>))
        ) { Classifier(String::class) }
        assertEquals("kotlin.Array", array.descriptor.serialName)

        assertNull(TypeSerializers.createNullableSerializerForClass(ClassRef(Thread::class)))
        assertNull(TypeSerializers.createNullableSerializerForKType(module, TypeRef(typeOf<Thread>())))
        // With the flag false, one unresolvable type in the list makes the whole result null, not
        // a shorter list.
        assertNull(TypeSerializers.createSerializersForKTypes(module, listOf(TypeRef(typeOf<Thread>())), false))
        assertThrows(Exception::class.java) { TypeSerializers.createSerializerForKType(module, TypeRef(typeOf<Thread>())) }
    }
}
