/*
 * Queues events from any thread and drains them on an executor task that passes each event to the
 * EventBus. enqueue submits a task only while the scheduled flag is clear. The task clears the
 * flag once a one-second wait finds nothing queued.
 */
package unnamed;

import java.util.logging.Level;

/**
 * 在独立线程中发布事件的分发器
 *
 */
public final class AsyncEventDispatcher implements Runnable, EventSubscriber {

  public final EventBus eventBus;
  public final PendingEventQueue queue;
  public volatile boolean scheduled;

  public AsyncEventDispatcher(EventBus eventBus) {
    this.eventBus = eventBus;
    this.queue = new PendingEventQueue();
  }

  @Override
  public void enqueue(EventType type, Object event) {
    PendingEvent pendingEvent = PendingEvent.obtain(type, event);
    synchronized (this) {
      queue.enqueue(pendingEvent);
      if (!scheduled) {
        scheduled = true;
        eventBus.getExecutor().execute(this);
      }
    }
  }

  @Override
  public void run() {
    try {
      while (true) {
        PendingEvent pendingEvent = queue.poll(1000);
        // The second, immediate poll under the lock catches an event added by enqueue after the
        // timed poll, while scheduled still read true. Without it, that event could sit
        // unprocessed.
        if (pendingEvent == null) {// was idle
          synchronized (this) {
            if ((pendingEvent = queue.pollNow()) == null) {
              scheduled = false;
              return;// done
            }
          }
        }
        eventBus.dispatch(pendingEvent);
      }
    } catch (InterruptedException e) {
      eventBus.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
    } finally {
      scheduled = false;
    }
  }
}
