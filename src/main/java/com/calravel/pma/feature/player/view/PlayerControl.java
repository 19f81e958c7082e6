/*
 * A row showing the current segment's title and a play/pause button, both driven by the app's
 * shared AudioService. The title uses the temporary segment when one is set, otherwise the
 * service's stream. The button text follows isPlaying. After a click or a visibility change,
 * refresh is posted to the view's queue rather than run at once.
 */
package com.calravel.pma.feature.player.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravel.App;
import com.calravel.R;
import com.calravel.player.AudioService;
import com.calravel.rbm.data.Segment;

public class PlayerControl extends LinearLayout {
    private final TextView title;
    private final Button button;
    private Segment tempAudioSegment;

    public PlayerControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        button = new Button(context);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(button);
        button.setOnClickListener(v -> {
            AudioService audio = App.getAudioService();
            // Pauses when playing. Otherwise it plays the temporary segment from the start; with
            // no temporary segment the click only refreshes.
            if (audio.isPlaying()) {
                audio.pause();
            } else if (tempAudioSegment != null) {
                // A null second starts from the beginning, and true starts playback once the audio
                // is prepared.
                audio.playOnDemand(tempAudioSegment, null, true);
            }
            post(this::refresh);
        });
    }

    public void forceOnDemandVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        post(this::refresh);
    }

    public void setTempAudioSegment(Segment segment) {
        tempAudioSegment = segment;
        refresh();
    }

    public void goPause() {
        App.getAudioService().pause();
        refresh();
    }

    private void refresh() {
        AudioService audio = App.getAudioService();
        Segment segment = tempAudioSegment != null ? tempAudioSegment : audio.getStream();
        // The title is treated as HTML and shown with its formatting; with no segment the title is
        // cleared.
        title.setText(segment == null ? "" : Html.fromHtml(segment.getTitle()));
        button.setText(audio.isPlaying() ? R.string.pause : R.string.play);
    }
}
