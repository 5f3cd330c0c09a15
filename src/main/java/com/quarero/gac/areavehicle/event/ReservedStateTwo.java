/*
 * No fields and an empty constructor; instances differ from ReservedState only by their type.
 */
package com.quarero.gac.areavehicle.event;

public class ReservedStateTwo {
	public ReservedStateTwo() {

	}
}
