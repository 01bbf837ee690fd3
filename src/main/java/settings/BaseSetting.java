package settings;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the setting screens; their back arrow finishes them. */
public class BaseSetting extends AppCompatActivity {
}
