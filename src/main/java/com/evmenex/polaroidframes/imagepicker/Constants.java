package com.evmenex.polaroidframes.imagepicker;

import java.util.Arrays;
import java.util.List;

/**
 * Any other casing, such as .Jpg, matches none of the endings in FORMAT_IMAGE.
 */
public class Constants {

    /**
     * File name endings that the picker accepts as images. The match is case-sensitive, so each
     * ending is listed in lower and upper case.
     */
    public static final List<String> FORMAT_IMAGE = Arrays.asList(
            ".jpg", ".jpeg", ".png", ".JPG", ".JPEG", ".PNG");
}
