// Stand-in for the AdMob SDK's LoadAdError, which is not served here: the app reads nothing from
// it.
package com.google.android.gms.ads;

public class LoadAdError {
}
