// Stand-in for the AppLovin MAX SDK configuration handed to the initialisation callback.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
