package category;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.welrovan.os14.launcher.PermissionHelper;

/**
 * The wallpaper picker's category page. Its confirm dialog's positive button (PermissionDialogListener 2)
 * asks for the photo permission that the gallery source's newest-photo thumbnail needs.
 */
public final class CategoryFragment extends Fragment {

    public void onPositiveClick() {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        PermissionHelper.requestPermissions(requireActivity(), new String[]{permission});
    }
}
