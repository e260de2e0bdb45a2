package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The background threads that ThreadUtils.runOnWorker hands its tasks to. */
object WorkerExecutor {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}
