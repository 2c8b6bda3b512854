// Stand-in for Google Mobile Ads: there is no ad network here, so no ad is served; a request for an ad.
package com.google.android.gms.ads;

public class AdRequest {
	
	public static class Builder {
		
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
