// Stand-in for the JetpackMvvm library (not served here): only the members this app uses.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.view.LayoutInflater

/** The LayoutInflater of this context, or null when the context provides none. */
inline val Context.layoutInflater: LayoutInflater?
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
