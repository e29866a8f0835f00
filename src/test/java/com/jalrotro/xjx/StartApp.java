/*
 * Walks the app's first screens under Robolectric and records each one as a view dump and a PNG.
 * start brings up the test backend, resolves the launcher activity from the package manager, and
 * passes its intent to show. show returns the intent of the screen that comes next, and the loop
 * follows that chain for at most four screens. The server is stopped in finally, so a failing
 * screen still releases it.
 */
package com.jalrotro.xjx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app as its launcher does, under Robolectric, against the backend
 * stand-in, and leaves each screen it reaches under target/start/ as a view dump (.txt) and a
 * picture (.png). Run with `mvn -q test -Dtest=StartApp`. The first screen is the guide of a first
 * run; its last page's button leads to the main screen, which is started the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = TestBackend.start();
        File out = new File("target/start");
        out.mkdirs();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(App.getContext().getPackageName());
            // The query is limited to the app's own package, so the first match is its launcher
            // activity; an empty list would throw on get(0).
            List<ResolveInfo> found = App.getContext().getPackageManager().queryIntentActivities(launcher, 0);
            launcher.setClassName(App.getContext(), found.get(0).activityInfo.name);
            Intent next = show(launcher, out, 1);
            // Numbering continues from 2 so the file names sort in the order the screens were
            // reached. The chain ends when a screen starts nothing, or after screen 4.
            for (int i = 2; next != null && i <= 4; i++) {
                next = show(next, out, i);
            }
        } finally {
            server.stop();
        }
    }

    /** Starts one screen, lets it load, leaves its dump and picture; answers the screen it starts next. */
    private static Intent show(Intent intent, File out, int n) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        // Three seconds lets the screen's requests answer and its posted work run before the next
        // started activity is read.
        TestBackend.settle(3000);
        // Read before the guide branch below, so a screen that moves on by itself takes precedence
        // over tapping.
        Intent next = shadowOf(activity).getNextStartedActivity();
        String name = n + "-" + cls.getSimpleName();
        View root = activity.getWindow().getDecorView();
        try (PrintWriter w = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
            dump(root, "", w);
        }
        // A decor view that was never laid out has zero size, and createBitmap rejects zero
        // dimensions, so such a screen gets only the text dump.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        System.out.println("start: " + cls.getName() + " -> " + new File(out, name).getPath() + ".txt/.png");
        ViewPager guide = activity.findViewById(R.id.viewpager);
        if (next == null && guide != null) {
            // The user pages through the guide and taps its last page's button.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            TestBackend.settle(100);
            TestBackend.tap(activity.findViewById(R.id.btn_next));
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void dump(View v, String indent, PrintWriter w) throws IOException {
        // Hidden and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up; NO_ID (-1) and 0 get no name.
        String id = v.getId() > 0 ? idName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        w.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", w);
            }
        }
    }

    private static String idName(View v) {
        try {
            // Ids without a resource entry make the lookup throw, and the view is then written
            // without a name.
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
