package unnamed

import java.lang.reflect.Type

/**
 * Provides the Java [Type] this object refers to.
 */
@SinceKotlin("1.4")
interface TypeHolder : TypeDescriptor {
    public val javaType: Type?
}
