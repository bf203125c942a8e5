package com.peldabex.removeunwantedobjectphotoeraser;

public class Blue_Bells_Utils2 {
    /** True while a photo picked from the gallery is being worked on, false on My Creation. */
    public static boolean creat;
}
