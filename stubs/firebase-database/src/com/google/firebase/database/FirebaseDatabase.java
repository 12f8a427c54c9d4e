// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): no database to write to, so there are no outstanding writes.
package com.google.firebase.database;

public class FirebaseDatabase {
    public final Repo repo = new Repo();

    public static class Repo {
        /** Drops the writes not yet sent; there are none without a database. */
        public void purgeOutstandingWrites() {
        }
    }
}
