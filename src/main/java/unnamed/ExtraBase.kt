/*
 * Declares ExtraBase, a subclass of BaseHolder that adds no members.
 */
package unnamed

class ExtraBase : BaseHolder()
