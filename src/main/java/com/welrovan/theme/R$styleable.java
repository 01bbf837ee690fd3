/*
 * Groups attribute resource ids into fixed arrays, one array per attribute set. When such an array
 * is passed to obtainStyledAttributes, each value comes back at the same position as its entry. So
 * the order inside each array is the index scheme, and reordering entries shifts every index.
 */
package com.welrovan.theme;

public final class R$styleable {
    public static final int[] attrSetA = {2130968665, 2130968666, 2130969230, 2130969306, 2130969359};
    public static final int[] attrSetB = {2130969098, 2130969099, 2130969701, 2130970215};
    public static final int[] attrSetC = {2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567};
    public static final int[] attrSetD = {2130969863, 2130969874, 2130969925, 2130969926, 2130969927, 2130969928, 2130969929,
            2130969931, 2130969932, 2130969933, 2130969935, 2130969937, 2130969938, 2130969939};
    public static final int[] attrSetE = {2130969917};
    public static final int[] attrSetF = {16842964, 2130969706, 2130969707};
    public static final int[] attrSetG = {2130968576, 2130969705};
    public static final int[] attrSetH = {2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713};
}
