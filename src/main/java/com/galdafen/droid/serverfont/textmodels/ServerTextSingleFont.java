package com.galdafen.droid.serverfont.textmodels;

/** One font of the font server's list: its name and id, and the paths of its file and thumbnail. */
public class ServerTextSingleFont {
    private String fontName;
    private String fontId;
    private String fontPath;
    private String fontThumpPath;

    public String getFontName() {
        return fontName;
    }

    public String getFontId() {
        return fontId;
    }

    public String getFontPath() {
        return fontPath;
    }

    public String getFontThumpPath() {
        return fontThumpPath;
    }
}
