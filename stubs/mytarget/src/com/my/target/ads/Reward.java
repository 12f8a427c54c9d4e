// Stand-in for myTarget (not served): only the members the app calls; loads no ad.
package com.my.target.ads;

/** A reward that a rewarded ad grants: its type. */
public final class Reward {
    public final String type;

    public Reward(String type) {
        this.type = type;
    }
}
