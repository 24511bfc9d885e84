/*
 * Orders strings by case-insensitive comparison, so "apple" and "Apple" compare equal (zero).
 */
package com.garlazo.mirror.utils;

import java.util.Comparator;

public class CustomComparator implements Comparator<String> {
    @Override
    public int compare(String lhs, String rhs) {   
    	return lhs.compareToIgnoreCase(rhs);
    }
}
