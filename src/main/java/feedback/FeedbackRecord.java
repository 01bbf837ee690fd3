/*
 * A plain mutable record whose fields stay unset until a caller fills them; fromUser tells which
 * side wrote the entry.
 */
package feedback;

/** One entry of the feedback history: the user's message or the developer's answer. */
public final class FeedbackRecord {
    public String time;
    public String content;
    public int type;
    public boolean fromUser;
}
