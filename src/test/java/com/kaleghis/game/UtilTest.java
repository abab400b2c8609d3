/*
 * Checks Util's colour blend and its clamped inverted range fraction.
 */
package com.kaleghis.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

	@Test
	public void colorTransitionMovesEachChannelOnItsOwn() {
		// The low byte goes from 0 to 0xff at 0.25, giving round(63.75) = 0x40; the third byte
		// goes from 0xff to 0, giving round(191.25) = 0xbf.
		assertEquals(0x40bf0040, Util.colorTransition(0x00ff0000, 0xff0000ff, 0.25f));
	}

	@Test
	public void invertedRangePercentIsOneAtFromZeroAtToAndClamped() {
		assertEquals(0.75f, Util.invertedRangePercent(2.5f, 2, 4), 1e-6);
		assertEquals(0.5f, Util.invertedRangePercent(2.2f, 2.4f, 2), 1e-6);
		assertEquals(1, Util.invertedRangePercent(0, 2, 4), 1e-6);
		assertEquals(0, Util.invertedRangePercent(9, 2, 4), 1e-6);
	}
}
