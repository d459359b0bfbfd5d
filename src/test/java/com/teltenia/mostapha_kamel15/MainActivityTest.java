/*
 * Drives MainActivity under Robolectric. Each test builds the activity, registers stream lengths
 * with ShadowMediaPlayer, taps list rows, then checks labels, seek bar, play icon, progress
 * dialog, toasts and the interstitial. The helpers read the private fields links, mediaPlayer and
 * mInterstitialAd by reflection, so renaming any of them breaks these tests.
 */
package com.teltenia.mostapha_kamel15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

/** Each job of MainActivity, started in Robolectric from the manifest and driven by its taps. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView list;
    private ImageView play;

    @Before
    public void start() {
        // setup() runs create, start and resume, so views are inflated before the lookups below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.list_view);
        play = activity.findViewById(R.id.image_view_play);
    }

    private String link(int position) {
        // tap relies on this array having the same order as the list rows, since it registers the
        // URL at the index of the row it clicks.
        String[] links = ReflectionHelpers.getField(activity, "links");
        return links[position];
    }

    /** Has the host's player hold a track of lengthMs at links[position], then taps that title. */
    private void tap(int position, int lengthMs) {
        tap(position, lengthMs, 0);
    }

    /** As tap(position, lengthMs), with a stream that takes preparationMs to prepare. */
    private void tap(int position, int lengthMs, int preparationMs) {
        // Registration must come before the click, because the activity sets its data source
        // during the click and ShadowMediaPlayer only knows sources added here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link(position)),
                new ShadowMediaPlayer.MediaInfo(lengthMs, preparationMs));
        list.performItemClick(null, position, position);
    }

    private static void idle() {
        // Runs every main-looper task that is due now, such as prepare callbacks and posted ticks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int icon() {
        // Compares the drawable's source resource id, so the check holds however the icon was set.
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    /** Lets the ticker run until the elapsed label reads label; returns the real ms it took. */
    private long elapsedReads(String label) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (!text(R.id.text_view_counting).equals(label)) {
            // Fails the test after six seconds of real time instead of looping forever.
            assertTrue("elapsed label never read " + label, System.currentTimeMillis() - start < 6000);
            // Real time passes between checks and the main looper is drained each round, so ticks
            // that are due get to run.
            Thread.sleep(20);
            idle();
        }
        return System.currentTimeMillis() - start;
    }

    @Test
    public void startShowsEveryTitleAndThePlayerBar() {
        shadowOf(list).populateItems();
        // 116 rows must match the length of the titles array given to the adapter.
        assertEquals(116, list.getAdapter().getCount());
        assertEquals("ندمان", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(R.drawable.play_image_normal, icon());
    }

    @Test
    public void tapStreamsTheTitleAndTicksUpToItsLength() throws Exception {
        tap(1, 2000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The length label is m:ss from milliseconds: 2000 ms reads 0:02.
        assertEquals("0:02", text(R.id.text_view_size));
        elapsedReads("0:02");
        // Waiting past the length shows that the ticker stops at the track's end and does not run
        // on.
        Thread.sleep(1500);
        idle();
        assertEquals("0:02", text(R.id.text_view_counting));

        tap(0, 125400);
        idle();
        // 125400 ms truncates to 125 s, which is 2:05 and also the seek bar's maximum, so progress
        // counts whole seconds.
        assertEquals("2:05", text(R.id.text_view_size));
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        assertEquals(125, seekBar.getMax());
        elapsedReads("0:01");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        elapsedReads("0:02");
        assertEquals(3, seekBar.getProgress());

        // the other title's ticker starts over alone: a second second passes before 0:03
        tap(2, 61000);
        idle();
        assertEquals("1:01", text(R.id.text_view_size));
        assertTrue(elapsedReads("0:03") > 1500);

        // a slow stream is prepared while the tap returns at once, with the dialog up until ready
        long tapped = SystemClock.uptimeMillis();
        tap(3, 4000, 5000);
        // The uptime check shows the five-second preparation does not block the click.
        assertTrue(SystemClock.uptimeMillis() - tapped < 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0:04", text(R.id.text_view_size));
    }

    @Test
    public void playImagePausesAndResumesTheChosenTitle() {
        // A tap on play before any title is chosen must leave the play icon unchanged.
        play.performClick();
        assertEquals(R.drawable.play_image_normal, icon());

        tap(0, 125400);
        idle();
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.play_image_normal, icon());
        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pause_image_normal, icon());
    }

    @Test
    public void everyThirdTapShowsTheInterstitial() {
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "mInterstitialAd");
        for (int tap = 1; tap <= 4; tap++) {
            tap(tap, 1000);
            // The interstitial reports loaded after every tap but the third, where showing it uses
            // the loaded ad up.
            assertEquals("loaded after tap " + tap, tap != 3, interstitial.isLoaded());
        }
    }

    @Test
    public void failingStreamToastsItsMessage() {
        // The exception is thrown when the data source is set, so the toast shows its message and
        // the dialog is closed again.
        ShadowMediaPlayer.addException(DataSource.toDataSource(link(0)), new IOException("stream unreachable"));
        list.performItemClick(null, 0, 0);
        assertEquals("stream unreachable", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a stream that fails while it is prepared, as with no network
        tap(1, 4000, 5000);
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        // Error code 1 with extra -1004 must reach the toast as both numbers, and the dialog
        // opened for preparation must close.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
        assertEquals("MediaPlayer error 1, -1004", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
