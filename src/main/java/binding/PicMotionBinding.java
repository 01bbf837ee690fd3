/*
 * Looks up the picture motion screen's panels, buttons, bars and views from one root in its
 * constructor and holds them in final fields. Unlike the other bindings it is a plain class, with
 * no ViewDataBinding or DataBindingComponent.
 */
package binding;

import android.view.View;
import android.widget.SeekBar;

import com.liveeffectlib.picmotion.MotionView;
import com.liveeffectlib.picmotion.TextureCoordinateView;
import com.liveeffectlib.views.PlayView;
import com.welrovan.os14.launcher.R;

/** The views of pic_motion, the picture motion screen. */
public final class PicMotionBinding {
    public final View topPanel;
    public final View topPanelOverlay;
    public final View mSceneBtn;
    public final View mStyleBtn;
    public final View seekBar;
    public final SeekBar speedBar;
    public final PlayView playView;
    public final TextureCoordinateView mTextureView;
    public final MotionView motionView;
    // The same preview, under the name the picture picker's result reads.
    public final MotionView mPreviewView;

    public PicMotionBinding(View root) {
        topPanel = root.findViewById(R.id.top_panel);
        topPanelOverlay = root.findViewById(R.id.top_panel_overlay);
        mSceneBtn = root.findViewById(R.id.scene_btn);
        mStyleBtn = root.findViewById(R.id.style_btn);
        seekBar = root.findViewById(R.id.seek_bar);
        speedBar = root.findViewById(R.id.speed_bar);
        playView = root.findViewById(R.id.play_view);
        mTextureView = root.findViewById(R.id.texture_view);
        motionView = root.findViewById(R.id.motion_view);
        // Copies the reference found just above instead of searching again, so it must stay after
        // the motion_view lookup or it would hold null; both fields always name one object.
        mPreviewView = motionView;
    }
}
