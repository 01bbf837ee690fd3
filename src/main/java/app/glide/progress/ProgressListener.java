package app.glide.progress;

/**
 * The type Progress listener
 *
 */
public interface ProgressListener {
	/**
	 * Receives 0 to 10000 in hundredths of a percent, or -1 when the length is unknown.
	 */
	void onProgress(int progress);
}
