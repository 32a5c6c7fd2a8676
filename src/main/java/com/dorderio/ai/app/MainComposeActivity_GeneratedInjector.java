/*
 * Empty marker interface that ActivityComponentImpl implements and MainActivityContextListener
 * casts to.
 */
package com.dorderio.ai.app;

public interface MainComposeActivity_GeneratedInjector {
}
