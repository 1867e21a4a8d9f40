package com.lorlatix.gtroadfm.Controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.lorlatix.gtroadfm.Model.CommentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommentAdapterTest {

    CommentAdapter adapter = new CommentAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
            new CommentItem("Jazz Night", "Smooth tunes"),
            new CommentItem("Morning Talk", "Loved the jazz set")));

    void filter(String query) throws InterruptedException {
        boolean[] done = {false};
        adapter.getFilter().filter(query, count -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bindShowsTitleMessageAndBlankDate() {
        CommentAdapter.CommentViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(adapter.mContext), 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Morning Talk", holder.tv_title.getText().toString());
        assertEquals("Loved the jazz set", holder.tv_content.getText().toString());
        assertEquals("", holder.tv_date.getText().toString());
    }

    @Test
    public void filterMatchesTitlesOnlyAndEmptyQueryRestores() throws InterruptedException {
        filter("JAZZ");
        assertEquals(1, adapter.getItemCount());
        assertEquals("Jazz Night", adapter.mDataFiltered.get(0).getTitle());
        filter("smooth");
        assertEquals(0, adapter.getItemCount());
        filter("");
        assertEquals(2, adapter.getItemCount());
    }
}
