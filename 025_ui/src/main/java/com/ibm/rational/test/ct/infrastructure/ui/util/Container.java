package com.ibm.rational.test.ct.infrastructure.ui.util;

/**
 * A control that tells its {@link com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener}s
 * when its contents change; the reporting {@link com.ibm.r2a.internal.reporting.ui.util.Container}
 * keeps the listeners.
 */
public abstract class Container extends com.ibm.r2a.internal.reporting.ui.util.Container
{
}
