package filter;

/** Stand-in for the video composer library's plain filter: frames pass unchanged. */
public class DefaultFilter {
}
