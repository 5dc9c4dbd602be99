/*
 * Inflates every layout the generated DataBinderMapperImpl knows, under the app theme. Each one
 * must give its own BindingImpl class with every view field filled. Layout names come from
 * R.layout's fields and are kept when the mapper returns a nonzero id for the tag "layout/NAME_0".
 * The count 77 pins how many there are, so adding or removing a binding layout means updating it.
 */
package com.jallenia.weather

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.csxc.safeweather.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    @Test
    fun everyMapperLayoutInflatesToItsBindingWithItsViewsBound() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val mapper = DataBinderMapperImpl()
        val layouts = R.layout::class.java.fields.map { it.name }.filter { mapper.getLayoutId("layout/${it}_0") != 0 }
        assertEquals(77, layouts.size)
        for (name in layouts) {
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, null, false)
            assertNotNull(name, binding)
            // The expected class is the layout name in camel case plus BindingImpl; for example,
            // "item_city_weather" gives "ItemCityWeatherBindingImpl".
            val impl = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(name, impl, binding.javaClass.simpleName)
            assertViewsBound(name, binding)
        }
    }

    /** Every public view field of the binding, and of the bindings of its includes, holds a view. */
    private fun assertViewsBound(layout: String, binding: ViewDataBinding) {
        // The walk goes from the Impl up each superclass and stops at ViewDataBinding, so fields
        // declared on any class in between are checked. A field holding an include's binding is
        // checked recursively, with "layout/field" as the path in the failure message.
        var type: Class<*> = binding.javaClass
        while (type != ViewDataBinding::class.java) {
            for (field in type.declaredFields.filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) }) {
                val value = field.get(binding)
                if (View::class.java.isAssignableFrom(field.type) || ViewDataBinding::class.java.isAssignableFrom(field.type)) {
                    assertNotNull("$layout: ${field.name}", value)
                }
                if (value is ViewDataBinding) assertViewsBound("$layout/${field.name}", value)
            }
            type = type.superclass
        }
    }
}
