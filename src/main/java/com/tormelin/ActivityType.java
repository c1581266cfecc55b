package com.tormelin;

/**
 * Kind of a reader screen, as reported by BaseActivity.getActivityType().
 */
public enum ActivityType {
    eye_strain, note_share, ro_chapter, epub_info, chm_viewer2, chm_index2, text_view, text_chapter,
    magazine, magazine_online, ndbtype1, ndbtype1_online, html_viewer, comic, cartoon_online,
    view_image, vip_image, vip_book_chapter, umd_cartoon_browser, image_browser, pdf_viewer, pdf_info
}
