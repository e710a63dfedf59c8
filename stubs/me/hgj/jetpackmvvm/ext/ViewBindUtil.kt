// Stand-in for the JetpackMvvm library (not served here): only the members this app uses.
package me.hgj.jetpackmvvm.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * Inflates the binding this page declares as a type argument of its generic base, through the
 * binding class's static `inflate(LayoutInflater, ViewGroup, boolean)`.
 */
@Suppress("UNCHECKED_CAST")
fun <DB : ViewDataBinding> Any.inflateBindingWithGeneric(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): DB {
    val bindingClass = findTypeArgument(javaClass, ViewDataBinding::class.java)
    val inflate = bindingClass.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )
    return inflate.invoke(null, layoutInflater, parent, attachToParent) as DB
}
