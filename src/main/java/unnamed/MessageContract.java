/*
 * Joins both parent interfaces and adds the INTERNAL_MESSAGE string constant.
 */
package unnamed;

public interface MessageContract extends MessageBase, LifecycleOwner2 {
    String INTERNAL_MESSAGE = "INTERNAL_MESSAGE";
}
