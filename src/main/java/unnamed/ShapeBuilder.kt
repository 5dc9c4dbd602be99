/*
 * Builds GradientDrawable backgrounds for views from mutable, chainable settings, which are either
 * set one by one or copied in bulk from ShapeAttributes by applyAttributes. setBackground is the
 * final step. It builds either a single drawable or, when state colors are enabled, a
 * StateListDrawable with pressed, disabled and default entries, each made by createDrawable.
 * createDrawable runs a fixed sequence of apply steps on one GradientDrawable. The value -1 in the
 * color, stroke and size fields means unset, and it decides whether a solid fill or a gradient is
 * used. The builder keeps its settings between calls, so one instance can style several views.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.core.view.ViewCompat

class ShapeBuilder {

    // 基础属性
    private var shape: ShapeType = ShapeType.RECTANGLE
    /**
     * -1 means no fixed size; applySize calls setSize only when width or height is positive.
     */
    private var width: Int = -1
    private var height: Int = -1

    // 圆角
    private var cornerRadius: Float = 0f
    /**
     * The per-corner radii are used only when cornerRadius is 0 and the shape is a rectangle.
     */
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f

    // 颜色
    private var solidColor: Int = -1

    // 描边
    private var strokeWidth: Int = -1
    /**
     * Used only when strokeWidth is 0 or more; strokeWidth starts at -1, which skips the stroke
     * entirely.
     */
    private var strokeColor: Int = -1
    private var dashWidth: Float = 0f
    private var dashGap: Float = 0f


    // 渐变相关属性
    private var startColor: Int = -1
    /**
     * A centerColor of -1 gives a two-color gradient; any other value is added as the middle stop.
     */
    private var centerColor: Int = -1
    /**
     * When startColor and endColor are both -1 there is no gradient. Because -1 is the ARGB value
     * of opaque white (0xFFFFFFFF), a white end color cannot be told apart from an unset one.
     */
    private var endColor: Int = -1
    private var gradientType: GradientType = GradientType.LINEAR
    private var gradientAngle: GradientOrientation = GradientOrientation.LEFT_RIGHT
    /**
     * Read only for RADIAL gradients, where it is converted to float.
     */
    private var gradientRadius: Int = 0
    /**
     * Passed to setUseLevel only when a gradient is in use.
     */
    private var useLevel: Boolean = false
    /**
     * A center of (0, 0) leaves the drawable's own gradient center untouched.
     */
    private var gradientCenterX: Float = 0f
    private var gradientCenterY: Float = 0f



    // 颜色选择器
    private var stateColorEnabled = false
    /**
     * These three default to 0, which is fully transparent, and are applied only when
     * stateColorEnabled is true.
     */
    private var enabledColor = 0
    private var disabledColor = 0
    private var pressedColor = 0

    /**
     * Each setter stores one value and returns this, so calls can be chained; nothing is built
     * until setBackground.
     */
    fun setShape(shapeType: ShapeType): ShapeBuilder {
        shape = shapeType
        return this
    }

    fun setWidth(width: Int): ShapeBuilder {
        this.width = width
        return this
    }

    fun setHeight(height: Int): ShapeBuilder {
        this.height = height
        return this
    }

    fun setCornerRadius(cornerRadius: Float): ShapeBuilder {
        this.cornerRadius = cornerRadius
        return this
    }

    fun setTopLeftRadius(topLeftRadius: Float): ShapeBuilder {
        this.topLeftRadius = topLeftRadius
        return this
    }

    fun setTopRightRadius(topRightRadius: Float): ShapeBuilder {
        this.topRightRadius = topRightRadius
        return this
    }

    fun setBottomRightRadius(bottomRightRadius: Float): ShapeBuilder {
        this.bottomRightRadius = bottomRightRadius
        return this
    }

    fun setBottomLeftRadius(bottomLeftRadius: Float): ShapeBuilder {
        this.bottomLeftRadius = bottomLeftRadius
        return this
    }

    fun setSolidColor(solidColor: Int): ShapeBuilder {
        this.solidColor = solidColor
        return this
    }

    fun setStrokeWidth(strokeWidth: Int): ShapeBuilder {
        this.strokeWidth = strokeWidth
        return this
    }

    fun setStrokeColor(strokeColor: Int): ShapeBuilder {
        this.strokeColor = strokeColor
        return this
    }

    fun setDashWidth(dashWidth: Float): ShapeBuilder {
        this.dashWidth = dashWidth
        return this
    }

    fun setDashGap(dashGap: Float): ShapeBuilder {
        this.dashGap = dashGap
        return this
    }


    fun setStartColor(startColor: Int): ShapeBuilder {
        this.startColor = startColor
        return this
    }

    fun setCenterColor(centerColor: Int): ShapeBuilder {
        this.centerColor = centerColor
        return this
    }

    fun setEndColor(endColor: Int): ShapeBuilder {
        this.endColor = endColor
        return this
    }

    fun setGradientType(gradientType: GradientType): ShapeBuilder {
        this.gradientType = gradientType
        return this
    }

    fun setGradientAngle(shapeGradientAngle: GradientOrientation): ShapeBuilder {
        gradientAngle = shapeGradientAngle
        return this
    }

    fun setGradientRadius(gradientRadius: Int): ShapeBuilder {
        this.gradientRadius = gradientRadius
        return this
    }

    fun setUseLevel(useLevel: Boolean): ShapeBuilder {
        this.useLevel = useLevel
        return this
    }

    fun setGradientCenterX(gradientCenterX: Float): ShapeBuilder {
        this.gradientCenterX = gradientCenterX
        return this
    }

    fun setGradientCenterY(gradientCenterY: Float): ShapeBuilder {
        this.gradientCenterY = gradientCenterY
        return this
    }



    fun setStateColorEnabled(stateColorEnabled: Boolean): ShapeBuilder {
        this.stateColorEnabled = stateColorEnabled
        return this
    }

    fun setEnabledColor(enabledColor: Int): ShapeBuilder {
        this.enabledColor = enabledColor
        return this
    }

    fun setDisabledColor(disabledColor: Int): ShapeBuilder {
        this.disabledColor = disabledColor
        return this
    }

    fun setPressedColor(pressedColor: Int): ShapeBuilder {
        this.pressedColor = pressedColor
        return this
    }




    /**
     * 应用属性到视图，指定背景色
     *
     * @param targetView 目标视图
     * @param attributeSetData 属性数据
     */
    fun applyAttributes(targetView: View, attributeSetData: ShapeAttributes) {
        // Every field of the builder is overwritten here, so settings from an earlier use of this
        // instance do not carry into the new background. The three enum values are converted with
        // their fromValue functions.
        setShape(ShapeType.fromValue(attributeSetData.shapeValue))
            .setCornerRadius(attributeSetData.cornerRadius)
            .setTopLeftRadius(attributeSetData.topLeftRadius)
            .setTopRightRadius(attributeSetData.topRightRadius)
            .setBottomRightRadius(attributeSetData.bottomRightRadius)
            .setBottomLeftRadius(attributeSetData.bottomLeftRadius)
            .setSolidColor(attributeSetData.solidColor)
            .setStrokeColor(attributeSetData.strokeColor)
            .setStrokeWidth(attributeSetData.strokeWidth)
            .setDashWidth(attributeSetData.dashWidth)
            .setDashGap(attributeSetData.dashGap)
            .setStateColorEnabled(attributeSetData.stateColorEnabled)
            .setEnabledColor(attributeSetData.enabledColor)
            .setPressedColor(attributeSetData.pressedColor)
            .setDisabledColor(attributeSetData.disabledColor)
            .setWidth(attributeSetData.width)
            .setHeight(attributeSetData.height)
            .setGradientType(GradientType.fromValue(attributeSetData.gradientType))
            .setGradientAngle(GradientOrientation.fromValue(attributeSetData.gradientAngle))
            .setGradientRadius(attributeSetData.gradientRadius)
            .setUseLevel(attributeSetData.useLevel)
            .setGradientCenterX(attributeSetData.gradientCenterX)
            .setGradientCenterY(attributeSetData.gradientCenterY)
            .setStartColor(attributeSetData.startColor)
            .setCenterColor(attributeSetData.centerColor)
            .setEndColor(attributeSetData.endColor)
            .setBackground(targetView)

    }

    /**
     * 设置背景颜色选择器
     *
     * @param view 目标视图
     */
    fun setBackground(view: View?) {
        // A null view is ignored and nothing is built.
        if (view == null) {
            return
        }

        // The plain drawable is built with key 0, which applyStateColor treats as no state
        // override.
        val drawable: Drawable? = if (stateColorEnabled) {
            // 创建 StateListDrawable
            createStateList()
        } else {

            // 创建普通 GradientDrawable
            createDrawable(0) //传0为正常状态
        }

        // 设置背景
        ViewCompat.setBackground(view,drawable)
    }

    /**
     * 创建 StateListDrawable，包含不同状态下的背景
     */
    private fun createStateList(): StateListDrawable {
        // StateListDrawable uses the first entry whose state set matches the view, so the order of
        // the addState calls is the priority order.
        val stateListDrawable = StateListDrawable()

        // 自定义状态优先级
        stateListDrawable.addState(
            // 按下状态优先级最高
            intArrayOf(
                android.R.attr.state_pressed,       // 按压状态
                android.R.attr.state_enabled        // 启用状态
            ),
            createDrawable(android.R.attr.state_pressed) // 按压状态
        )

        // A negative attribute id requires that state to be absent, so this entry matches any view
        // that is not enabled, whether pressed or not. The same negated id is the key that
        // applyStateColor maps to disabledColor.
        stateListDrawable.addState(
            intArrayOf(
                -android.R.attr.state_enabled    // 禁用状态
            ),
            createDrawable(-android.R.attr.state_enabled) // 禁用状态
        )

        // The empty state set matches every view, so it must stay last or it would shadow the
        // entries after it. It is built with the state_enabled key so that it gets enabledColor.
        stateListDrawable.addState(
            // 默认状态作为最低优先级，实际为正常状态也就是无状态
            intArrayOf(),
            createDrawable(android.R.attr.state_enabled) // 正常状态
        )


        return stateListDrawable
    }

    /**
     * 创建单个 GradientDrawable，用于特定状态
     *
     * @param state 按钮的状态（正常、按下、禁用）
     * @return GradientDrawable
     */
    private fun createDrawable(state: Int): GradientDrawable {
        // Each call makes a new GradientDrawable, so the three state entries never share one
        // instance.
        val drawable = GradientDrawable()

        // Order matters here. The gradient and the solid fill exclude each other through their -1
        // checks, and applyStateColor runs last so its color is the final fill set on the
        // drawable.
        applyShape(drawable)
        applyGradient(drawable)
        applySolidColor(drawable)
        applyStroke(drawable)
        applyCornerRadii(drawable)
        applySize(drawable)
        applyStateColor(drawable, state)




        return drawable
    }


    /**
     * 应用形状
     *
     * @param drawable GradientDrawable
     */
    private fun applyShape(drawable: GradientDrawable) {
        // Shape values other than these four leave the drawable's shape as it is.
        when (shape) {
            ShapeType.RECTANGLE -> drawable.setShape(GradientDrawable.RECTANGLE)

            ShapeType.OVAL -> drawable.setShape(GradientDrawable.OVAL)

            ShapeType.LINE -> drawable.setShape(GradientDrawable.LINE)

            ShapeType.RING -> drawable.setShape(GradientDrawable.RING)

            else -> {}
        }
    }

    /**
     * 应用固定宽高
     *
     * @param drawable GradientDrawable
     */
    private fun applySize(drawable: GradientDrawable) {
        // One positive dimension is enough to trigger setSize, and the other is passed as is; for
        // example, width 100 and height -1 calls setSize(100, -1).
        if (width > 0 || height > 0) {
            drawable.setSize(width, height)
        }
    }

    /**
     * 应用圆角
     *
     * @param drawable GradientDrawable
     */
    private fun applyCornerRadii(drawable: GradientDrawable) {
        // Radii apply only to rectangles; for every other shape all radius fields are ignored.
        if (shape == ShapeType.RECTANGLE) {
            // A nonzero uniform radius takes precedence over the four corner values.
            if (cornerRadius != 0f) {
                drawable.setCornerRadius(cornerRadius)
            } else if (topLeftRadius != 0f || topRightRadius != 0f || bottomRightRadius != 0f || bottomLeftRadius != 0f
            ) {
                // GradientDrawable takes an x,y pair per corner in the order top-left, top-right,
                // bottom-right, bottom-left; topLeftRadius 8 on its own gives [8, 8, 0, 0, 0, 0,
                // 0, 0].
                drawable.setCornerRadii(floatArrayOf(
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius
                    )
                )
            }
        }
    }

    /**
     * 应用描边
     *
     * @param drawable GradientDrawable
     */
    private fun applyStroke(drawable: GradientDrawable) {
        // A width of 0 still calls setStroke; only a negative width, such as the default -1, skips
        // it.
        if (strokeWidth >= 0) {
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
        }
    }

    /**
     * 应用纯色的背景
     */
    private fun applySolidColor(drawable: GradientDrawable) {
        // This is the exact complement of the check in applyGradient, so the solid color is used
        // only when neither gradient end is set. It is applied even when solidColor is still -1,
        // which gives opaque white.
        if (startColor == -1 && endColor == -1) {
            drawable.setColor(solidColor)
        }
    }



    /**
     * 应用渐变色
     *
     * @param drawable GradientDrawable
     */
    private fun applyGradient(drawable: GradientDrawable) {
        // One set end is enough to start a gradient; the other end, if still -1, enters the array
        // as the color -1.
        if (startColor != -1 || endColor != -1) {
            if (centerColor == -1) {
                drawable.colors = intArrayOf(startColor, endColor)
            } else {
                drawable.colors = intArrayOf(startColor, centerColor, endColor)
            }

            // Only LINEAR reads gradientAngle and only RADIAL reads gradientRadius; any other type
            // leaves the drawable's gradient type unchanged.
            when (gradientType) {
                GradientType.LINEAR -> {
                    drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                    drawable.orientation = toOrientation(gradientAngle)
                }

                GradientType.RADIAL -> {
                    drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
                    drawable.gradientRadius = gradientRadius.toFloat()
                }

                GradientType.SWEEP -> {
                    drawable.gradientType = GradientDrawable.SWEEP_GRADIENT
                }

                else -> {}
            }

            // 设置渐变中心点
            if (gradientCenterX != 0f || gradientCenterY != 0f) {
                drawable.setGradientCenter(gradientCenterX, gradientCenterY)
            }

            // 设置 Level 相关配置
            drawable.setUseLevel(useLevel)
        }
    }

    /**
     * 将 GradientOrientation 转换到对应的 Drawable Gradient Orientation
     */
    private fun toOrientation(gradientAngle: GradientOrientation): GradientDrawable.Orientation = when (gradientAngle) {
            // Maps each GradientOrientation value to the platform constant of the same name.
            // Because this when is an expression with no else, adding a value to the enum stops
            // compilation until a branch is added.
            GradientOrientation.TOP_BOTTOM -> GradientDrawable.Orientation.TOP_BOTTOM
            GradientOrientation.TR_BL -> GradientDrawable.Orientation.TR_BL
            GradientOrientation.RIGHT_LEFT -> GradientDrawable.Orientation.RIGHT_LEFT
            GradientOrientation.BR_TL -> GradientDrawable.Orientation.BR_TL
            GradientOrientation.BOTTOM_TOP -> GradientDrawable.Orientation.BOTTOM_TOP
            GradientOrientation.BL_TR -> GradientDrawable.Orientation.BL_TR
            GradientOrientation.LEFT_RIGHT -> GradientDrawable.Orientation.LEFT_RIGHT
            GradientOrientation.TL_BR -> GradientDrawable.Orientation.TL_BR
        }

    /**
     * Runs last for each drawable, so its setColor call is the final fill set on that drawable.
     */
    private fun applyStateColor(drawable: GradientDrawable, state: Int) {
        // 未开启状态颜色或传入0（普通状态）时不处理
        if (!stateColorEnabled || state == 0) {
            return
        }

        // Matches the three keys that createStateList passes; any other nonzero key keeps the
        // colors set by the earlier steps.
        when (state) {
            android.R.attr.state_pressed -> {
                drawable.setColor(pressedColor)
            }

            android.R.attr.state_enabled -> {
                drawable.setColor(enabledColor)
            }

            -android.R.attr.state_enabled -> {
                drawable.setColor(disabledColor)
            }
        }
    }


}
