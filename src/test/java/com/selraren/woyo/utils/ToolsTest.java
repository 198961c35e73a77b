/*
 * Fixes Tools' time format as month/day-hour:minute in the default time zone, and checks that
 * randomInt returns both of its bounds.
 */
package com.selraren.woyo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The display and number rules of Tools. */
public class ToolsTest {

    @Test
    public void timeStringShowsMonthAndDay() {
        long time = new GregorianCalendar(2026, Calendar.MARCH, 9, 14, 5).getTimeInMillis();
        assertEquals("03/09-14:05", Tools.getTimeString(time));
    }

    @Test
    public void randomIntReachesBothEndsOfItsRange() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            int n = Tools.randomInt(0, 1);
            assertTrue(n == 0 || n == 1);
            seen.add(n);
        }
        // Seeing both 0 and 1 shows that the upper bound is inclusive.
        assertEquals(2, seen.size());
    }
}
