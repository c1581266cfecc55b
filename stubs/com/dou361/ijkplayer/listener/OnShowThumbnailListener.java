/* Stand-in for the outside video player library dou361 ijkplayer, written from its callers. */
package com.dou361.ijkplayer.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView thumbnail);
}
