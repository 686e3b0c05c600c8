/*
 * Copies the app's generated resource ids into plain static fields, fixed when this class
 * initializes.
 */
package app.core;

import com.ex.fccs.mi.R;

/** The app's resource ids the ad network's templates look up (through XMiResUtil): its download button's attributes, logo, message layout and container. */
public class TemplateIds {
    /**
     * The styleable array lists the download button's attributes; each DownloadBtnView_* constant
     * below is an index into it, for reading a TypedArray obtained with this array.
     */
    public static final int[] attrs = R.styleable.DownloadBtnView;
    public static final int changeProgress = R.styleable.DownloadBtnView_changeProgress;
    public static final int changeTxtColor = R.styleable.DownloadBtnView_changeTxtColor;
    public static final int closeDrawable = R.styleable.DownloadBtnView_closeDrawable;
    public static final int closeSize = R.styleable.DownloadBtnView_closeSize;
    public static final int defaultBgDrawable = R.styleable.DownloadBtnView_defaultBgDrawable;
    public static final int downloadTxtColor = R.styleable.DownloadBtnView_downloadTxtColor;
    public static final int progressBarDrawable = R.styleable.DownloadBtnView_progressBarDrawable;
    public static final int txtColor = R.styleable.DownloadBtnView_txtColor;
    public static final int logoDrawable = R.drawable.mi_adlogo;
    public static final int msgLayout = R.layout.jad;
    public static final int containerId = R.id.u04;
}
