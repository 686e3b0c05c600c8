package com.uc.crashsdk.export;

/** Stand-in for the crash SDK's callback type (not served from a registry); the project calls none of its members. */
public interface ICrashClient {
}
