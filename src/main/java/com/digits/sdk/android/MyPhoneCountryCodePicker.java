package com.digits.sdk.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * The app's country calling code picker for the phone sign-up screen, shown as "+CODE"; a tap
 * lists the countries. It starts on the device's country when listed. It sits in the Digits
 * package to set the Digits screen's own country button.
 */
public class MyPhoneCountryCodePicker extends TextView implements View.OnClickListener {
    static final String[][] COUNTRIES = {
            {"US", "1"}, {"CA", "1"}, {"GB", "44"}, {"DE", "49"}, {"FR", "33"}, {"ES", "34"}, {"IT", "39"},
            {"BR", "55"}, {"MX", "52"}, {"IN", "91"}, {"CN", "86"}, {"JP", "81"}, {"KR", "82"}, {"AU", "61"},
    };

    private int selected;

    public MyPhoneCountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        String country = Locale.getDefault().getCountry();
        for (int i = 0; i < COUNTRIES.length; i++) {
            if (COUNTRIES[i][0].equals(country)) {
                selected = i;
                break;
            }
        }
        select(selected);
        setOnClickListener(this);
    }

    private void select(int index) {
        selected = index;
        setText("+" + COUNTRIES[index][1]);
    }

    private static String countryName(int index) {
        return new Locale("", COUNTRIES[index][0]).getDisplayCountry();
    }

    public int getCountryCode() {
        return Integer.parseInt(COUNTRIES[selected][1]);
    }

    /**
     * Sets the Digits screen's country button to the country picked here.
     */
    public void sync(CountryListSpinner spinner) {
        spinner.setSelectedForCountry(countryName(selected), getCountryCode());
    }

    @Override
    public void onClick(View v) {
        String[] items = new String[COUNTRIES.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = countryName(i) + " +" + COUNTRIES[i][1];
        }
        new AlertDialog.Builder(getContext()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                select(which);
            }
        }).show();
    }
}
