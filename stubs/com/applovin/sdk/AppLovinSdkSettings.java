// Stand-in for the AppLovin MAX SDK settings: holds the consent flow settings, which no screen shows here.
package com.applovin.sdk;

import android.content.Context;
import android.net.Uri;

public class AppLovinSdkSettings {
    private final TermsAndPrivacyPolicyFlowSettings termsAndPrivacyPolicyFlowSettings = new TermsAndPrivacyPolicyFlowSettings();

    public AppLovinSdkSettings(Context context) {
    }

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsAndPrivacyPolicyFlowSettings;
    }

    public static class TermsAndPrivacyPolicyFlowSettings {
        // No consent screen is shown here, so the flow settings are not kept.
        public void setEnabled(boolean enabled) {
        }

        public void setPrivacyPolicyUri(Uri privacyPolicyUri) {
        }
    }
}
