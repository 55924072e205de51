package com.ibm.xtools.comparemerge.emf.internal;

/**
 * A session that manages compare state.
 */
public interface CompareSession
      extends Session
{
}
