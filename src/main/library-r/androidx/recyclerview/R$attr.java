/*
 * Holds one attribute resource id for this package as a non-final static int.
 */
package androidx.recyclerview;

public abstract class R$attr {
    public static int recyclerViewStyle = 2130969418;
}
