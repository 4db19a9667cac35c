package app.gifmaker.model;

/**
 * Where a finished GIF is shared: saved, copied, sent through one of the named apps, or handed to
 * the system chooser (MORE).
 */
public enum ShareTarget {
    SAVE,
    FACEBOOK,
    INSTAGRAM,
    TWITTER,
    MESSAGE,
    MESSENGER,
    WHATSAPP,
    SNAPCHAT,
    MAIL,
    TUMBLR,
    TELEGRAM,
    DISCORD,
    COPY,
    MORE,
    AMTV
}
