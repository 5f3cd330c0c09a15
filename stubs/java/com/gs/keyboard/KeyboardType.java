// Stand-in for com.gs.keyboard.KeyboardType (a security-keyboard library the app used; no registry serves
// it): which keys SecurityKeyboard offers.
package com.gs.keyboard;

public enum KeyboardType {
    /** Digits 1-9 then 0. */
    NUMBER("1234567890");

    final String keys;

    KeyboardType(String keys) {
        this.keys = keys;
    }
}
