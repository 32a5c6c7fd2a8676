package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke$LineCapType;
import com.airbnb.lottie.model.content.ShapeStroke$LineJoinType;

import keyframes.BaseKeyframeAnimation;
import keyframes.ColorKeyframeAnimation;
import keyframes.ValueCallbackKeyframeAnimation;
import layers.BaseLayer;
import models.StrokeModel;
import properties.LottieProperty;
import values.ValueCallback;

/**
 * A stroke drawn in one animated colour, with an optional colour filter supplied through a value
 * callback.
 */
public final class StrokeContent extends AuthRemoteDataSource {
    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation colorAnimation;
    public ValueCallbackKeyframeAnimation colorFilter;
    public final BaseLayer layer;
    @Override
    public String getName() {
        return this.name;
    }
    public StrokeContent(LottieDrawable drawable, BaseLayer layer, StrokeModel strokeModel) {
        // Cap and join are mapped from the model first because the superclass constructor takes
        // the paint types.
        super(drawable,
            layer,
            getCap(strokeModel.lineCap),
            getJoin(strokeModel.lineJoin),
            strokeModel.miterLimit,
            strokeModel.opacity,
            strokeModel.width,
            strokeModel.dashPattern,
            strokeModel.dashOffset);
        this.layer = layer;
        name = strokeModel.name;
        hidden = strokeModel.hidden;
        colorAnimation = strokeModel.color.createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    private static Paint.Join getJoin(ShapeStroke$LineJoinType type) {
        Paint.Join join;
        switch(type) {
            case MITER:
                join = Paint.Join.MITER;
                break;
            case ROUND:
                join = Paint.Join.ROUND;
                break;
            case BEVEL:
                join = Paint.Join.BEVEL;
                break;
            // Any other join type yields null.
            default:
                join = null;
        }

        return join;
    }

    private static Paint.Cap getCap(ShapeStroke$LineCapType type) {
        Paint.Cap cap;
        switch(type) {
            case BUTT:
                cap = Paint.Cap.BUTT;
                break;
            case ROUND:
                cap = Paint.Cap.ROUND;
                break;
            // Any cap other than BUTT or ROUND maps to SQUARE.
            default:
                cap = Paint.Cap.SQUARE;
        }

        return cap;
    }

    @Override
    public void addValueCallback(ValueCallback callback, Object property) {
        // The superclass sees every callback first. Only COLOR and COLOR_FILTER get extra handling
        // here.
        super.addValueCallback(callback, property);
        if (property == LottieProperty.COLOR) {
            this.colorAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            ValueCallbackKeyframeAnimation colorFilterAnimation = this.colorFilter;
            // An earlier filter animation is detached from the layer before it is replaced or
            // cleared.
            if (colorFilterAnimation != null) {
                this.layer.removeAnimation(colorFilterAnimation);
            }

            // A null callback drops the filter animation.
            if (callback == null) {
                this.colorFilter = null;
            } else {
                this.colorFilter = new ValueCallbackKeyframeAnimation(callback, null);
                this.colorFilter.addUpdateListener(this);
                this.layer.addAnimation(this.colorAnimation);
            }
        }

    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke sets no colour and draws nothing.
        if (this.hidden) {
            return;
        }

        // The colour is computed on every draw from the current keyframe's start and end values.
        int color = ((ColorKeyframeAnimation)this.colorAnimation).getIntValue(((ColorKeyframeAnimation)this.colorAnimation).getStartValue(), ((ColorKeyframeAnimation)this.colorAnimation).getEndValue());
        this.paint.setColor(color);
        ValueCallbackKeyframeAnimation filter = this.colorFilter;
        if (filter != null) {
            this.paint.setColorFilter((ColorFilter)filter.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
