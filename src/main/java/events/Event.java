package events;

/** An event waiting in an EventDispatcher until a handler is ready. */
public final class Event {
}
