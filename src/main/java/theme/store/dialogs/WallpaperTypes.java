package theme.store.dialogs;

import android.util.SparseArray;

// Wallpaper type names keyed by type index.
public abstract class WallpaperTypes {

	/**
	 * Keys run from 0 to 3. SparseArray.get returns null for any other index.
	 */
	public static final SparseArray typeNames = new SparseArray<>(4);

	static {
		typeNames.put(0, "_all");
		typeNames.put(1, "icon_shape");
		typeNames.put(2, "live_wallpaper");
		typeNames.put(3, "pic_motion");
	}
}
