package com.xiaomi.gamecenter.sdk.entry;

/** The account's level and VIP grade; this program holds none, login and pay drop the cached one. */
public class UserLevelAndVipInfo {
}
