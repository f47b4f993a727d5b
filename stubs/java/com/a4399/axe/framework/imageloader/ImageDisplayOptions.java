package com.a4399.axe.framework.imageloader;

/**
 * Stand-in for the axe framework's display options: the placeholder colour only.
 */
public class ImageDisplayOptions {

    int placeholder;

    public static class Builder {
        private final ImageDisplayOptions options = new ImageDisplayOptions();

        public Builder placeholder(int colour) {
            options.placeholder = colour;
            return this;
        }

        public ImageDisplayOptions build() {
            return options;
        }
    }
}
