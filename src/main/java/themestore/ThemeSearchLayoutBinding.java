package themestore;

import ripple.OnRippleCompleteListener;

/** The same completion listener under the name the search-layout callbacks use. */
public interface ThemeSearchLayoutBinding extends OnRippleCompleteListener {
}
