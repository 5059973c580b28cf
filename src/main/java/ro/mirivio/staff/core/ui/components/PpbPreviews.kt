package ro.mirivio.staff.core.ui.components

/** Marchează previzualizările componentelor Ppb (biblioteca de previzualizare nu e în build). */
annotation class PpbPreviews
