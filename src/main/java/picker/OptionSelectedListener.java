/*
 * OptionSelectorController.setSelectedOption calls this only when the selection actually changes.
 */
package picker;

import option.CustomizationOption;

/** Told the option a user picked in a list of options. */
public interface OptionSelectedListener {
    void onOptionSelected(CustomizationOption option);
}
