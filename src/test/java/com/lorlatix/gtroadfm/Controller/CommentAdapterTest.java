/*
 * Checks the comment adapter's filter with two items: "jazz" appears in one item's title and in
 * the other item's message, so any match on message text would make the counts wrong.
 */
package com.lorlatix.gtroadfm.Controller;

import static org.junit.Assert.*;

import android.widget.Filter;

import com.lorlatix.gtroadfm.Model.CommentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommentAdapterTest {

    CommentAdapter adapter = new CommentAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
            new CommentItem("Jazz Night", "Smooth tunes"),
            new CommentItem("Morning Talk", "Loved the jazz set")));

    @Test
    public void filterMatchesTitlesOnlyAndEmptyQueryRestores() {
        // An upper-case query matches only "Jazz Night", so matching ignores case and skips the
        // message of "Morning Talk".
        adapter.getFilter().filter("JAZZ");
        assertEquals(1, adapter.getItemCount());
        assertEquals("Jazz Night", adapter.mDataFiltered.get(0).getTitle());
        adapter.getFilter().filter("smooth");
        assertEquals(0, adapter.getItemCount());
        // An empty query brings back both items.
        adapter.getFilter().filter("");
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void filteringOnTheWorkerLeavesTheShownListAlone() throws Exception {
        Filter filter = adapter.getFilter();
        // Runs only the worker-side step by reflection; the shown count must stay at 2 until
        // results are published.
        Method perform = filter.getClass().getDeclaredMethod("performFiltering", CharSequence.class);
        perform.setAccessible(true);
        perform.invoke(filter, "JAZZ");
        assertEquals(2, adapter.getItemCount());
    }
}
