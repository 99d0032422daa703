/*
 * Steps through a fixed series of messages, one per tap of a single button. onCreate binds the
 * views and shows an intro dialog only while the stored "isFirstTime" flag is missing or true,
 * then clears that flag. The click listener uses the counter field to pick the text, then
 * increments it. The fifth tap also plays a sound, and the seventh hides the button.
 */
package midalia.violet.donttouchme;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

    /**
     * Starts at 1 so the first tap matches the first branch; it is not saved, so a recreated
     * activity starts the sequence over.
     */
    int counter=1;
    CardView initialCard,mainCard;
    ViewGroup mainLayout;
    TextView mainText;
    Button doNotTouch;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout=findViewById(R.id.main_linear_layout);
        doNotTouch=findViewById(R.id.do_not_touch);
        initialCard=findViewById(R.id.initial_card);
        mainCard=findViewById(R.id.main_card);
        mainText=findViewById(R.id.main_text);

        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        editor=sharedPreferences.edit();
        // Show the intro dialog only on the first launch
        if(sharedPreferences.getBoolean("isFirstTime",true))
        {
            AlertDialog.Builder b=new AlertDialog.Builder(this);
            b.setView(R.layout.dis).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {

                    // alertDialog is assigned before show() is called, so it is set by the time
                    // this button can be pressed.
                    alertDialog.cancel();
                }
            });
            alertDialog=b.create();
            alertDialog.show();
        }
        // Runs on every launch, so only the first launch reaches the dialog branch; apply() writes
        // in the background.
        editor.putBoolean("isFirstTime",false);
        editor.apply();

            // Each tap advances to the next message
            doNotTouch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The transition API exists only from KitKat; it animates the visibility and
                    // text changes made later in this call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        TransitionManager.beginDelayedTransition(mainLayout);
                    }
                    if (counter == 1) {
                        initialCard.setVisibility(View.GONE);
                        mainCard.setVisibility(View.VISIBLE);
                        mainText.setText(getResources().getString(R.string.first));

                    }
                    if (counter == 2) {
                        mainText.setText(getResources().getString(R.string.sec));
                    }
                    if (counter == 3) {
                        mainText.setText(getResources().getString(R.string.third));
                    }
                    if (counter == 4) {
                        mainText.setText(getResources().getString(R.string.four));
                    }
                    if (counter == 5) {
                        mainText.setText(getResources().getString(R.string.five));
                        // A new player is made on each fifth tap and is released when its sound
                        // finishes.
                        MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.touch_me);
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer.start();
                    }
                    if (counter == 6) {
                        mainText.setText(getResources().getString(R.string.six));
                    }
                if (counter==7)
                {
                    mainText.setText(getResources().getString(R.string.coming));
                    // With the button gone no more taps arrive, so counter stops at 8.
                    doNotTouch.setVisibility(View.GONE);

                }

                    // Incrementing after the branches makes tap n show the message for value n.
                    counter++;
        }
    });

}
}
