/*
 * Empty class that has no fields or methods.
 */
package com.quarero.gac.areavehicle.ui.splash;

public class SplashStub {
}
