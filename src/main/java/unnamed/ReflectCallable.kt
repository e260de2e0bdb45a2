package unnamed

import kotlin.reflect.KParameter
import kotlin.reflect.KVisibility

/**
 * A callable entity with parameters and a return value, such as a function, a property accessor, or a constructor.
 *
 * @param R the return type of this callable.
 */
public interface ReflectCallable<out R> : ReflectAnnotated {
    /**
     * The name of this callable.
     */
    public val name: String

    /**
     * Formal parameters of this callable.
     */
    public val parameters: List<KParameter>

    /**
     * The return type of this callable.
     */
    public val returnType: ReflectType

    /**
     * Type parameters of this callable.
     */
    @SinceKotlin("1.1")
    public val typeParameters: List<ReflectTypeParameter>

    /**
     * The visibility of this callable, or `null` if it's impossible to describe using one of [KVisibility]
     * constants.
     */
    @SinceKotlin("1.1")
    public val visibility: KVisibility?

    /**
     * Whether this callable has been declared `abstract`.
     */
    @SinceKotlin("1.1")
    public val isAbstract: Boolean

    /**
     * Whether this callable has been declared `final`.
     */
    @SinceKotlin("1.1")
    public val isFinal: Boolean

    /**
     * Whether this callable can be overridden in subclasses, i.e. declared in neither `abstract` nor `final`.
     */
    @SinceKotlin("1.1")
    public val isOpen: Boolean

    /**
     * Returns `true` if this callable is a suspend function.
     */
    @SinceKotlin("1.3")
    public val isSuspend: Boolean

    /**
     * Calls this callable with the specified arguments and returns the result.
     */
    public fun call(vararg args: Any?): R

    /**
     * Calls this callable with the specified arguments by the given map of parameters and returns the result.
     */
    public fun callBy(args: Map<KParameter, Any?>): R
}
