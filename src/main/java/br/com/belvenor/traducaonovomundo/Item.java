package br.com.belvenor.traducaonovomundo;

import android.graphics.Bitmap;

/**
 * One grid cell: an image with its title below.
 */
public class Item {
    Bitmap image;
    String title;

    public Item(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
