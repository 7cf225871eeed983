package com.pelvonor.MehndiDesigns.model;

import java.io.Serializable;

/**
 * One picture: its file name or URL, its liked state ("true" or "false") and its category. It is
 * Serializable because lists of it travel in Bundles.
 */
public class ImagesModel implements Serializable {
    private String image;
    private String like;
    private String category;

    public ImagesModel(String image, String like, String category) {
        this.image = image;
        this.like = like;
        this.category = category;
    }

    public String getImage() {
        return image;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getCategory() {
        return category;
    }
}
