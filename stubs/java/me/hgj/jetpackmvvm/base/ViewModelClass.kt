// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.base

import java.lang.reflect.ParameterizedType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The view-model class a screen declares as the first type argument of its generic base class,
 * e.g. LoginVM for `LoginActivity : BaseActivity<LoginVM, ActivityLoginBinding>`. The nearest
 * superclass that names a concrete BaseViewModel class wins.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : BaseViewModel> viewModelClassOf(screen: Any): Class<VM> {
    // Walks all superclasses, skipping other type arguments; the library takes the direct
    // superclass's first type argument as is.
    var type: Class<*>? = screen.javaClass
    while (type != null && type != Any::class.java) {
        val superType = type.genericSuperclass
        if (superType is ParameterizedType) {
            val vmClass = superType.actualTypeArguments
                .map { if (it is ParameterizedType) it.rawType else it }
                .firstOrNull { it is Class<*> && BaseViewModel::class.java.isAssignableFrom(it) }
            if (vmClass != null) return vmClass as Class<VM>
        }
        type = type.superclass
    }
    throw IllegalStateException("${screen.javaClass.name} names no BaseViewModel class as a type argument")
}
