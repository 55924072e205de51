/*
 * Pattern that is both single-object and structural and holds a maximum depth, which
 * EngineExtension sets to ARCHITECTURE_DISCOVERY_TREE_DEPTH (3).
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;
import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern;

public interface IInheritanceTree extends ISingleObjectPattern, IStructuralPattern {
	int getMaximumDepth();
	
	void setMaximumDepth(int maximumDepth);

}
