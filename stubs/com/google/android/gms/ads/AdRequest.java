// Stand-in for the ad service (play-services-ads, not served by any registry reached here):
// a request for one ad; it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
