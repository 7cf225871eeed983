package com.pelvonor.MehndiDesigns;

/**
 * These fields are not final, so they cannot be used as switch case labels.
 */
public abstract class R$drawable {
    public static int bg_error = 2131230814;
    public static int bg_loader = 2131230815;
}
