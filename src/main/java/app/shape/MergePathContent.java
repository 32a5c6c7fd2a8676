package app.shape;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath$Type;

import java.util.ArrayList;
import java.util.List;

import keyframes.AccountRemoteDataSource;
import keyframes.ShapeKeyframeAnimation;
import layers.BaseLayer;
import models.MergePathsModel;

/**
 * Builds one path from the animated shape and any simultaneous trim paths listed before it. The
 * result is cached until an animation reports a change.
 */
public final class MergePathContent implements PathContent, AccountRemoteDataSource {
    public final LottieDrawable drawable;
    public final Path path;
    public boolean pathDirty;
    public final PathMerger trimCollector;
    public final boolean merge;
    public final ShapeKeyframeAnimation trimPath;

    public MergePathContent(LottieDrawable drawable, BaseLayer layer, MergePathsModel model) {
        this.path = new Path();
        this.trimCollector = new PathMerger();
        this.merge = model.merge;
        this.drawable = drawable;
        this.trimPath = new ShapeKeyframeAnimation(model.shapePath.path);
        layer.addAnimation(this.trimPath);
        this.trimPath.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // Clearing the flag makes the next getPath call rebuild the path instead of returning the
        // cached one.
        this.pathDirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        List shapes = null;

        // Only trims of type SIMULTANEOUSLY are collected and subscribed to; other trims are
        // skipped. shapes stays null when no ShapeContent precedes this one.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = (Content) contentsBefore.get(i);
            if (content instanceof TrimPathContent && ((TrimPathContent) content).type == ShapeTrimPath$Type.SIMULTANEOUSLY) {
                TrimPathContent item = (TrimPathContent) content;
                this.trimCollector.trimPaths.add(item);
                item.addListener(this);
            } else if (content instanceof ShapeContent) {
                if (shapes == null) {
                    shapes = new ArrayList();
                }

                shapes.add((ShapeContent) content);
            }
        }

        this.trimPath.shapes = shapes;
    }

    @Override
    public final Path getPath() {
        if (this.pathDirty) {
            return this.path;
        } else {
            // Reset first so every branch below starts from an empty path.
            this.path.reset();
            // With merge set, the empty path is cached and returned.
            if (this.merge) {
                this.pathDirty = true;
                return this.path;
            } else {
                Object shapePath = this.trimPath.getValue();
                // With no value yet, the empty path is returned without caching, so the next call
                // tries again.
                if (shapePath == null) {
                    return this.path;
                } else {
                    this.path.set((Path) shapePath);
                    // Set after copying, so even-odd applies whatever fill type the source path
                    // had.
                    this.path.setFillType(Path.FillType.EVEN_ODD);
                    this.trimCollector.merge(this.path);
                    this.pathDirty = true;
                    return this.path;
                }
            }
        }
    }
}
