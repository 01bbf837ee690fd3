/*
 * ArrayAdapter that shows each LabelledIcon as a row with its label and icon, reusing a recycled
 * row when one is passed and inflating a new one otherwise.
 */
package theme.store.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class IconListAdapter extends ArrayAdapter<LabelledIcon> {

	public final int layoutRes;

	public IconListAdapter(final Context context, final ArrayList<LabelledIcon> items) {
		super(context, 2131558821, items);
		layoutRes = 2131558821;
	}

	@Override
	public final View getView(final int position, final View inputView, final ViewGroup parent) {
		View view;
		if (inputView != null) {
			view = inputView;
		} else {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// With a null root, the row's root layout attributes are not turned into layout
			// parameters here.
			view = inflater.inflate(layoutRes, null, false);
		}

		LabelledIcon item = getItem(position);
		((TextView) view.findViewById(2131364299)).setText(item.label);
		ImageView itemView = (ImageView) view.findViewById(2131362916);
		// Cleared first, so a recycled row shows no icon rather than the old one if setting the
		// new icon throws.
		itemView.setImageDrawable(null);

		try {
			itemView.setImageDrawable(item.icon);
		} catch (Exception e) {
		}
		return view;
	}
}
