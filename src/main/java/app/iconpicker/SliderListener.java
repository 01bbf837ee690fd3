/*
 * Callbacks for three slider values and for the start and end of a slide; IconEditBottomSheet
 * keeps one in its listener field.
 */
package app.iconpicker;

public interface SliderListener {
    void onFirstValueChanged(float value);
    
    void onSecondValueChanged(float value);
    
    void onThirdValueChanged(float value);

    void onSlideStart();

    void onSlideEnd();
}
