/*
 * Shows notification rows from the notifications content URI as a list, newest first, using a
 * cursor loader. onCreate sets the toolbar title, attaches an adapter that has no cursor yet, and
 * starts the loader. The loader then calls onCreateLoader to build the query and onLoadFinished to
 * hand each result to the adapter and show or hide the empty view. A screen-open analytics event
 * is sent each time the activity is created.
 */
package app.quarato.in.myapplication.notification;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.provider.BelnorenDataContentProvider;
import app.quarato.in.ui.DividerItemDecoration;
import app.quarato.in.utility.AnalyticsLogger;
import app.quarato.in.v2.db.DbHelper;

import java.util.HashMap;
import java.util.Map;

public class NotificationsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final int QUERY_TOKEN = 9010;
    /**
     * Identifies this screen's loader in the activity's loader manager; initLoader and
     * restartLoader must pass the same id to reach the same loader.
     */
    public static final int LOADER_ID = 9011;

    /**
     * Used as the ORDER BY clause, so rows with larger time values come first.
     */
    private static final String SORT_ORDER = "time DESC";

    private NotificationCursorRecyclerViewAdapter mAdapter;

    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        // The title extra is used only when it is present and non-empty; a missing or empty one
        // falls back to the default notifications title.
        if (getIntent().hasExtra("title") && !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            initToolbar(getIntent().getStringExtra("title"));
        } else {
            initToolbar(getString(R.string.title_notifications));
        }
        initHelper(this, "Notification");

        emptyView = (TextView) findViewById(R.id.empty_view);
        RecyclerView rvNotifications = (RecyclerView) findViewById(R.id.notification_rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // The adapter starts with no cursor, so rows appear only after onLoadFinished swaps one
        // in.
        mAdapter = new NotificationCursorRecyclerViewAdapter(null, this);
        rvNotifications.setLayoutManager(linearLayoutManager);
        rvNotifications.addItemDecoration(new DividerItemDecoration(this));
        rvNotifications.setAdapter(mAdapter);

        // Passing false calls initLoader, which reuses a loader that survives a configuration
        // change and delivers its last cursor again instead of running a new query.
        startLoader(false);

        logScreenOpenEvent(getIntent().getStringExtra("Key_Previous_Screen"));
    }

    private void logScreenOpenEvent(String previousScreen) {
        // Any exception while building or sending the event is caught and printed, so analytics
        // cannot stop the screen from opening; a missing previous-screen extra is sent as null.
        try {
            Map<String, Object> eventAttributes = new HashMap<>();
            eventAttributes.put("Screen_Title", "Notification_Screen");
            eventAttributes.put("Previous_Screen", previousScreen);
            AnalyticsLogger.getInstance(this).logClevertapEvent("Screen_Open", eventAttributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLoader(boolean restart) {
        // With restart true, any existing loader with this id is discarded and the query runs
        // again; with false, an existing loader is kept.
        if(restart)
            getSupportLoaderManager().restartLoader(LOADER_ID, null, this);
        else
            getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onLoadFinished( Loader<Cursor> loader, Cursor cursor) {
        // An empty result shows the empty view. The adapter also takes the empty result, since the
        // loader closes the cursor it held before.
        if(!DbHelper.isCursorEmpty(cursor)){

            changeDataSet(cursor);
            emptyView.setVisibility(View.GONE);
        } else {
            mAdapter.swapCursor(cursor);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void changeDataSet(Cursor cursor) {
        // A null cursor is ignored here, so the adapter keeps the cursor it already had.
        if (cursor!=null) {
            mAdapter.swapCursor(cursor);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The selection drops rows whose description is null or an empty string, and the null
        // projection returns every column.
        return new CursorLoader(
                this,   // Context
                BelnorenDataContentProvider.NOTIFICATIONS_URI, // URI
                null,                // Projection
                "description IS NOT NULL AND description != \"\"",                           // Selection
                null,                           // Selection args (none)
                SORT_ORDER                  // Sort order
        );
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The loader is about to close its cursor, so the adapter must drop its reference and stop
        // reading from it.
        mAdapter.swapCursor(null);
    }
}
