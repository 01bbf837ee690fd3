package themestore;

import ripple.OnRippleCompleteListener;

/** The same completion listener under the name the tab callbacks use. */
public interface RippleListener extends OnRippleCompleteListener {
}
