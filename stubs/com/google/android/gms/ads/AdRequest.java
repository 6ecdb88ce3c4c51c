/*
 * Stand-in for the ad service's AdRequest (stubs/, not the real library): an empty request.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
