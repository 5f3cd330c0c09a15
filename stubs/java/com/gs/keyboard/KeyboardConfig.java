// Stand-in for com.gs.keyboard.KeyboardConfig (a security-keyboard library the app used; no registry
// serves it): the settings a SecurityKeyboard is built with.
package com.gs.keyboard;

public class KeyboardConfig {
    KeyboardType type = KeyboardType.NUMBER;
    boolean enablePreview = true;

    public KeyboardConfig setType(KeyboardType type) {
        this.type = type;
        return this;
    }

    /** Whether the key being pressed is shown enlarged above the keys. */
    public KeyboardConfig setEnablePreview(boolean enablePreview) {
        this.enablePreview = enablePreview;
        return this;
    }
}
