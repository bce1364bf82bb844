/*
 * Serves video files from a temporary folder over local HTTP and points the app's "server"
 * preference at it. Each test then taps a tile and checks the sound that started, the progress
 * dialog and the result of the download. The sound is found by recording every MediaPlayer shadow
 * as it is created. A served file must arrive byte for byte in external storage and play in the
 * video view. A file missing for the selected skin gives a toast and no video.
 */
package com.calnoria.mswapps.calnoria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import videohost.VideoHost;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * The folder and its files are deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private VideoHost host;
    private File videos;
    private MainActivity activity;
    private VideoView videoView;
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void startTheAppAndTheVideoHost() throws Exception {
        videos = folder.newFolder();
        // Port 0 lets the system pick a free port, which getPort then reports.
        host = new VideoHost(videos, 0);
        // Every media source reports a 500 ms duration and no preparation delay, so create
        // succeeds and players reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        activity = App.launch();
        // commit writes synchronously, so the download reads this server before any tap.
        App.preferences(activity).edit().putString("server", "http://127.0.0.1:" + host.getPort()).commit();
        videoView = activity.findViewById(R.id.videoView);
    }

    @After
    public void stopTheVideoHost() {
        host.stop();
    }

    private byte[] video(String path) throws Exception {
        // The size and contents depend only on the path, so each file is distinct and
        // reproducible: "5/floss.mp4" has 11 characters and gives 5011 bytes.
        byte[] bytes = new byte[5000 + path.length()];
        new Random(path.hashCode()).nextBytes(bytes);
        File file = new File(videos, path);
        // Creates the skin folder, such as "5", that the host maps the URL path onto.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    private void tapAndWait(String name, int sound) throws Exception {
        App.click(App.tile(activity, name));
        // The last player created is the sound of this tap.
        assertEquals(sound, sounds.get(sounds.size() - 1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(sounds.size() - 1).getState());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // Polls the looper until the download ends and the progress dialog closes, whether it
        // succeeded or failed.
        App.waitFor(() -> !progress.isShowing());
    }

    private File downloaded(String name) {
        return new File(Environment.getExternalStorageDirectory(), "my_downloads/" + name + ".mp4");
    }

    @Test
    public void tappingADanceOrAnEmotePlaysItsSoundAndItsVideoForTheSelectedSkin() throws Exception {
        // No skin has been selected yet, so the default id 5 picks folder 5.
        byte[] floss = video("5/floss.mp4");
        tapAndWait("floss", R.raw.floss);
        assertArrayEquals(floss, Files.readAllBytes(downloaded("floss").toPath()));
        assertEquals(downloaded("floss").getPath(), shadowOf(videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
        assertTrue(videoView.isShown());

        // Selecting skin 16 makes the next download come from folder 16.
        App.preferences(activity).edit().putInt("skinselected", 16).commit();
        byte[] thumbsUp = video("16/thumbsup.mp4");
        App.click(activity, R.id.buttonEmotes);
        tapAndWait("thumbsup", R.raw.thumbsup);
        assertArrayEquals(thumbsUp, Files.readAllBytes(downloaded("thumbsup").toPath()));
        assertEquals(downloaded("thumbsup").getPath(), shadowOf(videoView).getVideoPath());
    }

    @Test
    public void aMissingVideoClosesTheProgressPlaysNothingAndSaysTheDownloadFailed() throws Exception {
        // The file exists only under skin 16 while skin 5 is selected, so the host answers 404.
        video("16/floss.mp4");
        tapAndWait("floss", R.raw.floss);
        assertNull(shadowOf(videoView).getVideoPath());
        // A failed download leaves the activity running.
        assertFalse(activity.isFinishing());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(downloaded("floss").exists());
    }
}
