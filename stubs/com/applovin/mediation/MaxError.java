// Stand-in for an AppLovin MAX error; the stand-in ads always fill, so none is made here.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
