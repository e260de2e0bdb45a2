package unnamed

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

// The app's names for Kotlin reflection's types.
typealias ReflectAnnotated = KAnnotatedElement
typealias ReflectType = KType
typealias ReflectTypeParameter = KTypeParameter
typealias AbstractIntIterator = IntIterator
