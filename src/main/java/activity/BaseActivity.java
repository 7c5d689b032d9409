package activity;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's plain activities. */
public abstract class BaseActivity extends AppCompatActivity {
}
