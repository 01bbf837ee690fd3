/*
 * Builds the clock-face list from two resource string arrays, names and titles, paired by index.
 * The constructor fills the shared OptionsState once, with every face in resource order, and puts
 * in selectedOptions each face whose name equals selectedName. The anonymous adapter reads only
 * that state. Each row's view holder gets the controller, so its click handler reaches the same
 * state. createView attaches the adapter the constructor made, so it works only on a fully
 * constructed controller.
 */
package clockface;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The clock-face picker's list: the faces of the app's clock widgets, the one last returned marked. */
public final class ClockFaceController {
    /** A clock face: name is what the picker returns ("clock_face_name"). */
    public static final class Option {
        public final String name;
        public final String title;

        public Option(String name, String title) {
            this.name = name;
            this.title = title;
        }
    }

    /**
     * Shared by the adapter and every view holder. selectedOptions is empty when no name matches,
     * and that includes a null selectedName, because equals(null) is false.
     */
    public static final class OptionsState {
        public final List<Option> options = new ArrayList<>();
        public final List<Option> selectedOptions = new ArrayList<>();
        public RecyclerView.Adapter<ClockFaceViewHolder> adapter;
    }

    public final Activity activity;
    public final OptionsState optionsState = new OptionsState();

    public ClockFaceController(Activity activity, String selectedName) {
        this.activity = activity;
        String[] names = activity.getResources().getStringArray(R.array.clock_face_names);
        String[] titles = activity.getResources().getStringArray(R.array.clock_face_titles);
        // Titles are indexed by the names' length, so the titles array needs at least as many
        // entries as the names array.
        for (int i = 0; i < names.length; i++) {
            Option option = new Option(names[i], titles[i]);
            optionsState.options.add(option);
            if (option.name.equals(selectedName)) {
                optionsState.selectedOptions.add(option);
            }
        }
        optionsState.adapter = new RecyclerView.Adapter<ClockFaceViewHolder>() {
            @NonNull
            @Override
            public ClockFaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // 16 dp converted to pixels: at density 2.0 the padding is 32 px, and the cast
                // drops any fraction.
                int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setTextSize(18);
                // Dark enough to read while faded as an unchosen face.
                row.setTextColor(0xFF000000);
                return new ClockFaceViewHolder(row, ClockFaceController.this);
            }

            @Override
            public void onBindViewHolder(@NonNull ClockFaceViewHolder holder, int position) {
                holder.bind(optionsState.options.get(position));
            }

            @Override
            public int getItemCount() {
                return optionsState.options.size();
            }
        };
    }

    public RecyclerView createView() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(optionsState.adapter);
        return list;
    }
}
