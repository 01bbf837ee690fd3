/*
 * Holds two constant int arrays, set once at class load.
 */
package pl.droidsonroids.gif;

public final class R$styleable {
    public static final int[] a;
    public static final int[] b;
    
    static {
        // The static initializer assigns both final arrays.
        a = new int[] { 2130969293, 2130969380 };
        b = new int[] { 2130969289, 2130969292, 2130969557, 2130969757 };
    }
}
