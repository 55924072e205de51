/*
 * Builds an in-memory view of one UML class drawn as an IDEF1X entity. Owned attributes and
 * relationships are sorted into lists by the stereotype applied to them. The constructor only
 * creates empty lists, so refreshEntity (or fillKeyCollections and fillRelationships) must run
 * before the getters return anything. IsIndependentEntity depends on the primary-foreign-key list
 * being filled first.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.model;

import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.EntityEditPart;
import com.ibm.xtools.uml.diagrams.idef1x.internal.tools.IDEF1XUtils;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.Property;
import org.eclipse.uml2.Relationship;

public class IDEF1XEntity {
	
	/**
	 * Source of both the attributes and the relationships; entityName is read from it once, in the
	 * constructor.
	 */
	protected org.eclipse.uml2.Class  referencedClass = null ;
	protected EntityEditPart displayEditPart = null ;
	protected String  entityName = null ;
	/**
	 * Each list holds Property objects for one column stereotype. A property with several of these
	 * stereotypes is added to each matching list.
	 */
	protected List  primaryKeyelements ;
	protected List  PrimaryForeignKeyelements ;
	protected List  foreignKeyelements ;
	protected List  columnTVelements ;
	/**
	 * These two lists hold Relationship objects filled by fillRelationships, not Property objects.
	 */
	protected List  identifyingRelationships ;
	protected List  nonIdentifyingRelationships ;
	boolean bIsIndependentEntity = false ;
	
	public IDEF1XEntity( EntityEditPart entityEditPart , org.eclipse.uml2.Class entityClass ) {
		this.displayEditPart = entityEditPart ;
		this.referencedClass = entityClass ;
		// A null entityClass throws a NullPointerException here, because getName is called without
		// a check.
		this.entityName  = this.referencedClass.getName() ;
		
		this.primaryKeyelements  = new ArrayList() ;
		this.PrimaryForeignKeyelements  = new ArrayList() ;
		this.foreignKeyelements  = new ArrayList() ;
		this.columnTVelements  = new ArrayList() ;
		this.identifyingRelationships  = new ArrayList() ;
		this.nonIdentifyingRelationships  = new ArrayList() ;		
	}
	
	/**
	 * Appends to the lists without clearing them, so a second call without refreshEntity adds each
	 * match again. Each attribute is tested against all four stereotypes independently: a property
	 * tagged PrimaryKeyColumn and ColumnTV lands in two lists.
	 */
	public void fillKeyCollections()
	{
		List propsList = this.referencedClass.getOwnedAttributes() ;
		for( int i = 0 ; i < propsList.size(); i++ )
		{
			Property prop = (Property)propsList.get(i) ;
			
			if (IDEF1XUtils.IsAppliedStereotype(prop, "PrimaryKeyColumn"))
			{
				this.primaryKeyelements.add(prop) ;
			}
			
			if (IDEF1XUtils.IsAppliedStereotype(prop, "PrimaryForeignKeyColumn"))
			{
				this.PrimaryForeignKeyelements.add(prop) ;
			}
			
			if (IDEF1XUtils.IsAppliedStereotype(prop, "ForeignKeyColumn"))
			{
				this.foreignKeyelements.add(prop) ;
			}
			
			if (IDEF1XUtils.IsAppliedStereotype(prop, "ColumnTV"))
			{
				this.columnTVelements.add(prop) ;
			}			
		}			
	}
	
	public boolean IsIndependentEntity()
	{
		// An entity with no PrimaryForeignKeyColumn attributes counts as independent. For example,
		// 0 such attributes gives true and 2 gives false. Before any fill call the list is empty,
		// so the result is always true.
		return this.getPrimaryForeignKeyElements().size() <= 0 ;
	}
	
	public void fillRelationships()
	{
		try {
			// The model is read inside OperationUtil.runAsRead. The anonymous Runnable adds to the
			// outer instance's lists through IDEF1XEntity.this.
			OperationUtil.runAsRead( new Runnable() {
				public void run() 
				{
					if ( IDEF1XEntity.this.referencedClass != null )
					{
						List relationshipList = ElementOperations.getRelationships(IDEF1XEntity.this.referencedClass);
						
						for( int i = 0 ; i < relationshipList.size(); i++ )
						{
							Relationship relationship = (Relationship)relationshipList.get(i) ;
							
							// Relationships carrying neither stereotype are ignored. One carrying
							// both is added to both lists.
							if (IDEF1XUtils.IsAppliedStereotype(relationship, "IdentifyingRelationship") 
								|| IDEF1XUtils.IsAppliedStereotype(relationship, "NonidentifyingRelationship"))
							{
								if (IDEF1XUtils.IsAppliedStereotype(relationship, "IdentifyingRelationship"))
								{
									IDEF1XEntity.this.identifyingRelationships.add(relationship) ;
								}

								if (IDEF1XUtils.IsAppliedStereotype(relationship, "NonidentifyingRelationship"))
								{
									IDEF1XEntity.this.nonIdentifyingRelationships.add(relationship) ;
								}							
							}
						}
					}
				}
			} );
		} catch (MSLActionAbandonedException e) {
			// The exception is only printed, so the caller gets no sign that the relationship
			// lists may be incomplete.
			e.printStackTrace();
		}
			
	}
	
	/**
	 * Keys are filled before relationships; the two are independent, and each call clears the
	 * lists before filling them again.
	 */
	public void refreshEntity(){
		// Clears whichever list object each field holds at this moment, including one passed in
		// through a setter.
		this.primaryKeyelements.clear() ;
		this.PrimaryForeignKeyelements.clear() ;
		this.foreignKeyelements.clear() ;
		this.columnTVelements.clear() ;
		this.identifyingRelationships.clear() ;
		this.nonIdentifyingRelationships.clear() ;
		this.fillKeyCollections() ;
		this.fillRelationships() ;
	}	

	/**
	 * @return Returns the entityName.
	 */
	public String getEntityName() {
		return entityName;
	}

	/**
	 * @return Returns the foreignKeyelements.
	 */
	public List getForeignKeyelements() {
		// Returns the live list, not a copy. Changes the caller makes show up here, and
		// refreshEntity clears the caller's view too.
		return foreignKeyelements;
	}

	/**
	 * @param foreignKeyelements The foreignKeyelements to set.
	 */
	public void setForeignKeyelements(List foreignKeyelements) {
		this.foreignKeyelements = foreignKeyelements;
	}

	/**
	 * @return Returns the referencedClass.
	 */
	public org.eclipse.uml2.Class getReferencedClass() {
		return referencedClass;
	}

	/**
	 * @param referencedClass The referencedClass to set.
	 */
	public void setReferencedClass(org.eclipse.uml2.Class referencedClass) {
		// Changing the class does not update entityName or the lists. Call refreshEntity to
		// repopulate the lists.
		this.referencedClass = referencedClass;
	}

	/**
	 * @return Returns the columnTVelements.
	 */
	public List getColumnTVelements() {
		return columnTVelements;
	}

	/**
	 * @param columnTVelements The columnTVelements to set.
	 */
	public void setColumnTVelements(List columnTVelements) {
		this.columnTVelements = columnTVelements;
	}

	/**
	 * @return Returns the primaryForeignKeyelements.
	 */
	public List getPrimaryForeignKeyElements() {
		return PrimaryForeignKeyelements;
	}

	/**
	 * @param primaryForeignKeyelements The primaryForeignKeyelements to set.
	 */
	public void setPrimaryForeignKeyElements(List primaryForeignKeyelements) {
		PrimaryForeignKeyelements = primaryForeignKeyelements;
	}

	/**
	 * @return Returns the primaryKeyelements.
	 */
	public List getPrimaryKeyelements() {
		return primaryKeyelements;
	}

	/**
	 * @param primaryKeyelements The primaryKeyelements to set.
	 */
	public void setPrimaryKeyelements(List primaryKeyelements) {
		this.primaryKeyelements = primaryKeyelements;
	}

	
}
