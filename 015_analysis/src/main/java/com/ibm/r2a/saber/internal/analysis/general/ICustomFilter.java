/*
 * Declares a single hook that takes an iterator of put references, with their object reference
 * node, and returns an iterator.
 */
package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.saber.internal.analysis.org.ObjRefNode;

import java.util.Iterator;

public interface ICustomFilter
{
  static final String copyright = "Copyright (c) 2000-2004 IBM Corp. Licensed Program Material. All Rights Reserved.";

  Iterator filterPutRefs(Iterator putRefs, ObjRefNode objRefNode);
}
