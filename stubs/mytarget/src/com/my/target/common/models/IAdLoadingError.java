// Stand-in for myTarget (not served): only the members the app calls; loads no ad.
package com.my.target.common.models;

public interface IAdLoadingError {
    int getCode();

    String getMessage();
}
