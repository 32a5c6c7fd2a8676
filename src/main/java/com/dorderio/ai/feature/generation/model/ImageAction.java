/*
 * Lists two image actions, Share and Download, each carrying a short label, a full label and an
 * icon as Android resource ids exposed through getters.
 */
package com.dorderio.ai.feature.generation.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.resources.Drawables;
import app.resources.Strings;

public enum ImageAction {
    Share(Strings.share, Strings.share_image, Drawables.ic_share),
    Download(Strings.download, Strings.download_image, Drawables.ic_download);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The ids come from the Strings and Drawables resource classes and are fixed per constant at
     * declaration.
     */
    private final int shortLabel;
    private final int label;
    private final int icon;

    ImageAction(int shortLabel, int label, int icon) {
        this.shortLabel = shortLabel;
        this.label = label;
        this.icon = icon;
    }

    public final int getShortLabel() {
        return this.shortLabel;
    }

    public final int getLabel() {
        return this.label;
    }

    public final int getIcon() {
        return this.icon;
    }
}
