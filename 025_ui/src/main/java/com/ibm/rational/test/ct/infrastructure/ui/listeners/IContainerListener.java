package com.ibm.rational.test.ct.infrastructure.ui.listeners;

/**
 * Told when the contents of a selector container change; the same listener as the reporting
 * {@link com.ibm.r2a.internal.reporting.ui.util.IContainerListener}, so the selectors of both
 * can be shared.
 */
public interface IContainerListener extends com.ibm.r2a.internal.reporting.ui.util.IContainerListener
{
}
