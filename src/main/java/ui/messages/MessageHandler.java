/*
 * Queues UI work for several owners, one per instance. Kind 0 forwards to a wrapped handler, and
 * kind 1 filters themes by the selected tags. Kinds 2 and 3 refresh the image and video selectors,
 * kind 5 shows and hides a toast view, and kind 6 refreshes media progress on a control panel.
 * Every other kind drives a section scrubber. Kind 7 also changes sending, so that a new message
 * replaces any queued one with the same what.
 */
package ui.messages;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.notificationtoolbar.CleanToastView;
import com.welrovan.select.view.BaseRecyclerViewScrubber;
import com.welrovan.theme.store.NewThemeTabActivity;

import anim.HideAnimatorListener;

import app.wallpaper.recommend.SwitchAnimatorListener;

import java.util.ArrayList;
import java.util.Iterator;


import sections.ScrubberIndexer;

import model.ThemeItem;

/**
 * One Handler serving several owners. kind, fixed by the constructor, selects how target is cast
 * and which branch handles a message. Any other kind takes the default scrubber branch.
 */
public final class MessageHandler extends Handler {

    /**
     * The Handler constructor sets 0 and the NewThemeTabActivity constructor sets 1; the
     * KeyEvent.Callback constructor accepts any value.
     */
    public final int kind;
    /**
     * Each branch casts this to the type its kind implies, so a kind that does not fit its target
     * throws ClassCastException on the first message handled.
     */
    public final Object target;

    public MessageHandler(Handler handler) {
        // The no-argument super constructor binds to the calling thread's Looper, so this
        // constructor and the next one must run on a thread that has one.
        super();
        this.kind = 0;
        this.target = handler;
    }

    public MessageHandler(KeyEvent.Callback callback, int kind) {
        super();
        this.kind = kind;
        this.target = callback;
    }

    public MessageHandler(NewThemeTabActivity activity, Looper looper) {
        // Messages for this owner run on the looper that is passed in, not on the caller's.
        super(looper);
        this.kind = 1;
        this.target = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        Object messenger = this.target;
        switch (this.kind) {
            case 0:
                // A BadTokenException from the wrapped handler, raised when it adds a window whose
                // token is gone, is swallowed, so a message that arrives after its window has
                // closed does not crash the thread.
                try {
                    ((Handler) messenger).handleMessage(message);
                } catch (WindowManager.BadTokenException ignored) {
                }

                return;
            case 1:
                int what = message.what;
                // Only what 6 starts filtering; other whats are ignored.
                if (what == 6) {
                    ArrayList<ThemeItem> matches = new ArrayList<>();
                    NewThemeTabActivity activity = (NewThemeTabActivity) messenger;
                    Iterator<ThemeItem> it = ((ArrayList<ThemeItem>) activity.themes).iterator();
                    while (it.hasNext()) {
                        ThemeItem themeItem = it.next();
                        ArrayList tag = themeItem.tags;
                        int matchCount = 0;
                        // A theme is kept only when its tags contain every selected tag. For
                        // example, selected [a, b] against tags [a, c] counts 1 of 2, so that
                        // theme is dropped; with no tags selected, 0 equals 0 and every theme is
                        // kept.
                        for (int index = 0; index < activity.selectedTags.size(); index++) {
                            if (tag.contains(activity.selectedTags.get(index))) {
                                matchCount++;
                            }
                        }
                        if (matchCount == activity.selectedTags.size()) {
                            matches.add(themeItem);
                        }
                    }
                    // The filtered list is replaced in place, and then a what-7 message to the
                    // activity's own handler signals that the result is ready.
                    activity.filteredThemes.clear();
                    activity.filteredThemes.addAll(matches);
                    Message filteredMessage = Message.obtain();
                    filteredMessage.what = 7;
                    activity.handler.sendMessage(filteredMessage);
                }
                return;
            case 2: {
                // Handler's default handleMessage does nothing, so this call adds no behaviour.
                super.handleMessage(message);
                int msgType = message.what;
                ImageSelectorActivity activity = (ImageSelectorActivity) messenger;
                // What 0 resets the count text to zero of maxSelectCount, but only when the
                // selection list exists and is empty. What 1 scrolls to the last item, clamped to
                // 0 when the adapter is empty.
                if (msgType == 0) {
                    ArrayList selected = activity.selectedImages;
                    if (selected != null && selected.size() == 0) {
                        activity.selectedCountText.setText(activity.getResources().getString(2131952466, 0, Integer.valueOf(activity.maxSelectCount)));
                    }
                } else if (msgType == 1) {
                    activity.selectedRecyclerView.scrollToPosition(Math.max(0, activity.selectedAdapter.getItemCount() - 1));
                }
                return;
            }

            case 3: {
                super.handleMessage(message);
                int msgType = message.what;
                VideoSelectorActivity activity = (VideoSelectorActivity) messenger;
                // Same as kind 2, except that what 1 takes the count from the static videoList
                // rather than from the adapter.
                if (msgType == 0) {
                    ArrayList selected = activity.selectedVideos;
                    if (selected != null && selected.size() == 0) {
                        activity.selectedCountText.setText(activity.getResources().getString(2131952467, 0, Integer.valueOf(activity.maxSelectCount)));
                    }
                } else if (msgType == 1) {
                    ArrayList videos = VideoSelectorActivity.videoList;
                    activity.selectedRecyclerView.scrollToPosition(Math.max(0, videos.size() - 1));
                }
                return;
            }
            case 5:
                super.handleMessage(message);
                int toastAction = message.what;
                CleanToastView toastView = (CleanToastView) messenger;
                // What 1 makes the views visible, starts the show animation and marks the toast as
                // showing. What 2 starts the hide animation. What 3 removes the view from the
                // window only while it is showing, and it drops pending what-1 messages on the
                // view's own handler.
                if (toastAction == 1) {
                    toastView.iconView.setVisibility(View.VISIBLE);
                    toastView.backgroundView.setVisibility(View.VISIBLE);
                    toastView.messageView.setVisibility(View.VISIBLE);
                    toastView.showAnimator.start();
                    toastView.showAnimator.addListener(new SwitchAnimatorListener(toastView, 1));
                    toastView.showing = true;
                } else if (toastAction == 2) {
                    toastView.hideAnimator.start();
                    toastView.hideAnimator.addListener(new HideAnimatorListener(toastView));
                } else if (toastAction == 3) {
                    if (toastView.showing) {
                        toastView.windowManager.removeView(toastView);
                        toastView.handler.removeMessages(1);
                        toastView.showing = false;
                    }
                }
                return;
            case 6:
                if (message.what == 0) {
                    ControlCenterPanel panel = (ControlCenterPanel) messenger;
                    if (panel.mediaContainer.getVisibility() == View.VISIBLE && panel.remoteController != null) {
                        Long duration = panel.mediaDuration;
                        // Progress is refreshed only while the media area is visible, a controller
                        // exists and the duration is positive; the positive duration also keeps
                        // the division below from dividing by zero.
                        if (duration != null && duration > 0) {
                            long estimatedMediaPosition = panel.remoteController.getEstimatedMediaPosition();
                            if (panel.progressUpdating && estimatedMediaPosition >= 0) {
                                // The position is scaled to a 0 to 255 bar, multiplying before
                                // dividing in long arithmetic. For example, position 30000 of
                                // duration 120000 gives 255 * 30000 / 120000 = 63.
                                long scaledPosition = 255 * estimatedMediaPosition;
                                panel.progressBar.setProgress((int) (scaledPosition / (panel.mediaDuration.longValue())));
                                // A position of zero shows "--:--" instead of a formatted time.
                                panel.positionText.setText(estimatedMediaPosition > 0 ? ControlCenterPanel.formatTime(estimatedMediaPosition) : "--:--");
                            }
                        }
                    }
                }
                return;

            default:
                int command = message.what;
                BaseRecyclerViewScrubber scrubber = (BaseRecyclerViewScrubber) messenger;

                // What 1000 jumps to a section, and what 1001 moves the indicator; any other what
                // goes to Handler's default.
                if (command != 1000) {
                    if (command != 1001) {
                        super.handleMessage(message);
                    } else {
                        // For 1001, arg1 is the section index, arg2 is the width used for even
                        // spacing, and obj is an Integer passed to getSectionIndex.
                        int sectionIndex = message.arg1;
                        int width = message.arg2;
                        int target = (Integer) message.obj;
                        if (scrubber.scrubberIndicator != null) {
                            int index = scrubber.sectionHelper.getSectionIndex(target, sectionIndex);
                            String sectionName = scrubber.sectionHelper.getSectionName(index);
                            // Without an indexer, sections are spread evenly: section 3 of 10
                            // across width 500 gives 3 * 500 / 10 = 150. With an indexer, the
                            // scrubber view's stored offset is used, or 0 when the offsets are
                            // missing or too short.
                            float x = ((float) (width * sectionIndex)) / ((float) scrubber.sectionHelper.getSectionCount());
                            ScrubberIndexer indexer = (ScrubberIndexer) scrubber.sectionHelper.indexer;
                            if (indexer != null) {
                                float[] offsets = scrubber.scrubberView.sectionOffsets;
                                if (offsets == null || sectionIndex >= offsets.length) {
                                    x = 0.0f;
                                } else {
                                    x = offsets[sectionIndex];
                                }
                            }
                            // Moving left by half the measured width centres the indicator on x;
                            // the int division drops an odd pixel, so a width of 81 shifts by 40.
                            float measuredWidth = x - ((float) (scrubber.scrubberIndicator.getMeasuredWidth() / 2));
                            scrubber.scrubberIndicator.setTranslationX(measuredWidth);
                            scrubber.scrubberIndicator.setText(sectionName);
                        }
                    }
                } else {
                    // For 1000, arg1 is the section to jump to.
                    int start = message.arg1;
                    if (scrubber.pagedView != null) {
                        int next = start + 1;
                        // A start at or beyond the last section is clamped to the last one; with
                        // no sections at all it becomes -1.
                        if (next < scrubber.sectionHelper.getSectionCount()) {
                            scrubber.sectionHelper.getSectionName(start);
                            scrubber.sectionHelper.getSectionName(next);
                        } else {
                            start = scrubber.sectionHelper.getSectionCount() - 1;
                            scrubber.sectionHelper.getSectionName(start);
                            scrubber.sectionHelper.getSectionName(start);
                        }
                        // targetPosition is the first item of the chosen section, and its page is
                        // targetPosition / itemsPerPage; for example, 25 / 12 is page 2. Unboxing
                        // requires the section's name to have a stored position.
                        int targetPosition = ((Integer) scrubber.sectionPositions.get(scrubber.sectionHelper.getSectionName(start))).intValue();
                        int end = start;
                        // Extend the range forward while the sections stay on the same page.
                        while (true) {
                            Integer endPosition = (Integer) scrubber.sectionPositions.get(scrubber.sectionHelper.getSectionName(end));
                            // Sections with no stored position count as being on the target page.
                            // end stops at the last section, or it steps back one from the first
                            // section that lies on another page.
                            if (endPosition != null && endPosition.intValue() / scrubber.itemsPerPage != targetPosition / scrubber.itemsPerPage) {
                                end--;
                                break;
                            } else if (end == scrubber.sectionHelper.getSectionCount() - 1) {
                                break;
                            } else {
                                end += 1;
                            }
                        }
                        // Walk the range start back to the first section on the same page.
                        while (true) {
                            Integer startPosition = (Integer) scrubber.sectionPositions.get(scrubber.sectionHelper.getSectionName(start));
                            Integer nextPosition = null;
                            if (start < scrubber.sectionHelper.getSectionCount() - 1) {
                                nextPosition = (Integer) scrubber.sectionPositions.get(scrubber.sectionHelper.getSectionName(start + 1));
                            }
                            // The walk passes over sections with no stored position and stops at
                            // index 0 or at the first earlier section on another page.
                            if (start >= 0 && (startPosition == null || startPosition.intValue() / scrubber.itemsPerPage == targetPosition / scrubber.itemsPerPage)) {
                                if (start == 0) {
                                    break;
                                }
                                start--;
                                continue;
                            }
                            // An overshot start is kept only when it runs into the target page.
                            // With 12 per page and sections at 0, 10 and 14, targeting 14 stops at
                            // the section at 10; the next section starts at 14, and 14 % 12 = 2,
                            // not 0, so the section at 10 stays in the range. A start of -1
                            // returns to 0.
                            if (start < 0 || (nextPosition != null && nextPosition.intValue() % scrubber.itemsPerPage == 0)) {
                                start++;
                            }
                            break;
                        }
                        int rangeEnd = end;
                        // The range and the snap both derive from targetPosition's page, so the
                        // highlighted sections match the page shown.
                        scrubber.updateSectionRange(start, rangeEnd);
                        scrubber.pagedView.snapToPageImmediately(targetPosition / scrubber.itemsPerPage);
                        return;
                    }
                    // Without a paged view, the list scrolls to the section's first position,
                    // position 0 too.
                    if (scrubber.recyclerView != null) {
                        int position = (Integer) scrubber.sectionPositions.get(scrubber.sectionHelper.getSectionName(start));
                        if (position >= 0) {
                            scrubber.recyclerView.scrollToPosition(position);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public boolean sendMessageAtTime(Message message, long j) {
        switch (this.kind) {
            case 7:
                if (message == null) {
                    throw new IllegalArgumentException("'msg' cannot be null!");
                } else if (hasMessages(message.what)) {
                    removeMessages(message.what);
                }
                break;
        }
        return super.sendMessageAtTime(message, j);
    }
}
