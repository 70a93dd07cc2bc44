package calrolix.neodreamer.ReadWatch;

import android.app.Activity;
import android.os.Bundle;

public class ReadWatchActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The whole screen is the single WatchView; no layout resource is used.
        setContentView(new WatchView(this));
    }
}
