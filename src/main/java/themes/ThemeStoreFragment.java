/*
 * Each onCreateView builds a new ThemeLatestView and starts its load before returning it, so a
 * recreated view loads again.
 */
package themes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrovan.theme.store.ThemeLatestView;

/** The store's themes as a page of a host screen (HideClickListener 6 logs its "theme" event). */
public final class ThemeStoreFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireContext throws if the fragment is detached; onCreateView runs only while it is
        // attached.
        ThemeLatestView view = new ThemeLatestView(requireContext());
        view.load();
        return view;
    }
}
