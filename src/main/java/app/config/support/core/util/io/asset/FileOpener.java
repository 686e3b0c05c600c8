/*
 * Launches another app to display a file, with the intent action, MIME type and provider authority
 * suffix all taken from decoded strings. On API 24 and above the file is passed as a content URI
 * with a read grant, and below that as a plain file URI. A null file does nothing.
 */
package app.config.support.core.util.io.asset;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class FileOpener {
    // Opens the given file with an external app; on API 24+ the file is shared through the app's FileProvider.
    public static void openFile(Context context, File file){

        if (file != null) {
            Intent intent = null;
            Uri dataUri = null;
            String type = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent = new Intent(StringDecoder2.decode(new byte[]{}, 219));
                // setFlags replaces all earlier flags. The later addFlags keeps this read grant,
                // which the receiving app needs to open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus a decoded suffix, and it must match a
                // provider declared for this app or getUriForFile throws.
                dataUri = FileProvider.getUriForFile(context,
                        context.getPackageName() + StringDecoder2.decode(new byte[]{}, 114),file);
                type = StringDecoder2.decode(new byte[]{}, 85);
            } else {
                intent = new Intent(StringDecoder2.decode(new byte[]{}, 148));
                dataUri = Uri.fromFile(file);
                type = StringDecoder.decode(new byte[]{}, 207);
            }

            intent.setDataAndType(dataUri, type);
            // NEW_TASK is required because the context passed in may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
