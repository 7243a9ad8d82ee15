/*
 * Subclasses AndroidX FileProvider without overriding anything, so all of its behavior is
 * inherited.
 */
package com.callevo.wastepaper;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
