// Stand-in for the JetpackMvvm library (not served here): only the members this app uses.
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

/**
 * The class of the view model a page declares as a type argument of its generic base, e.g.
 * `LoginViewModel` for `LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>`.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    // The library takes only the first type argument of the direct superclass; this stub searches
    // up the superclasses for the first argument extending ViewModel.
    return findTypeArgument(obj.javaClass, androidx.lifecycle.ViewModel::class.java) as VM
}

/**
 * Walks up from [clazz] and returns the first type argument of a generic superclass that is a
 * subclass of [bound]. Intermediate generic bases (e.g. a base that forwards its own VM/DB
 * parameters) are skipped because their arguments are type variables, not classes.
 */
fun findTypeArgument(clazz: Class<*>, bound: Class<*>): Class<*> {
    var current: Class<*>? = clazz
    while (current != null && current != Any::class.java) {
        val type = current.genericSuperclass
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                val raw = when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                }
                if (raw != null && bound.isAssignableFrom(raw)) {
                    return raw
                }
            }
        }
        current = current.superclass
    }
    throw IllegalStateException("${clazz.name} declares no type argument of type ${bound.name}")
}
