/*
 * Shows the contents of a fixed system file in a scrolling text view. onCreate puts a loading tip
 * in the view and starts a background task. The task reads the whole file into the shared field
 * mHistoryText. Then onPostExecute, which runs on the UI thread after the task, puts either that
 * text or a failure tip in the view. The field is written only in the background step and read
 * only after it finishes.
 */
package com.garsavan.digital.historyview;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class HistoryViewScrollingActivity extends AppCompatActivity {

    private TextView mHistoryView;
    /**
     * Written by doInBackground and read by onPostExecute; it is null until a read returns bytes.
     */
    private String mHistoryText;

    private HistoryLoaderTask mHistoryLoaderTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_view_scrolling);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mHistoryView = findViewById(R.id.content_text);
        // Stays visible until the task's onPostExecute replaces it.
        mHistoryView.setText(R.string.tips_loading);

        mHistoryLoaderTask = new HistoryLoaderTask();
        // Runs on every onCreate. The view must be found before this, since onPostExecute writes
        // to it.
        mHistoryLoaderTask.execute();
    }

    @Override
    protected void onDestroy() {
        mHistoryLoaderTask.cancel(true);
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public class HistoryLoaderTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean ret = true;
            File file = new File("/vendor/etc/.history");
            FileInputStream fis = null;

            // Cleared first so that a failed or skipped read leaves no earlier text behind.
            mHistoryText = null;
            // If the file is missing, the read is skipped, so the task returns true with null
            // text.
            if (file.exists()) {
                // Sized one byte past the file length, and filled by the single read call below.
                byte [] buffer= new byte[(int) file.length() + 1];
                try {
                    fis = new FileInputStream(file);
                    int count = fis.read(buffer);
                    // A read that returns 0 or -1 counts as failure.
                    if (count > 0) {
                        mHistoryText = new String(buffer, 0, count);
                    } else {
                        ret = false;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ret = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    ret = false;
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return ret;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The boxed result always comes from doInBackground's own true or false value.
            if (result) {
                mHistoryView.setText(mHistoryText);
            } else {
                mHistoryView.setText(R.string.tips_load_fail);
            }
        }
    }


}
