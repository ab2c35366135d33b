package com.digits.sdk.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the Digits SDK's country button: the selected country and its calling code.
 */
public class CountryListSpinner extends Button {
    private int countryCode = 1;

    public CountryListSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+" + countryCode);
    }

    void setSelectedForCountry(String countryName, int code) {
        countryCode = code;
        setText(countryName + " +" + code);
    }

    int getCountryCode() {
        return countryCode;
    }
}
