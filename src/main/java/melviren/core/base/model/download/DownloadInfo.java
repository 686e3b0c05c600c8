package melviren.core.base.model.download;

/** A download as the web page asks for it. */
public class DownloadInfo {
    public int status;
    public int progress;
    public int type;
    public int order;
    public String title;
    public String url;
}
