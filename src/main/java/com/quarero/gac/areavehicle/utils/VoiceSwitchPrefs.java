/*
 * Reads and writes the user's voice switch flag under KEY_USER_VOICE_SWITCH through PrefsUtils,
 * defaulting to on when nothing has been stored.
 */
package com.quarero.gac.areavehicle.utils;

import android.content.Context;

public class VoiceSwitchPrefs {
    public static boolean isVoiceSwitchOn(Context context) {
        // The Boolean cast relies on the stored value having been written by setVoiceSwitchOn.
        return (Boolean) PrefsUtils.getUserObject(context, "KEY_USER_VOICE_SWITCH", true);
    }

    public static void setVoiceSwitchOn(Context context, boolean isOn) {
        PrefsUtils.putUserObject(context, "KEY_USER_VOICE_SWITCH", isOn);
    }
}
