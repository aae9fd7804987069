package modules

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/** The serializers module a lookup consults for contextual and polymorphic serializers. */
class SerializerModule(val module: SerializersModule = EmptySerializersModule())
