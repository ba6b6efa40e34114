package com.syrotix.weixiamitv.date.adapter;

import android.content.Context;

/**
 * The numbers from minValue to maxValue, each written with format when one is given.
 */
public class NumberWheelAdapter extends ArrayWheelAdapter<String> {
    /** The year pickers count their years from 1950, which is what the one-bound form starts at. */
    private static final int FIRST_YEAR = 1950;

    public NumberWheelAdapter(Context context, int maxValue) {
        this(context, FIRST_YEAR, maxValue, null);
    }

    public NumberWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, numbers(minValue, maxValue, format));
    }

    private static String[] numbers(int minValue, int maxValue, String format) {
        String[] numbers = new String[maxValue - minValue + 1];
        for (int i = 0; i < numbers.length; i++)
            numbers[i] = format == null ? String.valueOf(minValue + i) : String.format(format, minValue + i);
        return numbers;
    }
}
