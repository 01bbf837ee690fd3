/*
 * Lays out an indicator label above a 48 dp letter bar, keeps each section's first list position
 * in sectionPositions, and turns touches on the bar into section indices sent as messages.
 * setSections must run before the bar can show anything: until an indexer is set there are no
 * sections, so nothing is drawn and touches are refused. SectionHelper maps list positions back to
 * sections. updateSectionRange only stores the range and redraws.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import sections.ScrubberIndexer;

/**
 * The A-Z bar under an app list: a finger on it shows the letter over the bar (message 1001) and
 * brings the list, or the page, of that letter's first app (message 1000). The messages go to
 * handler, a ui.messages.MessageHandler on this scrubber.
 */
public final class BaseRecyclerViewScrubber extends LinearLayout {
    /** A list shown in pages. */
    public interface PagedView {
        void snapToPageImmediately(int page);
    }

    /** The sections of the list and their names. */
    public final class SectionHelper {
        public Object indexer;

        public int getSectionCount() {
            // Zero before setSections, which makes both the draw loop and the touch handling do
            // nothing.
            return indexer == null ? 0 : ((ScrubberIndexer) indexer).sections.size();
        }

        public String getSectionName(int index) {
            return ((ScrubberIndexer) indexer).sections.get(index);
        }

        /** The section of the list position, or the touched one when the position is unknown. */
        public int getSectionIndex(int position, int touched) {
            // Clamped into the sections: 26 sections with touched 30 gives 25, and with no
            // sections max(0, min(-1, touched)) gives 0.
            if (position < 0) return Math.max(0, Math.min(getSectionCount() - 1, touched));
            int index = 0;
            for (int i = 0; i < getSectionCount(); i++) {
                Integer start = sectionPositions.get(getSectionName(i));
                // Keeps the last section whose start is at or before the position: with A starting
                // at 0 and B at 10, position 12 gives B's index. A section with no entry in
                // sectionPositions is skipped.
                if (start != null && start <= position) index = i;
            }
            return index;
        }
    }

    /** The bar itself: the letters spread along it. */
    public final class ScrubberView extends View {
        public float[] sectionOffsets;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScrubberView(Context context) {
            super(context);
            paint.setColor(0xFF808080);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = sectionHelper.getSectionCount();
            sectionOffsets = new float[count];
            for (int i = 0; i < count; i++) {
                // Each letter is centred in an equal slot: 4 sections on a 400 px bar give offsets
                // 50, 150, 250 and 350.
                sectionOffsets[i] = getWidth() * (i + 0.5f) / count;
                // The y value at half height is the text's baseline, not its middle, so the
                // letters sit slightly above the centre line.
                canvas.drawText(sectionHelper.getSectionName(i), sectionOffsets[i], getHeight() / 2f, paint);
            }
        }
    }

    public TextView scrubberIndicator;
    public final SectionHelper sectionHelper = new SectionHelper();
    public final ScrubberView scrubberView;
    public PagedView pagedView;
    public RecyclerView recyclerView;
    public Handler handler;
    // Each section's first list position.
    public final HashMap<String, Integer> sectionPositions = new HashMap<>();
    public int itemsPerPage = 1;
    public int rangeStart;
    public int rangeEnd;

    public BaseRecyclerViewScrubber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scrubberIndicator = new TextView(context);
        scrubberIndicator.setTextSize(24);
        // Light on the drawer's dark plate.
        scrubberIndicator.setTextColor(0xFFFFFFFF);
        scrubberIndicator.setVisibility(INVISIBLE);
        addView(scrubberIndicator, new LayoutParams(-2, -2));
        scrubberView = new ScrubberView(context);
        addView(scrubberView, new LayoutParams(-1, (int) (48 * getResources().getDisplayMetrics().density)));
        // Kind 7 keeps one message of each kind waiting: a finger's moves replace each other.
        handler = new ui.messages.MessageHandler(this, 7);
    }

    /** Takes the list's names, sorted, and where each section starts. */
    public void setSections(List<? extends CharSequence> sortedNames) {
        ScrubberIndexer indexer = new ScrubberIndexer(sortedNames);
        sectionHelper.indexer = indexer;
        sectionPositions.clear();
        // Walking backwards means each letter's smallest index is written last, so the map keeps
        // its first position: for Apple, Bear, Boat the entry for B ends as 1.
        for (int i = sortedNames.size() - 1; i >= 0; i--) {
            CharSequence name = sortedNames.get(i);
            // An empty name goes under "#"; any other name goes under its upper-cased first
            // character.
            sectionPositions.put(name.length() == 0 ? "#" : name.subSequence(0, 1).toString().toUpperCase(), i);
        }
        scrubberView.invalidate();
    }

    /** The sections shown on the page now reached, first and last. */
    public void updateSectionRange(int start, int end) {
        rangeStart = start;
        rangeEnd = end;
        scrubberView.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = sectionHelper.getSectionCount();
        // Returning false lets the touch pass on while there are no sections or no handler.
        if (count == 0 || handler == null) return false;
        int width = scrubberView.getWidth();
        // x is scaled to a section: 26 sections on a 520 px bar put x 130 at section 6. The result
        // is clamped to the ends, and the width is at least 1, so an unmeasured bar never divides
        // by zero.
        int section = Math.max(0, Math.min(count - 1, (int) (event.getX() * count / Math.max(1, width))));
        // Lifting or cancelling only hides the indicator; no message is sent.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            scrubberIndicator.setVisibility(INVISIBLE);
            return true;
        }
        scrubberIndicator.setVisibility(VISIBLE);
        // Every down and move sends both messages in this order: 1001 carries the section and the
        // bar width, 1000 only the section.
        handler.obtainMessage(1001, section, width, -1).sendToTarget();
        handler.obtainMessage(1000, section, 0).sendToTarget();
        return true;
    }
}
