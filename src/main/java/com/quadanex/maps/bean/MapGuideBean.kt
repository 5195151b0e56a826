/*
 * Mutable holder pairing a guide text with an image resource and an id; toString prints only the
 * image and text.
 */
package com.quadanex.maps.bean

class MapGuideBean {

    var id = 0
    var mapText: String? = null
    var imageRes = 0

    override fun toString(): String {
        return "MapListBean{" +
                "picture=" + imageRes +
                ", mapText=" + mapText +
                '}'
    }
}
