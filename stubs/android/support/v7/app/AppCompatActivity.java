/*
 * Stand-in for the support library's AppCompatActivity, written on the framework Activity: the
 * support action bar is the framework one, and the fragment manager is the framework's.
 */
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // Never null here; AppCompat returns null when there is no action bar.
        return new ActionBar(getActionBar());
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
