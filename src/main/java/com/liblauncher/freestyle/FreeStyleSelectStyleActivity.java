/*
 * Shows the names in free_style_styles as a single-choice list with the current styleIndex
 * checked. A tap stores its position in that static field, returns RESULT_OK and closes, and the
 * calling screen reads the field back.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrovan.os14.launcher.R;

/** Picks a free style's layout (0 list, 1 grid); the pick stays in styleIndex for the setting screen (request 4003). */
public final class FreeStyleSelectStyleActivity extends Activity {
    /**
     * Static, so it outlives this screen and is shared by every instance and its caller.
     */
    public static int styleIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, getResources().getStringArray(R.array.free_style_styles)));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setItemChecked(styleIndex, true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            styleIndex = position;
            setResult(RESULT_OK);
            finish();
        });
        setContentView(list);
    }
}
