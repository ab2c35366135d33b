package com.zalterix.webview;

import android.content.res.AssetManager;

import com.zalterix.app.NVContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Opens an asset in the device's language: NAME-LANG.SUFFIX when the app ships one, else
 * NAME.SUFFIX.
 */
public class AssetsLocalizationManager {
    private final NVContext context;
    private final String name;

    public AssetsLocalizationManager(NVContext context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Null when neither asset opens.
     */
    public InputStream getLocalAssetFileInputStream(String suffix) {
        AssetManager assets = context.getContext().getAssets();
        try {
            return assets.open(name + "-" + Locale.getDefault().getLanguage() + suffix);
        } catch (IOException e) {
            // no asset in this language
        }
        try {
            return assets.open(name + suffix);
        } catch (IOException e) {
            return null;
        }
    }
}
