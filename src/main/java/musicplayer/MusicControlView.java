/*
 * Builds a horizontal card in code from a title and two buttons. Each part gets its own listener
 * object from app.click, all constructed with this view, and the card also gets a long-click
 * listener. bind() creates callback for the given panel and sets controlType and the title from
 * the panel and the default player.
 */
package musicplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.click.ActionClickListener3;
import app.click.ClickDispatcher;
import app.click.PanelLongClickListener;
import app.launcher.callbacks.MultiTypeCallback;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.launcher.R;

/**
 * The control centre's small music card: the player's name, play/pause and next. controlType
 * says what a tap does: 1 opens the list of players (none known yet), 2 follows the last player,
 * 3 sends keys to the playing session. callback's target is the panel.
 */
public final class MusicControlView extends LinearLayout {
    /**
     * Null until bind runs.
     */
    public MultiTypeCallback callback;
    /**
     * Starts at 1, the no-player case, until bind reads the real state.
     */
    public int controlType = 1;
    public final TextView titleView;

    public MusicControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        Button play = new Button(context);
        play.setText(R.string.music_play_pause);
        Button next = new Button(context);
        next.setText(R.string.music_next);
        // Width 0 with weights 2, 1 and 1 splits the card's width 50, 25 and 25 percent.
        addView(titleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
        addView(play, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(next, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        setOnClickListener(new ActionClickListener(this, 0));
        titleView.setOnClickListener(new ClickDispatcher(this, 0));
        play.setOnClickListener(new ActionClickListener2(this, 0));
        next.setOnClickListener(new ActionClickListener3(this, 0));
        setOnLongClickListener(new PanelLongClickListener(this, 0));
        // The name fills the card's free part: a long press on it is the card's.
        titleView.setOnLongClickListener(v -> performLongClick());
    }

    /** Joins the card to its panel and reads what a tap does now. */
    public void bind(ControlCenterPanel panel) {
        callback = new MultiTypeCallback(panel, 0);
        String player = com.bumptech.glide.e_2.getDefaultMusicPlayer(getContext());
        // A live musicController wins over a known player and always gives 3. Without one, a
        // non-null player name gives 2, and otherwise 1.
        controlType = panel.musicController != null ? 3 : player != null ? 2 : 1;
        // With no default player, the title asks the user to choose one.
        titleView.setText(player != null ? player : getContext().getString(R.string.music_choose_player));
    }
}
