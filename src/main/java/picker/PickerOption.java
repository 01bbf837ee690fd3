package picker;

/** A choice a picker tile stands for. */
public interface PickerOption {
}
