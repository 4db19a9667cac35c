// Stand-in for a minified helper class that the minifier filled with unrelated top-level functions
// of several libraries (Kotlin reflection's annotation reading, animator end listeners): each
// function does the work of the library function it stands for.
package com.google.android.gms.internal.measurement

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import visitors.AnnotationVisitor

object X1_2 {
    /**
     * Hands every argument of [annotation] (an instance of [annotationType]) to [visitor] by its
     * name, then ends the visit; arguments that cannot be read are left out.
     */
    @JvmStatic
    fun u(visitor: AnnotationVisitor, annotation: Annotation, annotationType: Class<*>) {
        for (method in annotationType.declaredMethods) {
            if (method.parameterCount != 0) continue
            val value = try {
                method.isAccessible = true
                method.invoke(annotation)
            } catch (e: ReflectiveOperationException) {
                continue
            }
            visitor.visit(method.name, value)
        }
        visitor.visitEnd()
    }

    /** Runs [onEnd] when [animator] ends; returns the listener that was added. */
    @JvmStatic
    fun c(animator: Animator, onEnd: (Animator) -> Unit): Animator.AnimatorListener {
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = onEnd(animation)
        }
        animator.addListener(listener)
        return listener
    }

    /** Sets a listener on [animator] that runs [onEnd] when its animation ends. */
    @JvmStatic
    fun w(animator: ViewPropertyAnimator, onEnd: (Animator) -> Unit): ViewPropertyAnimator =
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = onEnd(animation)
        })

    /** [path] encoded for SQLite ordering (Firestore's EncodedPath.encode). */
    @JvmStatic
    fun g(path: model.ResourcePath): String = local.EncodedPath.encode(path)

    /**
     * The class [classId] as [module] sees it (findNonGenericClassAcrossDependencies): one a package
     * fragment of the module holds, else [notFoundClasses]' placeholder for it.
     */
    @JvmStatic
    fun k(module: impl.ModuleEntity, classId: names.ClassId, notFoundClasses: com.google.firebase.messaging.u_2): descriptors.ClassEntity {
        val simpleName = classId.relativeClassName.asString()
        val view = module.packageView(names.FqName(classId.packageFqName.asString())) as impl.PackageView
        return view.fragments.filterIsInstance<descriptors.ClassEntity>().firstOrNull { it.name.asString() == simpleName }
            ?: notFoundClasses.getClass(classId)
    }
}
