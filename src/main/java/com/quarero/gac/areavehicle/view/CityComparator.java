package com.quarero.gac.areavehicle.view;

import com.quarero.gac.areavehicle.bean.City;

import java.util.Comparator;

/**
 * Orders cities by their sort letter for the A-Z city list, with "#" (names that do not start
 * with a letter) after Z.
 */
public class CityComparator implements Comparator<City> {

    private final boolean descending;

    /**
     * @param descending true reverses the order (Z to A, "#" first)
     */
    public CityComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public int compare(City left, City right) {
        int result = compareLetters(left.getSortLetters(), right.getSortLetters());
        return descending ? -result : result;
    }

    private static int compareLetters(String left, String right) {
        boolean leftOther = left == null || "#".equals(left);
        boolean rightOther = right == null || "#".equals(right);
        if (leftOther || rightOther) {
            return leftOther == rightOther ? 0 : (leftOther ? 1 : -1);
        }
        return left.compareTo(right);
    }
}
