package com.xiaomi.gamecenter.sdk.robust;

/**
 * Stand-in for the hot-patch runtime's guard at the top of each method (not rebuilt here): hands the call to the
 * class's redirect when one is loaded and takes it; with no redirect (this program loads no patch) the original
 * body runs. The host's patch environment is kept; no patch is fetched.
 */
public class PatchProxy {
    private static PatchEnvironment environment;

    public static void setEnvironment(PatchEnvironment patchEnvironment) {
        environment = patchEnvironment;
    }

    public static PatchProxyResult proxy(Object[] args, Object self, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect != null && redirect.isSupport(methodNumber, args)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodNumber, args);
        }
        return result;
    }
}
