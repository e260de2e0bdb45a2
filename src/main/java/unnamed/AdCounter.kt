package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * 广告启动计数：本进程里开始过几轮开屏流程。
 * 第一次 [start] 把计数记为 1，之后每次 [refresh] 加 1。
 */
object AdCounter {
    private val count = AtomicInteger()

    fun getCount(): Int = count.get()

    /** 开始计数（只在计数为 0 时生效）。 */
    fun start() {
        count.compareAndSet(0, 1)
    }

    /** 再记一轮。 */
    fun refresh() {
        count.incrementAndGet()
    }
}
