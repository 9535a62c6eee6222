// Stand-in for what HUAWEI Ads' server says of each ad it sends: whether it has expired and
// whether it is valid. Tests and the start example set these on the ads they serve.
package com.huawei.openalliance.ad.inter.data;

public abstract class ServedAd {
    public boolean expired;
    public boolean valid = true;

    public boolean isExpired() {
        return expired;
    }

    public boolean isValid() {
        return valid;
    }
}
