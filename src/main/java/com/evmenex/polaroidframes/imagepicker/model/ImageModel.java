package com.evmenex.polaroidframes.imagepicker.model;

/**
 * One picker entry: an album (pathFile is its first photo, pathFolder its folder) or a photo
 * (pathFile and pathFolder both hold the photo's path). id is set when the photo is selected.
 */
public class ImageModel {
    private final String name;
    private final String pathFile;
    private final String pathFolder;
    private int id;

    /**
     * An album passes its first photo and its folder; a photo passes its own path as both.
     */
    public ImageModel(String name, String pathFile, String pathFolder) {
        this.name = name;
        this.pathFile = pathFile;
        this.pathFolder = pathFolder;
    }

    public String getName() {
        return name;
    }

    public String getPathFile() {
        return pathFile;
    }

    public String getPathFolder() {
        return pathFolder;
    }

    /**
     * Entries that are never selected keep the default 0.
     */
    public void setId(int id) {
        this.id = id;
    }
}
