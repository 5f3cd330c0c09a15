/*
 * Holds one shadow's settings: colour, blur radius, x and y shift, free space, and which sides get
 * the shadow. Every setter returns this, so a caller can chain them, as in new
 * ShadowProperty().setShadowColor(c).setShadowRadius(r).
 */
package com.quarero.gac.areavehicle.utils;

/**
 * Shadow settings read by ShadowDrawable. shadowSide is a bit set of the sides that get the
 * shadow offset.
 */
public class ShadowProperty {

    /**
     * Each side has its own hex digit, so sides combine with | and can be tested with &: LEFT |
     * BOTTOM is 0x1001, and 0x1001 & TOP is 0.
     */
    public static final int LEFT = 0x1;
    public static final int TOP = 0x10;
    public static final int RIGHT = 0x100;
    public static final int BOTTOM = 0x1000;
    /**
     * ALL is 0x1111, the default of shadowSide.
     */
    public static final int ALL = LEFT | TOP | RIGHT | BOTTOM;

    /**
     * Needs an alpha part, see Paint.setShadowLayer.
     */
    private int shadowColor;
    /**
     * Blur radius and the shadow's x and y shift; all three stay 0 until set.
     */
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    /**
     * Space in px kept free on the shadowed sides.
     */
    private int shadowOffset;
    private int shadowSide = ALL;

    public int getShadowColor() {
        return shadowColor;
    }

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public ShadowProperty setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public ShadowProperty setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
        return this;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public ShadowProperty setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
        return this;
    }

    public int getShadowOffset() {
        return shadowOffset;
    }

    public ShadowProperty setShadowOffset(int shadowOffset) {
        this.shadowOffset = shadowOffset;
        return this;
    }

    public int getShadowSide() {
        return shadowSide;
    }

    public ShadowProperty setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
        return this;
    }
}
