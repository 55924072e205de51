package com.ibm.r2a.internal.rules.rsa.structuralanalysis;

/**
 * <!-- begin-user-doc --> A representation of the model object ' <em><b>Tangle</b></em>'. <!--
 * end-user-doc -->
 * <!-- begin-model-doc -->It represents the behaviour that allows graph analysis on RSA.<br>
 * Meta-model structure is used to generate class dependency graph.
 * Nodes represent objects inside a project and edges represent a link between two inside 
 * dependent classes. c-cycle (or tangle) means that is a connected component with that particular features.<!-- end-model-doc -->
 * 
 * 
 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getITangle()
 * @model abstract="true"
 * @generated
 */
public interface ITangle extends IStructuralPattern {
} // ITangle
