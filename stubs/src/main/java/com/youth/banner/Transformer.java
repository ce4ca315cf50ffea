// Stand-in for the Banner view library: names of the page-turn animations (this stand-in turns pages without one).
package com.youth.banner;

public class Transformer {
    /**
     * Plain ints in this stub, where the library's Transformer constants are PageTransformer
     * classes.
     */
    public static final int Default = 0;
    public static final int CubeOut = 1;
}
