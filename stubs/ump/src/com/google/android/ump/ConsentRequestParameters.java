// Stand-in for Google's User Messaging Platform (consent service, not served): the request's parameters, none set.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
