/*
 * Builds the main screen. It inflates the layout and attaches a RadioPlayer to the window's view
 * tree for the stream controls. It fills a RecyclerView with comments paired from two string
 * arrays, and re-filters that list on every change to the search text.
 */
package com.lorlatix.gtroadfm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlatix.gtroadfm.Controller.CommentAdapter;
import com.lorlatix.gtroadfm.Controller.RadioPlayer;
import com.lorlatix.gtroadfm.Model.CommentItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The instance isn't kept; RadioPlayer holds its state in static fields, which the tests
        // reset.
        new RadioPlayer(getWindow().getDecorView());

        String[] titles = getResources().getStringArray(R.array.comment_titles);
        String[] messages = getResources().getStringArray(R.array.comment_messages);
        List<CommentItem> comments = new ArrayList<>();
        // Entries are paired by index, so comment_messages needs at least as many entries as
        // comment_titles.
        for (int i = 0; i < titles.length; i++) {
            comments.add(new CommentItem(titles[i], messages[i]));
        }
        final CommentAdapter adapter = new CommentAdapter(this, comments);
        RecyclerView list = findViewById(R.id.comments);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        ((SearchView) findViewById(R.id.search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Filtering runs on each keystroke, and an empty query restores the whole list.
                adapter.getFilter().filter(text);
                return true;
            }
        });
    }
}
