package com.ibm.rational.test.ct.core.model.data;

import com.ibm.rational.test.ct.core.model.behavior.NXTDefinitionElement;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;

import org.eclipse.emf.common.util.EList;

/**
 * Model element that carries a value direction, a type and one data per applicable data column.
 */
public interface NXTValuedElement extends NXTDefinitionElement {
	
	NXTValueDirection getKind();	
	void setKind(NXTValueDirection  kind);
	
	String getName();	
	void setName(String name);
	
	String getUserName();	
	void setUserName(String name);
	
	String getType();	
	void setType(String type);
	
	String getComplexSkeleton();	
	void setComplexSkeleton(String complexSkeleton);
	
	/**
	 * Tells which kind of generated variable this element stands for.
	 */
	NXTGeneratedVariableKind getGeneratedVariableKind();	
	void setGeneratedVariableKind(NXTGeneratedVariableKind generatedVariableKind);
	
	EList getDatas();
	
	NXTPosition getVariablePosition();	
	void setVariablePosition(NXTPosition variablePosition);
	
	/**
	 * Returns the data attached to the given column of this element.
	 */
	NXTData getData(NXTDataColumn column);
	
	void populateWithData();
	
	/** <p>
	 * Creates and returns the {@link NXTData} that is appropriate for this {@link NXTValuedElement}.
	 * </p>
	 */
	NXTData createAppropriateData();
	
	/** <p>
	 * Returns the {@link NXTDataColumn data column descriptor}s that apply to this element.
	 * </p>
	 * @return every {@link NXTDataColumn} for which a specific data should be created, 
	 * or an empty EList if none required 
	 */
	EList getApplicableDataColumns();
    
    /**
     * Moves the data from the given element onto this one.
     */
    void moveDatasFrom(NXTValuedElement source);
}
