package com.ibm.r2a.internal.rules.rsa.structuralanalysis;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.util.graph.IGraph;

/**
 * <!-- begin-user-doc --> A representation of the model object ' <em><b>Pattern Match</b></em>'. <!--
 * end-user-doc -->
 * <!-- begin-model-doc -->Stores all data necessary for many graph analysis:
 * matching graph and graph level.<!-- end-model-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch#getMatchingGraph <em>Matching Graph</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch#getGraphLevel <em>Graph Level</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getIStructuralMatch()
 * @model abstract="true"
 * @generated
 */
public interface IStructuralMatch extends IMatch {
	/**
	 * Returns the value of the '<em><b>Matching Graph</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Matching Graph</em>' attribute.
	 * @see #setMatchingGraph(IGraph)
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getIStructuralMatch_MatchingGraph()
	 * @model
	 * @generated
	 */
	IGraph getMatchingGraph();

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch#getMatchingGraph <em>Matching Graph</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Matching Graph</em>' attribute.
	 * @see #getMatchingGraph()
	 * @generated
	 */
	void setMatchingGraph(IGraph value);

	/**
	 * Returns the value of the '<em><b>Graph Level</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Graph Level</em>' attribute.
	 * @see #setGraphLevel(String)
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getIStructuralMatch_GraphLevel()
	 * @model
	 * @generated
	 */
	String getGraphLevel();

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch#getGraphLevel <em>Graph Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Graph Level</em>' attribute.
	 * @see #getGraphLevel()
	 * @generated
	 */
	void setGraphLevel(String value);

}
