/*
 * Connects a play/pause button and a progress bar, both found in the given view, to one static
 * MediaPlayer that streams a fixed address. Play builds a player if none exists, hides the button,
 * shows the progress bar and runs PlayTask. PlayTask sets the data source and starts asynchronous
 * preparation. When preparation finishes, its listener starts playback, sets started and shows
 * "Pause". Pause stops, resets, releases and nulls the player. The static state outlives each
 * RadioPlayer, so a new instance labels its button from started.
 */
package com.lorlatix.gtroadfm.Controller;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lorlatix.gtroadfm.R;

import java.io.IOException;

public class RadioPlayer {

    Button button;
    ProgressBar progressBar;
    boolean prepared=false;
    /**
     * Static, shared with any later RadioPlayer, so the button label survives recreation of the
     * view.
     */
    public static boolean started=false;
    public static MediaPlayer mediaPlayer;

    private static final String[] RADIO_URL = { "https://s3.radio.co/s4137c52f5/listen" };


    public RadioPlayer(View view){

        button    =   view.findViewById( R.id.stream_btn );
        progressBar =   view.findViewById( R.id.stream_progress );

        stop();

        if (started){
            button.setText("Pause");
        } else {
            button.setText("Play");
        }

        button.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Full teardown, so the next Play always builds a fresh player.
                if(started) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer=null;
                    started = false;
                    RadioPlayer.this.stop();
                    button.setText("Play");
                }
                else{

                    // While a player is still preparing, it is non-null but started is false, so a
                    // click in that state does nothing.
                    if (mediaPlayer == null){
                        mediaPlayer = new MediaPlayer();

                        mediaPlayer.setAudioStreamType( AudioManager.STREAM_MUSIC );
                        progressBar.setVisibility(View.VISIBLE);
                        button.setEnabled(false); //prevent double click
                        button.setVisibility(View.INVISIBLE);
                        new PlayTask().execute(RADIO_URL);
                    }
                }
            }

        } );

    }

    /**
     * load, start and stop are empty hooks. They are called after preparation begins, after
     * playback starts, and in the constructor and on pause.
     */
    void load(){

    }

    void start(){

    }

    void stop(){

    }

    private class PlayTask extends AsyncTask<String, Void, Boolean> {



        @Override
        protected Boolean doInBackground( String... params )
        {
            try
            {
                mediaPlayer.setDataSource( params[0] );
                // prepareAsync returns at once; playback begins only when the onPrepared listener
                // fires later.
                mediaPlayer.prepareAsync();
                load();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        button.setVisibility(View.VISIBLE);
                        button.setEnabled(true);
                        mediaPlayer.start();
                        started = true;
                        start();
                        button.setText("Pause");
                        progressBar.setVisibility(View.INVISIBLE);

                    }
                });

                // True here means only that the source was accepted and preparation began, not
                // that audio is playing.
                prepared = true;

            }
            catch( IOException e )
            {
                e.printStackTrace();
                prepared = false;
            }
            return prepared;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            // The source could not be set: drop the player, so Play can be tried again.
            if (!ok) {
                mediaPlayer.release();
                mediaPlayer = null;
                progressBar.setVisibility(View.INVISIBLE);
                button.setEnabled(true);
                button.setVisibility(View.VISIBLE);
            }
        }
    }

}
