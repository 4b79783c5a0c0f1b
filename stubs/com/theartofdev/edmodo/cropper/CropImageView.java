// Small working replacement of Android-Image-Cropper's CropImageView (not served here): only the option enums the app passes.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { ON, OFF }

    public enum CropShape { RECTANGLE }
}
