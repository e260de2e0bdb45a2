package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/** Delivers events to the handlers registered for their type, on its executor. */
public class EventBus {
    /** Handles events of one type. */
    public interface Handler {
        void onEvent(Object event);
    }

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Logger logger = Logger.getLogger(EventBus.class.getName());
    private final Map<Class<?>, List<Handler>> handlers = new ConcurrentHashMap<>();

    public ExecutorService getExecutor() {
        return executor;
    }

    public Logger getLogger() {
        return logger;
    }

    public void register(Class<?> eventClass, Handler handler) {
        handlers.computeIfAbsent(eventClass, key -> new CopyOnWriteArrayList<>()).add(handler);
    }

    /** Hands a pending event to the handlers of its type. */
    public void dispatch(PendingEvent pending) {
        List<Handler> list = handlers.get(pending.type.eventClass);
        if (list != null) {
            for (Handler handler : list) {
                handler.onEvent(pending.event);
            }
        }
    }
}
