package unnamed

/** A count-down of [millisInFuture] in steps of [interval]: each tick gets the time left, then the end. */
class CountdownTimer(
    millisInFuture: Long,
    interval: Long,
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit,
) {
    private val timer = object : android.os.CountDownTimer(millisInFuture, interval) {
        override fun onTick(millisUntilFinished: Long) = this@CountdownTimer.onTick(millisUntilFinished)

        override fun onFinish() = this@CountdownTimer.onFinish()
    }

    fun start(): CountdownTimer {
        timer.start()
        return this
    }

    /** Stops the count-down; no more ticks. */
    fun cancel() {
        timer.cancel()
    }
}
