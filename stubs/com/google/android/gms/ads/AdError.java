// Stand-in for the ad service (play-services-ads, not served by any registry reached here):
// an error that an ad reports.
package com.google.android.gms.ads;

public class AdError {}
