package unnamed

/** How a task runs: its mode, which can be reset. */
interface TaskMode {
    fun getMode(): Int

    fun reset()
}
