/*
 * A mutable readiness flag, false until set, with no other state.
 */
package events;

/** Takes events once it is ready; until then the dispatcher queues them. */
public final class EventHandler {
    public boolean ready;
}
