package app.sdk.crash;

import com.uc.crashsdk.export.ICrashClient;

/** The callback the analytics set-up hands to the crash SDK; the SDK calls none of its members here. */
public class CrashHandler implements ICrashClient {
}
