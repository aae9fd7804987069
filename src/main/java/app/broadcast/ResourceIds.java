/*
 * Holds resource identifiers as public static int fields for other code to read. The literal
 * fields form four letter-named series, upper and lower case, each base letter optionally paired
 * with a "0" companion. Seven more fields copy ad view ids from the generated R class when the
 * class initializes. None are final, so every read sees the current value and any code may
 * overwrite them.
 */
package app.broadcast;

public final class ResourceIds {
    /**
     * Upper-case letters A through O each pair a base field with a "0" field, while P through Z
     * have only the base field. Within each series the values rise with letter order, for example
     * A 2131361993, B 2131362000 and C 2131362002.
     */
    public static  int resIdUpperA = 2131361993;
    /**
     * The upper "0" series runs from A0 at 2131363000 to O0 at 2131363252, above every other
     * literal in this class.
     */
    public static  int resIdUpperA0 = 2131363000;
    public static  int resIdUpperB = 2131362000;
    public static  int resIdUpperB0 = 2131363025;
    public static  int resIdUpperC = 2131362002;
    public static  int resIdUpperC0 = 2131363026;
    public static  int resIdUpperD = 2131362004;
    public static  int resIdUpperD0 = 2131363027;
    public static  int resIdUpperE = 2131362011;
    public static  int resIdUpperE0 = 2131363028;
    public static  int resIdUpperF = 2131362012;
    public static  int resIdUpperF0 = 2131363029;
    public static  int resIdUpperG = 2131362013;
    public static  int resIdUpperG0 = 2131363085;
    public static  int resIdUpperH = 2131362031;
    public static  int resIdUpperH0 = 2131363086;
    public static  int resIdUpperI = 2131362041;
    public static  int resIdUpperI0 = 2131363120;
    public static  int resIdUpperJ = 2131362044;
    public static  int resIdUpperJ0 = 2131363203;
    public static  int resIdUpperK = 2131362045;
    public static  int resIdUpperK0 = 2131363226;
    public static  int resIdUpperL = 2131362088;
    public static  int resIdUpperL0 = 2131363227;
    public static  int resIdUpperM = 2131362111;
    public static  int resIdUpperM0 = 2131363250;
    public static  int resIdUpperN = 2131362121;
    public static  int resIdUpperN0 = 2131363251;
    public static  int resIdUpperO = 2131362122;
    public static  int resIdUpperO0 = 2131363252;
    public static  int resIdUpperP = 2131362123;
    public static  int resIdUpperQ = 2131362128;
    public static  int resIdUpperR = 2131362129;
    public static  int resIdUpperS = 2131362130;
    public static  int resIdUpperT = 2131362132;
    public static  int resIdUpperU = 2131362150;
    public static  int resIdUpperV = 2131362196;
    public static  int resIdUpperW = 2131362232;
    public static  int resIdUpperX = 2131362247;
    public static  int resIdUpperY = 2131362248;
    /**
     * The upper base series ends at Z 2131362303, one below lower A0 at 2131362304. It starts at A
     * 2131361993, one above lower Z at 2131361992.
     */
    public static  int resIdUpperZ = 2131362303;

    /**
     * Every lower-case letter A through Z has both a base and a "0" field. The four literal series
     * occupy separate ranges: lower 2131361796–2131361992, upper 2131361993–2131362303, lower "0"
     * 2131362304–2131362966 and upper "0" 2131363000–2131363252. So no two literal fields here
     * hold the same value, and a value maps back to exactly one field.
     */
    public static  int resIdLowerA = 2131361796;
    public static  int resIdLowerA0 = 2131362304;
    public static  int resIdLowerB = 2131361800;
    public static  int resIdLowerB0 = 2131362305;
    public static  int resIdLowerC = 2131361808;
    public static  int resIdLowerC0 = 2131362306;
    public static  int resIdLowerD = 2131361882;
    public static  int resIdLowerD0 = 2131362307;
    public static  int resIdLowerE = 2131361883;
    public static  int resIdLowerE0 = 2131362333;
    public static  int resIdLowerF = 2131361885;
    public static  int resIdLowerF0 = 2131362340;
    public static  int resIdLowerG = 2131361886;
    public static  int resIdLowerG0 = 2131362341;
    public static  int resIdLowerH = 2131361890;
    public static  int resIdLowerH0 = 2131362452;
    public static  int resIdLowerI = 2131361891;
    public static  int resIdLowerI0 = 2131362454;
    public static  int resIdLowerJ = 2131361892;
    public static  int resIdLowerJ0 = 2131362455;
    public static  int resIdLowerK = 2131361893;
    public static  int resIdLowerK0 = 2131362456;
    public static  int resIdLowerL = 2131361894;
    public static  int resIdLowerL0 = 2131362489;
    public static  int resIdLowerM = 2131361898;
    public static  int resIdLowerM0 = 2131362491;
    public static  int resIdLowerN = 2131361899;
    public static  int resIdLowerN0 = 2131362798;
    public static  int resIdLowerO = 2131361900;
    public static  int resIdLowerO0 = 2131362799;
    public static  int resIdLowerP = 2131361901;
    public static  int resIdLowerP0 = 2131362801;
    public static  int resIdLowerQ = 2131361906;
    public static  int resIdLowerQ0 = 2131362802;
    public static  int resIdLowerR = 2131361965;
    public static  int resIdLowerR0 = 2131362803;
    public static  int resIdLowerS = 2131361969;
    public static  int resIdLowerS0 = 2131362804;
    public static  int resIdLowerT = 2131361970;
    public static  int resIdLowerT0 = 2131362810;
    public static  int resIdLowerU = 2131361973;
    public static  int resIdLowerU0 = 2131362811;
    public static  int resIdLowerV = 2131361974;
    public static  int resIdLowerV0 = 2131362882;
    public static  int resIdLowerW = 2131361989;
    public static  int resIdLowerW0 = 2131362892;
    public static  int resIdLowerX = 2131361990;
    public static  int resIdLowerX0 = 2131362894;
    public static  int resIdLowerY = 2131361991;
    public static  int resIdLowerY0 = 2131362962;
    public static  int resIdLowerZ = 2131361992;
    /**
     * Lower Z0, at 2131362966, is the largest lower-case value and still sits below upper A0 at
     * 2131363000.
     */
    public static  int resIdLowerZ0 = 2131362966;

    /**
     * These seven ids are read from R.id rather than written as fixed numbers. They track the ids
     * the build assigns to the ad title, text, call-to-action, icon, main image, attribution and
     * privacy icon views.
     */
    public static int adTitle = com.renviren.android.rockidentifier.R.id.ad_title;
    public static int adText = com.renviren.android.rockidentifier.R.id.ad_text;
    public static int adCallToAction = com.renviren.android.rockidentifier.R.id.ad_call_to_action;
    public static int adIcon = com.renviren.android.rockidentifier.R.id.ad_icon;
    public static int adMainImage = com.renviren.android.rockidentifier.R.id.ad_main_image;
    public static int adAttribution = com.renviren.android.rockidentifier.R.id.ad_attribution;
    public static int adPrivacyIcon = com.renviren.android.rockidentifier.R.id.ad_privacy_icon;
}
