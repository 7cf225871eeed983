// Stand-in for the AdMob SDK's AdListener, which is not served here. The stand-in AdView never
// calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
