/*
 * Launches the app the way the launcher does and saves the window's drawing as a PNG;
 * ReadWatchTest reuses its launch helper.
 */
package calrolix.neodreamer.ReadWatch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, with Robolectric as the phone, and saves what the window
 * shows to target/screen.png. Not a test: surefire leaves it out, and the README runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Starts the activity that the package's launch intent names, with that intent. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Comes from the manifest's launcher entry; with no such entry the intent is null and the
        // next line throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() carries the activity through create, start, resume and visible, so its views are
        // laid out and sized.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The path is relative, so target must already exist under the working directory; PNG
        // ignores the quality value 100.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
