/*
 * Robolectric tests for MainActivity's intro dialog, its tap-driven message sequence and the sound
 * it plays. Before each test, setup registers fake media info for the raw touch_me resource URI
 * and records any MediaPlayer the app creates in a shared field. Tests read that field to see when
 * playback starts.
 */
package midalia.violet.donttouchme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Starts null in each test because JUnit builds a new test instance per test. It is set only
     * by the create listener.
     */
    MediaPlayer touchMe;

    @Before
    public void registerTouchMe() {
        // Media info is keyed by the exact resource URI the app uses. The values give a 300 ms
        // duration and zero preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://midalia.violet.donttouchme/"
                + R.raw.touch_me), new ShadowMediaPlayer.MediaInfo(300, 0));
        // Fires whenever a MediaPlayer is constructed, so the first creation marks when the sound
        // starts.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> touchMe = player);
    }

    @Test
    public void introShowsOnFirstLaunchOnlyAndClosesWithOk() {
        AlertDialog intro = Robolectric.setupActivity(MainActivity.class).alertDialog;
        // The dialog must stay open after back, so only OK closes it.
        intro.onBackPressed();
        assertTrue(intro.isShowing());
        intro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work so the dismissal has taken effect before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(intro.isShowing());
        // A second fresh activity shows no intro.
        assertNull(Robolectric.setupActivity(MainActivity.class).alertDialog);
    }

    @Test
    public void tapsAdvanceTheMessages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Seven messages in tap order, each checked after its own tap.
        int[] messages = {R.string.first, R.string.sec, R.string.third, R.string.four,
                R.string.five, R.string.six, R.string.coming};
        for (int message : messages) {
            assertEquals(View.VISIBLE, activity.doNotTouch.getVisibility());
            activity.doNotTouch.performClick();
            assertEquals(activity.getString(message), activity.mainText.getText().toString());
        }
        // After the last message, the initial card is hidden and the button is removed.
        assertEquals(View.GONE, activity.initialCard.getVisibility());
        assertEquals(View.VISIBLE, activity.mainCard.getVisibility());
        assertEquals(View.GONE, activity.doNotTouch.getVisibility());
    }

    @Test
    public void fifthTapPlaysTouchMe() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int tap = 1; tap <= 5; tap++) {
            // Checked before each tap, so taps one to four create no player.
            assertNull(touchMe);
            activity.doNotTouch.performClick();
        }
        assertTrue(touchMe.isPlaying());
    }
}
