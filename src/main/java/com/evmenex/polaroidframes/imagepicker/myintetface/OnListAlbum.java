/*
 * Callback that ListAlbumAdapter calls with the ImageModel of the photo that was tapped.
 */
package com.evmenex.polaroidframes.imagepicker.myintetface;

import com.evmenex.polaroidframes.imagepicker.model.ImageModel;

public interface OnListAlbum {
    void OnItemListAlbumClick(ImageModel item);
}
