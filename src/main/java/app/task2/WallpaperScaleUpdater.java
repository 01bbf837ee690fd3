/*
 * Frame listener with two behaviours. Mode 0 moves the guide finger diagonally by the change in
 * the value since the previous frame, with applied keeping the amount already added, so the move
 * builds on wherever the finger stands. Any other mode widens a wallpaper preview card from half
 * of its parent's width at 0 to the full width at 1, and scales and offsets the preview view to
 * match, using the same arithmetic as SectionScaleUpdater's default branch.
 */
package app.task2;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.wallpaper.model.WallpaperSectionController;
import com.liblauncher.launcherguide.GuideSetDefaultView;

import display.DisplayHelper;

public final class WallpaperScaleUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Object target;
    // What mode 0 has added to the finger's translation so far in this run.
    private float applied;

    public WallpaperScaleUpdater(final Object target, final int mode) {

        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {


        switch (mode) {
            case 0:
                final GuideSetDefaultView guide = (GuideSetDefaultView) target;
                // The current translation is read each frame, so moves made by other code during
                // the run are kept.
                float translationX = guide.fingerView.getTranslationX();
                float translationY = guide.fingerView.getTranslationY();
                final float animatedValue = (float) animation.getAnimatedValue();
                // A value below the last one starts a new run, whose first pose holds none of it.
                if (animatedValue < applied) {
                    applied = 0;
                }
                // Each frame adds only the change since the last one, so values 1, 2, 3 move the
                // finger 3 px from where the move began, however many frames the run takes.
                final float newX = translationX + animatedValue - applied;
                guide.fingerView.setTranslationX(newX);
                // X and Y get the same delta, so the path is at 45 degrees.
                final float newY = translationY + animatedValue - applied;
                guide.fingerView.setTranslationY(newY);
                applied = animatedValue;
                break;
            default:
                final float progress = (float) animation.getAnimatedValue();
                final WallpaperSectionController controller = (WallpaperSectionController) target;
                final ViewGroup.LayoutParams params = controller.previewCard.getLayoutParams();
                final ViewParent parent = controller.previewCard.getParent();
                final int width = ((ViewGroup) parent).getMeasuredWidth();
                final float density = DisplayHelper.getInstance().getScreenRatio(controller.previewCard.getContext());
                final float half = 0.5F;
                // E.g. parent width 800 and value 0.5 give (int)(200 + 400) = 600.
                final int imageSize = (int) (width * half * progress + width * half);
                params.width = imageSize;
                // 600 / 400 = 1.5 against the half-width card.
                final float scale = imageSize / (width * half);
                controller.previewView.setScaleX(scale);
                controller.previewView.setScaleY(scale);
                // (1.5 - 1) * 800 * 0.5 = 200 in the example.
                final float offsetX =
                        (scale - 1.0F)
                                * ((ViewGroup) controller.previewCard.getParent())
                                .getMeasuredWidth()
                                * half;
                // With screen ratio d, (400d - 600d) / 2 = -100d, which moves the view up as the
                // card grows.
                final float offsetY =
                        (width * half * density - params.width * density) / 2.0F;
                controller.previewView.setTranslationX(offsetX);
                controller.previewView.setTranslationY(offsetY);
                controller.previewCard.requestLayout();
                break;
        }
    }
}
