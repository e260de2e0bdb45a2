package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal class LockFreeListHead : LockFreeListNodeBase(), ListHeadMarker {
    override val head: LockFreeListHead get() = this

    public fun describeList(state: String): String {
        val sb = StringBuilder()
        sb.append("List{")
        sb.append(state)
        sb.append("}[")
        var first = true
        // walk the nodes until the head is reached again
        var node = next as LockFreeLinkedListNode
        while (node != this) {
            if (node is OpNode) {
                if (first) first = false else sb.append(", ")
                sb.append(node)
            }
            node = node.nextNode
        }
        sb.append("]")
        return sb.toString()
    }

    override val isEmpty: Boolean get() = next === this
    override fun toString(): String = super.toString()
}
