/*
 * Draws random integers between two bounds from one shared Random, and tests whether a text parses
 * as a base-ten int.
 */
package me.talvatec.superluckyblock.utils;

import java.util.Random;

public class CalculationUtils {

	private Random random = new Random();

	// Both min and max can come out.
	public int getRandomNumber(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public boolean isInteger(String text) {
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
