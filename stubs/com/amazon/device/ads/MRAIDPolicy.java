// Stand-in for Amazon Publisher Services' rich media policies.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
