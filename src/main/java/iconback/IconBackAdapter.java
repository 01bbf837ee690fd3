package iconback;

/** The list of icon backgrounds; taps go to its picker. */
public final class IconBackAdapter {
    public final IconBackPicker picker;

    public IconBackAdapter(IconBackPicker picker) {
        this.picker = picker;
    }
}
