/*
 * Callback that AlbumAdapter calls with the position of the album row that was tapped.
 */
package com.evmenex.polaroidframes.imagepicker.myintetface;

public interface OnAlbum {
    void OnItemAlbumClick(int position);
}
