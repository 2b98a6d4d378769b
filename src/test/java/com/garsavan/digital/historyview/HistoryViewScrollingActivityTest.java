/*
 * Robolectric tests that write a history file at a fixed path and build the activity through
 * Launch. They check the content text in four cases: the loading tip right after creation, the
 * file's text once shown, a failure tip for an empty file or a directory, and empty text when the
 * file is missing.
 */
package com.garsavan.digital.historyview;

import static com.garsavan.digital.historyview.Launch.open;
import static com.garsavan.digital.historyview.Launch.shown;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HistoryViewScrollingActivityTest {

    private static final File HISTORY = new File("/vendor/etc/.history");

    private static void write(String text) throws Exception {
        // The parent folder may not exist on the test host, and writeString does not create it.
        HISTORY.getParentFile().mkdirs();
        Files.writeString(HISTORY.toPath(), text);
    }

    @After
    public void tearDown() {
        HISTORY.delete();
    }

    @Test
    public void showsHistoryUnderToolbarAfterLoadingTip() throws Exception {
        write("first\nsecond\n");
        ActivityController<HistoryViewScrollingActivity> app = open();
        TextView view = app.get().findViewById(R.id.content_text);
        assertEquals("Loading the history…", view.getText());
        // A second activity destroyed before it starts must keep the loading tip even after the
        // first one's text has loaded.
        TextView closed = open().destroy().get().findViewById(R.id.content_text);
        assertEquals("History View", app.get().getSupportActionBar().getTitle());
        assertEquals("first\nsecond\n", shown(app));
        assertEquals("Loading the history…", closed.getText());
    }

    @Test
    public void failedReadShowsFailureTip() throws Exception {
        String fail = "The history could not be read.";
        write("");
        assertEquals(fail, shown(open()));
        HISTORY.delete();
        // Replaces the empty file with a directory, a second way the read is expected to fail.
        HISTORY.mkdir();
        assertEquals(fail, shown(open()));
    }

    @Test
    public void missingFileLeavesViewEmpty() {
        assertEquals("", shown(open()));
    }
}
