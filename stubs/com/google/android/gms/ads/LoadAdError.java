// Stand-in for the ad service (play-services-ads, not served by any registry reached here):
// an error that a load reports; this stand-in's loads never fail.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {}
