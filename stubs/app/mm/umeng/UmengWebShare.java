/* Plain stand-in for the social share SDK's web-page share, which is not served here. */
package mm.umeng;

import android.app.Activity;
import android.content.Intent;

/** Shares a page through the system's ACTION_SEND chooser: title as subject, content, url and image url as text. */
public class UmengWebShare {

    public static void share(Activity activity, String title, String content, String imageUrl, String url) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, content + "\n" + url + "\n" + imageUrl);
        activity.startActivity(Intent.createChooser(send, title));
    }

    /** Told when a share has been handed to the chooser, which answers nothing more. */
    public interface ShareListener {
        void onStart();
    }

    public static void share(Activity activity, String title, String content, String imageUrl, String url,
                             ShareListener listener) {
        share(activity, title, content, imageUrl, url);
        listener.onStart();
    }

    /** The chooser answers nothing: there is no result to take. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
