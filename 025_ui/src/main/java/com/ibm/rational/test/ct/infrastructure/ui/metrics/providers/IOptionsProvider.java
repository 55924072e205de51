/*
 * Supplies the options: a metrics list, the SUTSorter to apply, and whether qualified names are
 * shown.
 */
package com.ibm.rational.test.ct.infrastructure.ui.metrics.providers;

import com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers.SUTSorter;

import java.util.List;

/**
 * Provide options
 */
public interface IOptionsProvider {

    public List getMetrics();

    public SUTSorter getSorter();

    public boolean isShowQualifiedNames();

}
