/*
 * Frame listener where mode 0 scales the guide finger and mode 1 sets its horizontal offset. Other
 * modes widen a wallpaper preview card from half of its parent's width at value 0 to the full
 * width at 1, scaling and shifting the preview view to match.
 */
package app.task2;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.android.wallpaper.model.WallpaperSectionController;
import com.liblauncher.launcherguide.GuideSetDefaultView;

import display.DisplayHelper;

public final class SectionScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int mode;
    public SectionScaleUpdater(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {


        switch (mode) {
            case 0:
                final float animatedValue = (float) animation.getAnimatedValue();
                final GuideSetDefaultView guide = (GuideSetDefaultView) target;
                guide.fingerView.setScaleX(animatedValue);
                guide.fingerView.setScaleY(animatedValue);
                break;
            case 1:
                final float translation = (float) animation.getAnimatedValue();
                final GuideSetDefaultView guideView = (GuideSetDefaultView) target;
                guideView.fingerView.setTranslationX(translation);
                break;
            default:
                final float progress = (float) animation.getAnimatedValue();
                final WallpaperSectionController controller = (WallpaperSectionController) target;
                final ViewGroup.LayoutParams params = controller.previewCard.getLayoutParams();
                final int width = ((ViewGroup) controller.previewCard.getParent()).getMeasuredWidth();
                final float density = DisplayHelper.getInstance().getScreenRatio(controller.previewCard.getContext());
                final float half = 0.5F;
                // E.g. parent width 1000 and value 0.4 give (int)(200 + 500) = 700; the cast drops
                // any fraction.
                final int imageSize = (int) (width * half * progress + width * half);
                params.width = imageSize;
                // Scale is relative to the half-width card: 700 / 500 = 1.4.
                final float scale = imageSize / (width * half);
                controller.previewView.setScaleX(scale);
                controller.previewView.setScaleY(scale);
                // Horizontal shift of (1.4 - 1) * 1000 * 0.5 = 200 for the example.
                controller.previewView.setTranslationX(
                        (scale - 1.0F) * (
                                (ViewGroup) controller.previewCard.getParent()).getMeasuredWidth() * half);
                // Shifts by half the width gained, times the screen ratio d: (500d - 700d) / 2 =
                // -100d, so the view moves up as the card grows.
                controller.previewView.setTranslationY(
                        (half * width * density
                                - params.width * density
                        ) / 2.0F);
                // Needed so the changed params.width is laid out.
                controller.previewCard.requestLayout();
                break;
        }
    }
}
