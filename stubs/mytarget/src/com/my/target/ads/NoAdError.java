// Stand-in for myTarget (not served): only the members the app calls; loads no ad.
package com.my.target.ads;

import com.my.target.common.models.IAdLoadingError;

/** The one loading error this stand-in reports. */
final class NoAdError implements IAdLoadingError {
    static final NoAdError INSTANCE = new NoAdError();

    @Override
    public int getCode() {
        return 1000;
    }

    @Override
    public String getMessage() {
        return "no ad";
    }
}
