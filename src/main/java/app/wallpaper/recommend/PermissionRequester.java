package app.wallpaper.recommend;

/** The page's activity, which asks for the permissions its sections need. */
public interface PermissionRequester {
}
