package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

// Stand-in for Umeng feedback's entry point: gives the app its one feedback conversation, kept
// for as long as the app runs.
public class FeedbackAgent {
    private static Conversation defaultConversation;

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        synchronized (FeedbackAgent.class) {
            if (defaultConversation == null) {
                defaultConversation = new Conversation();
            }
            return defaultConversation;
        }
    }
}
