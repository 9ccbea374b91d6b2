package com.zalrevan.exquisites.messenger;

public class MessengerConstants {
    // The address that feedback e-mail goes to
    public static final String feedbackEmail = "feedback@example.com";
    // The privacy policy's web address
    public static final String privacyPolicyUrl = "https://example.com/privacy";
}
