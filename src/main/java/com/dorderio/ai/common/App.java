package com.dorderio.ai.common;

/**
 * Sibling apps, each mapped to its Android package name, e.g. PdfEditor to com.dorderio.pdf.
 */
public enum App {
    Dorderio("com.delgeo.dorderio"),
    PdfEditor("com.dorderio.pdf"),
    SocialPosts("com.dorderio.socialposts"),
    CVResumes("com.dorderio.resumes"),
    BackgroundRemover("com.dorderio.backgroundremover");

    private final String packageName;

    App(String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return packageName;
    }
}
