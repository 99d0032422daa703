package midalia.violet.donttouchme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void introShowsOnFirstLaunchOnlyAndClosesWithOk() {
        AlertDialog intro = Robolectric.setupActivity(MainActivity.class).alertDialog;
        intro.onBackPressed();
        assertTrue(intro.isShowing());
        intro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(intro.isShowing());
        assertNull(Robolectric.setupActivity(MainActivity.class).alertDialog);
    }

    @Test
    public void tapsAdvanceTheMessagesAndTheFifthPlaysTouchMe() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://midalia.violet.donttouchme/"
                + R.raw.touch_me), new ShadowMediaPlayer.MediaInfo(300, 0));
        MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView text = activity.findViewById(R.id.main_text);
        int[] messages = {R.string.first, R.string.sec, R.string.third, R.string.four,
                R.string.five, R.string.six, R.string.coming};
        for (int tap = 0; tap < messages.length; tap++) {
            assertEquals(View.VISIBLE, activity.doNotTouch.getVisibility());
            activity.doNotTouch.performClick();
            assertEquals(activity.getString(messages[tap]), text.getText().toString());
            assertEquals(tap < 4, created[0] == null);
        }
        assertEquals(View.GONE, activity.initialCard.getVisibility());
        assertEquals(View.VISIBLE, activity.mainCard.getVisibility());
        assertEquals(View.GONE, activity.doNotTouch.getVisibility());
        assertTrue(created[0].isPlaying());
    }
}
