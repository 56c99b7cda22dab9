package sdv.jdw.pgm;

import android.content.Context;

// Stand-in for the Youmi offers SDK's ad manager (obfuscated a_2): the ad SDK is not rebuilt, so
// setting the app id and secret prepares nothing.
public class a_2 {
    private static a_2 instance;

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(String appId, String appSecret) {
    }

    public void a(String appId, String appSecret, boolean testMode) {
    }
}
