/*
 * Translates two MotionScene attribute names into TypedValues type codes, and each code into the
 * mask of its value kind: int for defaultDuration, boolean for layoutDuringTransition. Any other
 * input yields -1.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.TypedValues;

public final class MotionKeys {

    private static final String TAG = TypedValues.MotionScene.NAME;

    public static int keyToCode(String key) {
        // key must not be null, because a switch on a null String throws NullPointerException.
        switch (key) {
            case "defaultDuration":
                return TypedValues.MotionScene.TYPE_DEFAULT_DURATION;
            case "layoutDuringTransition":
                return TypedValues.MotionScene.TYPE_LAYOUT_DURING_TRANSITION;
        }
        return -1;
    }

    public static int codeToKind(int code) {
        switch (code) {
            case TypedValues.MotionScene.TYPE_DEFAULT_DURATION:
                return TypedValues.INT_MASK;
            case TypedValues.MotionScene.TYPE_LAYOUT_DURING_TRANSITION:
                return TypedValues.BOOLEAN_MASK;
        }
        return -1;
    }
}
