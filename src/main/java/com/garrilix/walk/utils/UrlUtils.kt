/*
 * Tells web addresses from in-app links and pulls the key out of an in-app link; getInnerLinkKey
 * reuses isInnerLink, so web addresses give "".
 */
package com.garrilix.walk.utils

/**
 * Links of the home entries: a web address (http/https) opens in the web view; anything else is an
 * in-app link naming a screen or task by key, either bare ("flop") or with a scheme
 * ("app://flop?from=home"), the key alone or as a name's value ("app://page=chengyu", as the banners
 * tell their cards apart).
 */
object UrlUtils {

    @JvmStatic
    fun isInnerLink(url: String?): Boolean {
        if (url.isNullOrBlank()) {
            return false
        }
        val lower = url.trim().lowercase()
        return !lower.startsWith("http://") && !lower.startsWith("https://")
    }

    /** The key of an in-app link ("" for a web address or nothing). */
    @JvmStatic
    fun getInnerLinkKey(url: String?): String {
        if (!isInnerLink(url)) {
            return ""
        }
        var key = url!!.trim()
        val scheme = key.indexOf("://")
        if (scheme >= 0) {
            key = key.substring(scheme + 3)
        }
        val end = key.indexOfFirst { it == '?' || it == '/' || it == '#' }
        return (if (end >= 0) key.substring(0, end) else key).substringAfterLast('=')
    }
}
