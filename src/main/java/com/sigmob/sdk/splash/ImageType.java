/*
 * Image types of a splash material, as sent in material_type and read from image_type.
 */
package com.sigmob.sdk.splash;

public enum ImageType {
    ImageTypeJPEG(1), ImageTypePNG(2), ImageTypeGIF(3), SMImageTypeWEBP(4);

    private final int value;

    ImageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
