package melviren.core.base.util.asset;

import app.core.support.util.io.AssetCrypto;

/** Undoes one layer of the app's own data encryption. */
public class AdManager {
    public static String decode(String data) {
        return AssetCrypto.decrypt(data);
    }
}
