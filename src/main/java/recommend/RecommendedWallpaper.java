package recommend;

/** A wallpaper of the daily rotation, as the rotation logger reports it. */
public final class RecommendedWallpaper {
}
