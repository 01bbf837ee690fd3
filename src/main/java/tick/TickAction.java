package tick;

/** A ticking view's once-a-second redraw, run on its handler. */
public interface TickAction extends Runnable {
}
