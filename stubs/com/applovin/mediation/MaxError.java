// Stand-in for an AppLovin MAX error; the stand-in ads always fill, so only a failed display makes one.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
