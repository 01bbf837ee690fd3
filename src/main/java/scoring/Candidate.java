package scoring;

/** One value a ScoreFunction rates. */
public final class Candidate {
    public Object value;
}
