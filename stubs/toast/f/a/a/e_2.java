// Stand-in for the toast library that no registry here serves: the calls the app makes,
// e (success), b (error), c (warning, with or without its icon) and d (normal), each a plain
// android.widget.Toast with the given text and duration.
package f.a.a;

import android.content.Context;
import android.widget.Toast;

public class e_2 {

    public static Toast e(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast b(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast c(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast d(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
