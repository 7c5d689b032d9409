package app.contents

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.reader.hilt.ProviderFactory
import kotlin.reflect.KClass

/** Reads a Parcelable argument with the typed getter where the platform has it. */
internal inline fun <reified T : Parcelable> Bundle.extract(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java) else @Suppress("DEPRECATION") getParcelable(key)

/** Builds the fragment's dependency of the given type through its provider factory. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> ContentsFragment.injectDependency(type: KClass<T>): T = type.java.cast(ProviderFactory(1, this).invoke()) as T
