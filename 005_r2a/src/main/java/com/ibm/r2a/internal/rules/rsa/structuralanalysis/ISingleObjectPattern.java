package com.ibm.r2a.internal.rules.rsa.structuralanalysis;

import com.ibm.r2a.internal.util.graph.IGraph;

/**
 * <!-- begin-user-doc --> A representation of the model object ' <em><b>Local Pattern</b></em>'. <!-- end-user-doc -->
 * <!-- begin-model-doc -->Represents a pattern that can be applied to a single object of the package graph.<!-- end-model-doc -->
 * 
 * 
 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getISingleObjectPattern()
 * @model abstract="true"
 * @generated
 */
public interface ISingleObjectPattern extends IStructuralPattern {
	
	boolean satisfies (Object obj, IGraph graph);

}
