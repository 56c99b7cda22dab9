package tv.danmaku.ijk.media.widget;

// Stand-in for the controller callback of the app's ijkplayer fork (obfuscated name f), which the
// player page implements: a(boolean) fullscreen, a(long) seek preview, a() hide the overlay.
public interface f {
    void a(boolean fullscreen);

    void b();

    void c();

    void d();

    void a(long milliSeconds);

    void a();
}
