/*
 * Holds an optional handler and the list of events still waiting for it.
 */
package events;

import java.util.ArrayList;
import java.util.List;

/** Queues events while its handler is missing or not ready (app.task2.TaskRunnable2). */
public final class EventDispatcher {
    public EventHandler handler;
    public final List<Event> pendingEvents = new ArrayList<>();
}
