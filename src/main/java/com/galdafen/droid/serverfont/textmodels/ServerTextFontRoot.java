package com.galdafen.droid.serverfont.textmodels;

import java.util.ArrayList;
import java.util.List;

/**
 * The font list that the font server answers, as Gson reads it: the base address of the font
 * files and the font categories; each font's paths are relative to the base address.
 */
public class ServerTextFontRoot {
    private String assetBaseURL;
    private List<ServerTextFontCategory> serverTextFontCategories;

    public String getAssetBaseURL() {
        return assetBaseURL;
    }

    public List<ServerTextFontCategory> getServerTextFontCategories() {
        return serverTextFontCategories != null ? serverTextFontCategories : new ArrayList<>();
    }
}
