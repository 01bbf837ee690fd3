/*
 * Plain data holder for one recommended app; all fields start null.
 */
package recommend;

/** An app that the ad configuration recommends: its name, package and the media that presents it. */
public final class RecommendInfo {
    public String name;
    public String packageName;
    public String resourceUrl;
}
