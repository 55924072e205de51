package com.ibm.rational.test.ct.execution.runtime.vc;

import java.util.SortedSet;

/**
 * Sorted set of defining attributes.
 */
public interface IDefiningAttributesSet
    extends SortedSet
{
}
