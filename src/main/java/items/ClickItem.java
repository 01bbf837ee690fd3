package items;

/** An entry of a list whose rows report taps to their ItemHolder's listener. */
public interface ClickItem {
}
