/*
 * Holds ten string resource identifiers, lower-case A through J, as non-final public static int
 * literals whose values rise with letter order.
 */
package app.broadcast;

public final class StringIds {
    public static  int stringIdLowerA = 2132017154;
    public static  int stringIdLowerB = 2132017189;
    public static  int stringIdLowerC = 2132017190;
    public static  int stringIdLowerD = 2132017199;
    public static  int stringIdLowerE = 2132017200;
    public static  int stringIdLowerF = 2132017201;
    public static  int stringIdLowerG = 2132017202;
    public static  int stringIdLowerH = 2132017203;
    public static  int stringIdLowerI = 2132017204;
    public static  int stringIdLowerJ = 2132017212;
}
