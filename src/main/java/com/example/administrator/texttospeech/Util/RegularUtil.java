package com.example.administrator.texttospeech.Util;

/**
 * The password rule: letters and digits only.
 */
public class RegularUtil {
    public static boolean isENG_NUM(String text) {
        return text != null && text.matches("[A-Za-z0-9]+");
    }
}
