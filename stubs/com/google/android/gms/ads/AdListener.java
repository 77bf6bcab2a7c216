// Stand-in for Google Mobile Ads' AdListener: the events an ad tells its listener of.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
