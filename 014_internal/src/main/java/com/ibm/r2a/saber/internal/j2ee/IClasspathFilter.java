package com.ibm.r2a.saber.internal.j2ee;

import com.ibm.r2a.internal.util.filter.AbstractFilter;

/**
 * IClasspathFilter is the interface of filters applied to project classpath
 * entries. An entry satisfying a filter is excluded from the analysis.
 *
 */
public interface IClasspathFilter extends AbstractFilter{
}
