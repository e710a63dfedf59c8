/*
 * Stateless formatter, exposed to Java as a static method through @JvmStatic.
 */
package com.garrilix.common.helper

/**
 * Title bar text of web pages.
 */
object TitleHelper {

    /** Longest title shown in full; longer ones are cut and end with "…". */
    private const val MAX_LENGTH = 12

    /**
     * The page title as shown in the title bar. A WebView reports the URL as title while a page
     * has none; such titles (and blank ones) show as empty.
     */
    @JvmStatic
    fun formatTitle(title: String): String {
        // Trimmed before every check, so surrounding spaces neither hide a URL prefix nor count
        // toward the length.
        val text = title.trim()
        if (text.isEmpty() || text.startsWith("http://") || text.startsWith("https://")
            || text.startsWith("file://") || text == "about:blank"
        ) {
            return ""
        }
        // Example: a 15-character title keeps its first 12 characters plus "…"; a title of exactly
        // 12 characters stays whole.
        return if (text.length > MAX_LENGTH) text.substring(0, MAX_LENGTH) + "…" else text
    }
}
