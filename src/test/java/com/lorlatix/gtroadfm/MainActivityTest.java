/*
 * Launches MainActivity with Robolectric and checks three things: the comment rows built from
 * resources, that search narrows the list, and that the stream button starts preparing.
 */
package com.lorlatix.gtroadfm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlatix.gtroadfm.Controller.RadioPlayerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host here: Robolectric launches MainActivity, the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsCommentsSearchesAndPlays() {
        // Reuses RadioPlayerTest's setup to clear RadioPlayer's static state, hold background work
        // and register the fake stream.
        new RadioPlayerTest().setUp();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.comments);
        // Three rows are laid out, one per comment in the resource arrays.
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Drive time", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("The traffic news saved me an hour.",
                ((TextView) row.findViewById(R.id.tv_description)).getText().toString());

        ((SearchView) activity.findViewById(R.id.search)).setQuery("JAZZ", false);
        // setQuery fires onQueryTextChange, so the adapter is filtered down to one item.
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.stream_btn).performClick();
        // The paused executor never runs in this test, so preparation doesn't finish and the
        // progress view stays shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stream_progress).getVisibility());
    }
}
