package app.core.support.util.boot;

import app.core.support.util.boot.loader.AppLauncher;
import app.core.support.util.boot.loader.ApproveDialog;

/** The boot parts that are showing, so that a configuration change reaches them. */
public class BootRegistry {
    public static AppLauncher launcher;
    public static ApproveDialog approveDialog;
}
