/*
 * Holds layout resource identifiers as public static int fields that other code reads directly.
 * Twenty-seven of them are literal numbers, and one is taken from the generated R class when the
 * class initializes.
 */
package app.broadcast;

public final class LayoutIds {
    /**
     * These fields are not final, so they are not compile-time constants. Readers load the current
     * value at run time, any code may reassign them, and they cannot be used as switch case
     * labels.
     */
    public static  int layoutIdUpperA = 2131558483;

    public static  int layoutIdLowerA = 2131558452;
    public static  int layoutIdLowerB = 2131558453;
    public static  int layoutIdLowerC = 2131558454;
    public static  int layoutIdLowerD = 2131558455;
    public static  int layoutIdLowerE = 2131558457;
    public static  int layoutIdLowerF = 2131558458;
    public static  int layoutIdLowerG = 2131558459;
    public static  int layoutIdLowerH = 2131558460;
    public static  int layoutIdLowerI = 2131558461;
    public static  int layoutIdLowerJ = 2131558462;
    public static  int layoutIdLowerK = 2131558463;
    public static  int layoutIdLowerL = 2131558464;
    public static  int layoutIdLowerM = 2131558465;
    public static  int layoutIdLowerN = 2131558468;
    public static  int layoutIdLowerO = 2131558471;
    public static  int layoutIdLowerP = 2131558472;
    public static  int layoutIdLowerQ = 2131558473;
    public static  int layoutIdLowerR = 2131558474;
    public static  int layoutIdLowerS = 2131558475;
    public static  int layoutIdLowerT = 2131558476;
    public static  int layoutIdLowerU = 2131558477;
    public static  int layoutIdLowerV = 2131558478;
    public static  int layoutIdLowerW = 2131558479;
    public static  int layoutIdLowerX = 2131558480;
    public static  int layoutIdLowerY = 2131558481;
    public static  int layoutIdLowerZ = 2131558482;

    /**
     * Unlike the literals above, this value comes from R.layout, so it follows whatever identifier
     * the build assigns to native_interstitial.
     */
    public static int nativeInterstitial = com.renviren.android.rockidentifier.R.layout.native_interstitial;
}
