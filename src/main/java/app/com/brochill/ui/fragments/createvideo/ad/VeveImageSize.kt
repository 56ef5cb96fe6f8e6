/*
 * Lists supported square image sizes, each pairing an "NxN" label with its side length, as X48
 * pairs "48x48" with 48. The sizes are unevenly spaced.
 */
package app.com.brochill.ui.fragments.createvideo.ad

enum class VeveImageSize(val sizeString: String, val size: Int) {
    X16("16x16", 16),
    X18("18x18", 18),
    X24("24x24", 24),
    X36("36x36", 36),
    X48("48x48", 48),
    X60("60x60", 60),
    X72("72x72", 72),
    X96("96x96", 96),
    X99("99x99", 99),
    X111("111x111", 111),
    X128("128x128", 128),
    X144("144x144", 144),
    X155("155x155", 155),
    X165("165x165", 165),
    X192("192x192", 192),
    X200("200x200", 200),
    X256("256x256", 256),
    X272("272x272", 272),
    X300("300x300", 300),
    X350("350x350", 350),
    X400("400x400", 400),
}
