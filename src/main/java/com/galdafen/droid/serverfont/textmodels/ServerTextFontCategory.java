package com.galdafen.droid.serverfont.textmodels;

import java.util.ArrayList;
import java.util.List;

/** One category of the font server's list: its name and its fonts. */
public class ServerTextFontCategory {
    private String categoryName;
    private List<ServerTextSingleFont> serverTextSingleFonts;

    public String getCategoryName() {
        return categoryName;
    }

    public List<ServerTextSingleFont> getServerTextSingleFonts() {
        return serverTextSingleFonts != null ? serverTextSingleFonts : new ArrayList<>();
    }
}
