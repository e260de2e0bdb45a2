/*
 * Runs tasks on the main thread, on a single lazily started background HandlerThread, or through
 * WorkerExecutor. Both handlers are created on first use and shared through static fields. Every
 * method that takes a task ignores a null one. The remove methods act only on callbacks posted
 * through these handlers and do nothing before the handler exists.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils {
    public static Handler mainHandler;
    public static Handler backgroundHandler;
    public static HandlerThread backgroundThread;

    public static void runOnWorker(Runnable task) {
        if (task == null) {
            return;
        }
        WorkerExecutor.execute(task);
    }

    // Always posts to the main handler, even when already on the main thread
    public static void runOnMainNow(Runnable task) {
        runOnMain(task, true);
    }

    // Runs the task inline when already on the main thread, unless forcePost is set
    public static void runOnMain(Runnable task, boolean forcePost) {
        if (task == null) {
            return;
        }
        if (mainHandler == null) {
            // This uses the class monitor, the same one that static synchronized ensureMainHandler
            // locks, so at most one main Handler gets created.
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // On the main thread with forcePost false, the task finishes before this returns; in every
        // other case it is queued and runs later on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
            task.run();
            return;
        }
        mainHandler.post(task);
    }

    public static synchronized void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void ensureBackgroundHandler() {
        if (backgroundHandler == null) {
            synchronized (ThreadUtils.class) {
                if (backgroundHandler == null) {
                    backgroundThread = new HandlerThread("com.fafa.sceneadsdk.thread.ThreadUtils");
                    // The thread is started first because getLooper returns null for a thread that
                    // hasn't started.
                    backgroundThread.start();
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
    }

    public static void postMainDelayed(Runnable task, long delay) {
        if (task == null) {
            return;
        }
        ThreadUtils.ensureMainHandler();
        // The delay is in milliseconds and is measured from the moment of this call.
        mainHandler.postDelayed(task, delay);
    }

    public static void removeMainCallbacks(Runnable task) {
        if (task == null || mainHandler == null) {
            return;
        }
        // This removes only pending posts of this same Runnable instance; one that is already
        // running or has finished is unaffected.
        mainHandler.removeCallbacks(task);
    }

    public static void postBackgroundDelayed(Runnable task, long delay) {
        if (task == null) {
            return;
        }
        ThreadUtils.ensureBackgroundHandler();
        backgroundHandler.postDelayed(task, delay);
    }

    public static void removeBackgroundCallbacks(Runnable task) {
        if (task == null || backgroundHandler == null) {
            return;
        }
        backgroundHandler.removeCallbacks(task);
    }
}
