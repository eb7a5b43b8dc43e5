package com.evvanor.gym.bean;

import java.io.Serializable;

/**
 * One picture for PreviewGalleryActivity; the list travels as the "photoList" extra.
 */
public class LookImageBean implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
