package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;

/**
 * Singleton.
 */
public interface ISingleton extends ISingleObjectPattern {}
