package sdv.jdw.pgm.g.b;

// Stand-in for the Youmi SDK's ad view type (obfuscated a_2), passed to g.b_2 when an ad view is made.
public class a_2 {
}
