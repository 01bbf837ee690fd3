/*
 * Builds the toolbar after the subclass has set its content, then hands the activity and the
 * toolbar to putUnderToolbar.
 */
package settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.click.ActionClickListener2;
import com.welrovan.os14.launcher.setting.pref.AppCompatPreferenceActivity;

/** Base of the setting screens: their page sits under a toolbar whose back arrow finishes them. */
public class BaseSetting extends AppCompatActivity {
    public Toolbar toolbar;

    /**
     * onPostCreate runs after the subclass's onCreate, so the content view already exists when the
     * toolbar is placed.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        toolbar = new Toolbar(this);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new ActionClickListener2(this, 1));
        AppCompatPreferenceActivity.putUnderToolbar(this, toolbar);
    }
}
