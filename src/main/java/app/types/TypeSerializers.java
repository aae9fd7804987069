/*
 * Exposes static entry points that each forward their arguments unchanged to SerializerResolution
 * and return its result. Callers get serializers for a class, a type reference or a list of types
 * without touching that class directly. No state is held here.
 */
package app.types;

import java.util.List;

import kotlin.jvm.functions.Function0;
import modules.SerializerModule;
import reflect.ClassRef;
import reflect.Classifier;
import reflect.TypeRef;

public final class TypeSerializers {
    public static final Serializer<? extends Object> createSerializerWithFactories(ClassRef<Object> classRef, List<? extends Serializer<Object>> list, Function0<? extends Classifier> classifierProvider) {
        return SerializerResolution.createSerializerWithFactories(classRef, list, classifierProvider);
    }


    public static final Serializer<Object> createSerializerForKType(SerializerModule module, TypeRef type) {
        return SerializerResolution.createSerializerForKType(module, type);
    }


    public static final <T> Serializer<T> createSerializerForClass(ClassRef<T> classRef) {
        return SerializerResolution.createSerializerForClass(classRef);
    }


    /**
     * Nullable variants mirror the plain methods by name, and any difference in result is decided
     * in SerializerResolution.
     */
    public static final Serializer<Object> createNullableSerializerForKType(SerializerModule module, TypeRef type) {
        return SerializerResolution.createNullableSerializerForKType(module, type);
    }

    public static final <T> Serializer<T> createNullableSerializerForClass(ClassRef<T> classRef) {
        return SerializerResolution.createNullableSerializerForClass(classRef);
    }

    /**
     * The strict flag is passed through untouched, so its effect on the returned list is set by
     * SerializerResolution alone.
     */
    public static final List<Serializer<Object>> createSerializersForKTypes(SerializerModule module, List<? extends TypeRef> list, boolean strict) {
        return SerializerResolution.createSerializersForKTypes(module, list, strict);
    }
}
