package ripple;

/** The same completion listener under the name the pager callbacks use. */
public interface RippleCompleteListener extends OnRippleCompleteListener {
}
