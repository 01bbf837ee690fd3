package crop;

/** How a wallpaper crop ended: status 2 is done; anything else failed. */
public final class CropResult {
    public final int status;

    public CropResult(int status) {
        this.status = status;
    }
}
