/*
 * Builds Parcelable objects of one of several types chosen by kind, so a single creator class
 * serves every type listed here. createFromParcel and newArray map each kind to the same type.
 */
package app.listeners;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.wallpaper.model.CurrentWallpaperInfoVN;
import com.android.wallpaper.model.SystemStaticWallpaperInfo;
import com.gallery.imageselector.entry.Image;
import com.liblauncher.clean.model.Cgroup;
import com.liblauncher.clean.model.Status;
import com.liveeffectlib.particle.PictureParticleItem;
import com.welrovan.os14.launcher.util.ComponentKey;
import com.liveeffectlib.rgbLight.RGBLightItem;

public final class TypedParcelCreator implements Parcelable.Creator {
    public final int kind;

    /**
     * The kind is fixed at construction, so each instance always creates the same type.
     */
    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any kind outside 0 to 7, including a negative one, falls through to PictureParticleItem.
        switch (this.kind) {
            case 0:
                return new RGBLightItem(parcel);
            case 1:
                return new Image(parcel);
            case 3:
                return new CurrentWallpaperInfoVN(parcel);
            case 4:
                return new SystemStaticWallpaperInfo(parcel);
            case 5:
                return new Cgroup(parcel);
            case 6:
                return new Status(parcel);
            case 7:
                return new ComponentKey(parcel);
            // Kind 2 has no case of its own, so like an unknown kind it builds a
            // PictureParticleItem.
            default:
                return new PictureParticleItem(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The array type must match what createFromParcel returns for the same kind. The cases
        // here mirror those above, including kind 2 falling to PictureParticleItem.
        switch (this.kind) {
            case 0:
                return new RGBLightItem[size];
            case 1:
                return new Image[size];
            case 3:
                return new CurrentWallpaperInfoVN[size];
            case 4:
                return new SystemStaticWallpaperInfo[size];
            case 5:
                return new Cgroup[size];
            case 6:
                return new Status[size];
            case 7:
                return new ComponentKey[size];
            default:
                return new PictureParticleItem[size];
        }
    }
}
