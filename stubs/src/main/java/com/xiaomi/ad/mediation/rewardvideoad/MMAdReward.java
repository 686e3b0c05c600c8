package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the ad mediation SDK (not served): the reward a watched video earns (its adapters only receive it). */
public class MMAdReward {
}
