/*
 * Subclass that adds alias setters over BaseAlertDialog and keeps no state of its own. Each alias
 * passes its argument straight to one inherited method. Because the class is its own type
 * argument, the inherited builder methods return StyledWheelPicker, and the aliases return that
 * result so calls can chain. The button-action aliases return nothing, so they end a chain.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;

import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.dialog.BaseAlertDialog;

/**
 * The app's alert dialog: title, content and one to three buttons, each with an Action (a button
 * without one closes the dialog). Despite the name it shows no wheel. The screens call it under
 * many names; each setter below is another name for one of BaseAlertDialog's: title, content,
 * btnNum, btnText, btnTextColor, btnTextSize and setOnBtnClickL.
 * <p>
 * setStyle(1), setButtonStyle(1) and setDefaultButton(1) are set only on single-button notices
 * and give the dialog that one button.
 */
public class StyledWheelPicker extends BaseAlertDialog<StyledWheelPicker> {

    /**
     * Only a Context is taken here; everything else is set through the setters afterwards.
     */
    public StyledWheelPicker(Context context) {
        super(context);
    }

    // ---- title ----

    public StyledWheelPicker setTitleText(String title) {
        // Returning the inherited call's result keeps chains such as
        // setTitleText(...).setContent(...) typed as this class.
        return title(title);
    }

    public StyledWheelPicker setTitleColor(int color) {
        return titleTextColor(color);
    }

    public StyledWheelPicker setTitleTextColor(int color) {
        return titleTextColor(color);
    }

    /**
     * Despite its name this sets the title colour, not the content colour; the content colour goes
     * through setContentColor and its aliases.
     */
    public StyledWheelPicker setTextColor(int color) {
        return titleTextColor(color);
    }

    /**
     * Like setTextColor, this sets the title colour.
     */
    public StyledWheelPicker textColor(int color) {
        return titleTextColor(color);
    }

    public StyledWheelPicker setTitleSize(float size) {
        return titleTextSize(size);
    }

    public StyledWheelPicker setTitleTextSize(float size) {
        return titleTextSize(size);
    }

    // ---- content ----

    public StyledWheelPicker setContent(String content) {
        // setContent, setContentText, setMessage and setMessageText are four names for the one
        // content call.
        return content(content);
    }

    public StyledWheelPicker setContentText(String content) {
        return content(content);
    }

    public StyledWheelPicker setMessage(String message) {
        return content(message);
    }

    public StyledWheelPicker setMessageText(String message) {
        return content(message);
    }

    public StyledWheelPicker setContentColor(int color) {
        return contentTextColor(color);
    }

    public StyledWheelPicker setContentTextColor(int color) {
        return contentTextColor(color);
    }

    public StyledWheelPicker setMessageColor(int color) {
        return contentTextColor(color);
    }

    public StyledWheelPicker setMessageTextColor(int color) {
        return contentTextColor(color);
    }

    public StyledWheelPicker setContentTextSize(float size) {
        return contentTextSize(size);
    }

    public StyledWheelPicker setMessageSize(float size) {
        return contentTextSize(size);
    }

    /**
     * @param gravity a Gravity value, e.g. 3 (Gravity.LEFT)
     */
    public StyledWheelPicker setContentGravity(int gravity) {
        return contentGravity(gravity);
    }

    /**
     * setMessageGravity and setMessageAlign pass the same value to contentGravity as
     * setContentGravity does.
     */
    public StyledWheelPicker setMessageGravity(int gravity) {
        return contentGravity(gravity);
    }

    public StyledWheelPicker setMessageAlign(int gravity) {
        return contentGravity(gravity);
    }

    // ---- button count ----

    public StyledWheelPicker setButtonCount(int count) {
        // Every alias in this group hands its number to btnNum unchanged.
        return btnNum(count);
    }

    public StyledWheelPicker setButtonNum(int count) {
        return btnNum(count);
    }

    /**
     * The name says style, but the value is a button count: setStyle(2) asks for two buttons, just
     * as setButtonCount(2) does.
     */
    public StyledWheelPicker setStyle(int count) {
        return btnNum(count);
    }

    public StyledWheelPicker setButtonStyle(int count) {
        return btnNum(count);
    }

    public StyledWheelPicker setDefaultButton(int count) {
        return btnNum(count);
    }

    // ---- button texts, colours, sizes ----

    public StyledWheelPicker setButtonTexts(String... texts) {
        // The varargs arrive as one array in the order given and are handed to btnText as they
        // are.
        return btnText(texts);
    }

    public StyledWheelPicker setButtons(String... texts) {
        return btnText(texts);
    }

    public StyledWheelPicker setButtonLabels(String... texts) {
        return btnText(texts);
    }

    /**
     * Colours are colour ints, such as Color.parseColor results, passed on as one array.
     */
    public StyledWheelPicker setButtonTextColors(int... colors) {
        return btnTextColor(colors);
    }

    public StyledWheelPicker setButtonColors(int... colors) {
        return btnTextColor(colors);
    }

    public StyledWheelPicker buttonTextColors(int... colors) {
        return btnTextColor(colors);
    }

    /**
     * Sizes pass through unchanged; no unit conversion happens here.
     */
    public StyledWheelPicker setButtonTextSizes(float... sizes) {
        return btnTextSize(sizes);
    }

    public StyledWheelPicker setButtonSizes(float... sizes) {
        return btnTextSize(sizes);
    }

    // ---- button actions ----

    public void setButtonActions(Action... actions) {
        // Unlike the other setters this returns void, so an action alias has to be the last call
        // of a chain or stand alone.
        setOnBtnClickL(actions);
    }

    /**
     * There are seven names for one target: each passes the actions array to setOnBtnClickL.
     */
    public void setActions(Action... actions) {
        setOnBtnClickL(actions);
    }

    public void setButtonListeners(Action... actions) {
        setOnBtnClickL(actions);
    }

    public void setButtonClickListeners(Action... actions) {
        setOnBtnClickL(actions);
    }

    public void buttonClickListeners(Action... actions) {
        setOnBtnClickL(actions);
    }

    public void setOnButtonClickListeners(Action... actions) {
        setOnBtnClickL(actions);
    }

    public void setOnBtnClickListeners(Action... actions) {
        setOnBtnClickL(actions);
    }
}
