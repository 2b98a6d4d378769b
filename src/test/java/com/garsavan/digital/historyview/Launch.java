/*
 * Test helpers that build the history activity with AsyncTask work run inline, then bring it on
 * screen and read its content text; launch prints the title and that text.
 */
package com.garsavan.digital.historyview;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Opens the app and prints the toolbar's title and the text shown. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Creates the activity; its task reads at once. */
    static ActivityController<HistoryViewScrollingActivity> open() {
        // Makes paused-looper AsyncTasks run their background work on the calling thread, so the
        // read finishes inside create.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(HistoryViewScrollingActivity.class).create();
    }

    static String shown(ActivityController<HistoryViewScrollingActivity> app) {
        app.start().resume();
        // Runs results posted to the main looper, which stays paused until idled.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) app.get().findViewById(R.id.content_text)).getText().toString();
    }

    @Test
    public void launch() {
        ActivityController<HistoryViewScrollingActivity> app = open();
        System.out.println(app.get().getSupportActionBar().getTitle() + "\n" + shown(app));
    }
}
