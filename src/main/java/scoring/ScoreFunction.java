package scoring;

/** Rates one candidate; MultiTypeCallback scores it against the list it holds. */
public interface ScoreFunction {
    double score(Candidate candidate);
}
