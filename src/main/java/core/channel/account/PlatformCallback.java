package core.channel.account;

/** Where a sign-in platform hands its answer; null when no platform could answer. */
public interface PlatformCallback {
    void onResult(LoginResult result);
}
