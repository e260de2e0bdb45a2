/*
 * A TaskMode whose mode is fixed at construction; reset does nothing.
 */
package unnamed

class FixedTaskMode : TaskMode {

    @JvmField
    val mode: Int

    constructor(mode: Int) {
        this.mode = mode
    }

    override fun getMode(): Int {
        return mode
    }

    override fun reset() {
    }
}
