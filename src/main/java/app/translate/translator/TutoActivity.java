/*
 * Shows a tutorial screen that plays the bundled raw animation in an endless loop.
 */
package app.translate.translator;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import h.b.c.j_2;

public class TutoActivity extends j_2 {

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuto_layout);
        videoView = (VideoView) findViewById(R.id.video);
        // The prepared listener turns on looping and starts playback; it is set before the URI, so
        // preparation cannot complete without it.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                videoView.start();
            }
        });
        videoView.setVideoURI(
                Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.animation));
    }
}
