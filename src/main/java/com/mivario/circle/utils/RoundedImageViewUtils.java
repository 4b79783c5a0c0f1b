/*
 * Builds a Picasso transformation that clips loaded images to an oval, which is a circle for
 * square images.
 */
package com.mivario.circle.utils;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

public class RoundedImageViewUtils {
    public static Transformation getTransformation() {
        return new RoundedTransformationBuilder()
                .oval(true)
                .build();
    }
}
