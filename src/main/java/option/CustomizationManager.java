package option;

/** Loads and applies the options of one customisation page. */
public interface CustomizationManager {
}
