package sdv.jdw.pgm.g;

import android.content.Context;
import android.view.View;

import sdv.jdw.pgm.g.b.a_2;

// Stand-in for the Youmi SDK's spot ad manager (obfuscated b_2): the ad service is not rebuilt, so
// an ad view has no ad in it and the start, resume, pause and destroy calls do nothing.
public class b_2 {
    private static b_2 instance;
    private final c_2 settings = new c_2();

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    // An empty view: no ad came.
    public View a(Context context, a_2 type) {
        return new View(context);
    }

    public c_2 b() {
        return settings;
    }

    public void a() {
    }

    public void e() {
    }

    public void c() {
    }

    public void d() {
    }
}
