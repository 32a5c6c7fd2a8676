package app.shape;

import com.airbnb.lottie.model.content.ShapeTrimPath$Type;

import java.util.ArrayList;
import java.util.List;

import keyframes.AccountRemoteDataSource;
import keyframes.FloatKeyframeAnimation;
import layers.BaseLayer;
import models.TrimPathModel;

/**
 * Holds the start, end and offset animations of one trim. It relays a change in any of them to
 * every registered listener.
 */
public final class TrimPathContent implements Content, AccountRemoteDataSource {
    public final ShapeTrimPath$Type type;
    public final boolean hidden;
    public final ArrayList listeners;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;

    public TrimPathContent(BaseLayer layer, TrimPathModel trimPath) {
        super();
        this.listeners = new ArrayList();
        this.hidden = trimPath.hidden;
        this.type = trimPath.type;
        this.start = (FloatKeyframeAnimation)trimPath.start.createAnimation();
        this.end = (FloatKeyframeAnimation)trimPath.end.createAnimation();
        this.offset = (FloatKeyframeAnimation)trimPath.offset.createAnimation();
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);
        // All three animations report to this object, so a change in any one reaches every
        // listener.
        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice.
     */
    public final void addListener(AccountRemoteDataSource listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onValueChanged() {
        // Listeners are called in the order they were added.
        for (int i = 0; i < this.listeners.size(); ++i) {
            AccountRemoteDataSource listener = (AccountRemoteDataSource)this.listeners.get(i);
            listener.onValueChanged();
        }

    }

    /**
     * A trim draws nothing itself, so neighbouring contents are ignored.
     */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
    }
}
