package unnamed

/** Describes a type. */
interface TypeDescriptor
