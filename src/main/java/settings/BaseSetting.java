package settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.click.ActionClickListener2;

/** Base of the setting screens: their page sits under a toolbar whose back arrow finishes them. */
public class BaseSetting extends AppCompatActivity {
    public Toolbar toolbar;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup content = findViewById(android.R.id.content);
        View page = content.getChildAt(0);
        content.removeView(page);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new ActionClickListener2(this, 1));
        column.addView(toolbar, new LinearLayout.LayoutParams(-1, -2));
        column.addView(page, new LinearLayout.LayoutParams(-1, 0, 1f));
        content.addView(column);
    }
}
