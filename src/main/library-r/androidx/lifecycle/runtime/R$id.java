/*
 * Holds one resource id for this package as a non-final static int.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {
    public static int view_tree_lifecycle_owner = 2131362358;
}
