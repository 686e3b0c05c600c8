package app.config.support.core.util.io.asset;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.xiaomi.ad.common.io.StreamUtils;

/** The app's "encrypted" assets: files holding Base64 of UTF-8 text. */
public class EncryptedAssetLoader {
    /** The asset's text lines once decoded, blank ones left out. */
    public static List<String> loadLines(Context context, String name) throws IOException {
        byte[] data = StreamUtils.readStream(context.getAssets().open(name));
        String text = new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\r?\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    /** The entries of the asset `name` in the assets' folder `dir` ("" for the top): its text lines once decoded. */
    public static List<String> load(Context context, String dir, String name) throws IOException {
        return loadLines(context, dir.isEmpty() ? name : dir + "/" + name);
    }

    /** How the entries are kept: 3 as they are; any other mode (this app's) each one encoded twice more the same way. */
    public static int getMode() {
        return 0;
    }
}
