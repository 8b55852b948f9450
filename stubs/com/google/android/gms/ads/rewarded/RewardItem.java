// Stand-in for the ad service (not its code): lets GameActivity run without the ad network.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
