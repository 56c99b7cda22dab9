package sdv.jdw.pgm.f;

import android.content.Context;

// Stand-in for the Youmi offers SDK's offer wall manager (obfuscated d_2): the offer service is not
// rebuilt, so there is no wall to show; launch and exit calls do nothing.
public class d_2 {
    private static d_2 instance;

    public static synchronized d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    // use server callback
    public void a(boolean serverCallback) {
    }

    // custom user id
    public void a(String userId) {
    }

    // app launch
    public void a() {
    }

    // app exit
    public void b() {
    }

    // show the offer wall
    public void e() {
    }
}
