/*
 * Gives the metal detector code the alarm_template string resource id.
 */
package detectorresources;

public final class StringRes {
    public static final int alarm_template = com.renviren.android.rockidentifier.R.string.alarm_template;
}
