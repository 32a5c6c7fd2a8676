/*
 * Profile actions that ask for confirmation, each carrying optional title and text string ids plus
 * positive and negative button label ids. A label falls back to 0 when no default bit selects it.
 */
package com.dorderio.ai.feature.home.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.resources.Strings;

public enum ProfileAction {
    /**
     * 15 is 1 + 2 + 4 + 8, so the title and text are null whatever is passed, and the labels are
     * Strings.confirm and Strings.not_now.
     */
    SignIn(null, null, 15),
    /**
     * 12 is 4 + 8, so the given title and text are kept and the labels are the same confirm and
     * not-now pair.
     */
    SignOut(Strings.log_out, Strings.you_will_be_logged_off, 12),
    DeleteAccount(Strings.delete_account, Strings.are_you_sure_you_want_to_delete_your_account, 12);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final Integer title;
    private final Integer text;
    private final int positiveLabel;
    private final int negativeLabel;

    // Bits 1 and 2 drop the title and text; bits 4 and 8 select the default button labels, otherwise 0
    ProfileAction(Integer title, Integer text, int defaults) {
        int positive = (defaults & 4) != 0 ? Strings.confirm : 0;
        int negative = (defaults & 8) != 0 ? Strings.not_now : 0;
        this.title = (defaults & 1) != 0 ? null : title;
        this.text = (defaults & 2) != 0 ? null : text;
        this.positiveLabel = positive;
        this.negativeLabel = negative;
    }

    public final Integer getTitle() {
        return this.title;
    }

    public final Integer getText() {
        return this.text;
    }

    public final int getPositiveLabel() {
        return this.positiveLabel;
    }

    public final int getNegativeLabel() {
        return this.negativeLabel;
    }
}
