package app.wallpaper.recommend;

/** The page that hosts the customisation sections. */
public interface SectionNavigator {
}
