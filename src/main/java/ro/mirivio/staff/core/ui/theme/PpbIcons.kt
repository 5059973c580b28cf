/*
 * Maps semantic names to the app's own drawable resource ids so screens can refer to icons through
 * one object instead of naming R.drawable entries directly; members are plain vals with no state
 * or call order.
 */
package ro.mirivio.staff.core.ui.theme

import ro.mirivio.staff.R

/**
 * Registrul iconițelor aplicației Staff: id-uri `@DrawableRes` pentru
 * drawable-urile proprii ale aplicației.
 */
object PpbIcons {
    /**
     * Each value is an Int resource id generated from a drawable file name, so renaming or
     * deleting that file breaks compilation here rather than at runtime.
     */
    val cautare = R.drawable.ic_ppb_cautare
    val telefon = R.drawable.ic_ppb_telefon
    val adresa = R.drawable.ic_ppb_adresa
    val timp = R.drawable.ic_ppb_timp
    val confirma = R.drawable.ic_ppb_confirma
    val avertisment = R.drawable.ic_ppb_avertisment
    val eroare = R.drawable.ic_ppb_eroare
    val info = R.drawable.ic_ppb_info
    val actualizeaza = R.drawable.ic_ppb_actualizeaza
    val iesire = R.drawable.ic_ppb_iesire
    val live = R.drawable.ic_ppb_live
    val offline = R.drawable.ic_ppb_offline
    val pauza = R.drawable.ic_ppb_pauza
    val plus = R.drawable.ic_ppb_plus
    val minus = R.drawable.ic_ppb_minus
    val cos = R.drawable.ic_ppb_cos
    val nota = R.drawable.ic_ppb_nota
    val masa = R.drawable.ic_ppb_masa
    val bucatarie = R.drawable.ic_ppb_bucatarie
    val bar = R.drawable.ic_ppb_bar
    val livrare = R.drawable.ic_ppb_livrare
    val persoana = R.drawable.ic_ppb_persoana
    val card = R.drawable.ic_ppb_card
    val numerar = R.drawable.ic_ppb_numerar

    val editare = R.drawable.ic_ppb_editare

    val filtru = R.drawable.ic_ppb_filtru

    // Controale formulare/micro
    val bifa = R.drawable.ic_ppb_bifa
    val blocat = R.drawable.ic_ppb_blocat
    val chevron = R.drawable.ic_ppb_chevron
    /**
     * Selection controls come as separate drawable pairs, so the caller picks radio or radioActiv
     * (and likewise caseta or casetaActiv) by the control's state.
     */
    val radio = R.drawable.ic_ppb_radio // neselectat
    val radioActiv = R.drawable.ic_ppb_radio_activ // selectat
    val caseta = R.drawable.ic_ppb_caseta // nebifat
    val casetaActiv = R.drawable.ic_ppb_caseta_activ // bifat

    val pachet = R.drawable.ic_ppb_pachet
    val trimis = R.drawable.ic_ppb_trimis
    val notita = R.drawable.ic_ppb_notita

    val gunoi = R.drawable.ic_ppb_gunoi
}
