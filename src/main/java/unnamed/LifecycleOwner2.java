package unnamed;

/** Marks a contract that lives with a lifecycle. */
public interface LifecycleOwner2 {
}
