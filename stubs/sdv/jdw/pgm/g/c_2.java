package sdv.jdw.pgm.g;

// Stand-in for the settings of the Youmi SDK's spot ad manager, as g.b_2.b() gives them: the ad SDK
// is not rebuilt, so a setting changes nothing.
public class c_2 {
    public void a(boolean value) {
    }
}
