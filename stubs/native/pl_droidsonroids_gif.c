/*
 * Stand-in for android-gif-drawable's native library "pl_droidsonroids_gif".
 * The aar ships it only for Android's ABIs, which this JVM cannot load; MinecraftMobileApplication
 * loads it in its static block, so this empty library, built for the machine's own processor,
 * lets that load succeed. It decodes no gif.
 */
int pl_droidsonroids_gif_stand_in;
