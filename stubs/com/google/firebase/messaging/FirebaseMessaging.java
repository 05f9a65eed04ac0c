/*
 * Stand-in for Firebase Cloud Messaging: accepts topic subscriptions and reaches no server.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
    }
}
