/* Plain stand-in for the social share SDK's image share, which is not served here. */
package mm.umeng;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Shares a picture file through the system's ACTION_SEND chooser. */
public class UmengImageShare {

    public static void shareImage(Activity activity, String path) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(send, null));
    }
}
