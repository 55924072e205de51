/*
 * Chooses the edit part class for each kind of view on an IDEF1X diagram: the diagram itself,
 * connectors, shapes, and list, shape and text compartments. Each lookup first checks that the
 * view belongs to an IDEF1X diagram and returns null if it does not. It then inspects the resolved
 * semantic element, its applied stereotype and, for compartments, the view's semantic type. Edit
 * part classes are loaded by name through loadClass on first use and kept in static fields, so
 * later lookups reuse the same Class object.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.providers;

import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.tools.IDEF1XUtils;
import com.ibm.xtools.uml.diagrams.idef1x.internal.views.IDEF1XDiagramView;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Association;

public class IDEF1XEditPartProvider extends AbstractEditPartProvider {
	/**
	 * One cache field per edit part class; each stays null until the matching lookup first loads
	 * it.
	 */
	static Class primaryKeysListCompartmentEditPartClass;
	static Class nonPrimaryKeysListCompartmentEditPartClass;
	static Class relationshipEditPartClass;
	static Class tableEditPartClass;
	static Class packageEditPartClass;
	static Class entityNameCompartmentEditPartClass;
	static Class keysListCompartmentItemEditPartClass;
	static Class refreshIdef1xConnectorsCompartmentEditPartClass;
	static Class idef1xDiagramEditPartClass;
/** 
 * Provides the edit part for associations stereotyped as IDEF1X relationships.
 */	protected Class getConnectorEditPartClass(IConnectorView view) {
		if (!IDEF1XUtils.isIDEF1XDiagram(view.getContainerView().getDiagramView()))
			return null;
		// Starts from the inherited choice, so associations without an IDEF1X relationship
		// stereotype, and connectors whose element is not an Association, keep the default edit
		// part.
		Class result = super.getConnectorEditPartClass(view);
		InternalEObject semanticElement = (InternalEObject) view
				.resolveSemanticElement();
		if (semanticElement instanceof Association) {
			if (IDEF1XUtils.IsAppliedStereotype(semanticElement, "IdentifyingRelationship") //$NON-NLS-1$
					|| IDEF1XUtils.IsAppliedStereotype(semanticElement, "NonidentifyingRelationship")) { //$NON-NLS-1$
			  // Both stereotypes map to the same RelationshipEditPart; the conditional loads it
			  // only while the cache field is still null.
			  result =
				(relationshipEditPartClass != null)? relationshipEditPartClass :
					(relationshipEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.RelationshipEditPart")) ; //$NON-NLS-1$
			}
		}
		return result;
	}
	
	protected Class getDiagramEditPartClass(IDiagramView diagramView) {
		if (!IDEF1XUtils.isIDEF1XDiagram(diagramView)) {
			return null;
		}
		Class result = null;
		 // Only IDEF1XDiagramView instances get the IDEF1X diagram edit part; any other view that
		 // passes the diagram check still gets null, because the superclass is not consulted here.
		 if (diagramView instanceof IDEF1XDiagramView) { 
			 result = (idef1xDiagramEditPartClass != null)? idef1xDiagramEditPartClass :
				(idef1xDiagramEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.IDEF1XDiagramEditPart")) ; //$NON-NLS-1$

		 }
		 return result;
	}

	protected Class getShapeEditPartClass(IShapeView view) {
		if (!IDEF1XUtils.isIDEF1XDiagram(view.getContainerView().getDiagramView()))
			return null;
		// A null semantic element fails both instanceof tests below, so the method then returns
		// null.
		InternalEObject element = (InternalEObject) view.resolveSemanticElement();
		// Unlike the connector lookup, the default here is null rather than the inherited choice,
		// so a Class without the Table stereotype gets no edit part from this method.
		Class result = null;

		if (element instanceof org.eclipse.uml2.Class) {			
			if (IDEF1XUtils.IsAppliedStereotype(element, "Table")) { //$NON-NLS-1$
				result = (tableEditPartClass != null)? tableEditPartClass :
					(tableEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.TableEditPart")) ; //$NON-NLS-1$
			} 
		}
		if (element instanceof org.eclipse.uml2.Package){
			if (IDEF1XUtils.IsAppliedStereotype(element, "Schema")) { //$NON-NLS-1$
				// Schema packages reuse the class diagram's PackageEditPart rather than an
				// IDEF1X-specific edit part.
				result = (packageEditPartClass != null)? packageEditPartClass :
					(packageEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.clazz.internal.editparts.PackageEditPart")) ; //$NON-NLS-1$
			}
		}
		return result;
	}

	protected Class getListCompartmentEditPartClass(IListCompartmentView view) {
		if (!IDEF1XUtils.isIDEF1XDiagram(view.getContainerView().getDiagramView()))
			return null;
		
		Class result = super.getListCompartmentEditPartClass(view);
		InternalEObject element = (InternalEObject) view.resolveSemanticElement();
		// Compartments of anything other than a Table-stereotyped Class return null, which
		// discards the inherited result computed above.
		if (!(element instanceof org.eclipse.uml2.Class)) {
			return null;
		}
		if (!IDEF1XUtils.IsAppliedStereotype(element, "Table")) { //$NON-NLS-1$
			return null;
			}
		// Example: a Table's compartment of semantic type PrimaryKeys gets
		// PrimaryKeysListCompartmentEditPart, NonPrimaryKeys gets
		// NonPrimaryKeysListCompartmentEditPart, and any other type keeps the inherited class.
		if (view.getSemanticType().equals("PrimaryKeys")) //$NON-NLS-1$
			result = (primaryKeysListCompartmentEditPartClass != null)? primaryKeysListCompartmentEditPartClass :
				(primaryKeysListCompartmentEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.PrimaryKeysListCompartmentEditPart")) ; //$NON-NLS-1$
		
		if (view.getSemanticType().equals("NonPrimaryKeys")) //$NON-NLS-1$
			result =  (nonPrimaryKeysListCompartmentEditPartClass != null)? nonPrimaryKeysListCompartmentEditPartClass :
				(nonPrimaryKeysListCompartmentEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.NonPrimaryKeysListCompartmentEditPart")) ; //$NON-NLS-1$
		
		return result;
	}

	protected Class getShapeCompartmentEditPartClass(IShapeCompartmentView view) {
		if (!IDEF1XUtils.isIDEF1XDiagram(view.getContainerView().getDiagramView()))
			return null;
		
		Class result = super.getShapeCompartmentEditPartClass(view);
		InternalEObject element = (InternalEObject) view.resolveSemanticElement();
		// Here non-Table elements keep the inherited class rather than null; only a Table's
		// RefreshConnectors compartment is replaced.
		if (!(element instanceof org.eclipse.uml2.Class)) {
			return result;
		}
		if (!IDEF1XUtils.IsAppliedStereotype(element, "Table")) { //$NON-NLS-1$
			return result;
			}		
		if (view.getSemanticType().equals("RefreshConnectors")) { //$NON-NLS-1$
			result =  (refreshIdef1xConnectorsCompartmentEditPartClass != null)? refreshIdef1xConnectorsCompartmentEditPartClass :
				(refreshIdef1xConnectorsCompartmentEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.RefreshIdef1xConnectorsCompartmentEditPart")) ; //$NON-NLS-1$
		}
		return result;
	}

	protected Class getTextCompartmentEditPartClass(ITextCompartmentView view) {
		if (!IDEF1XUtils.isIDEF1XDiagram(view.getContainerView().getDiagramView()))
			return null;
		Class result = super.getTextCompartmentEditPartClass(view);
		InternalEObject element = (InternalEObject) view.resolveSemanticElement();
		
		// The Name override applies only to Table classes, but the Attribute and NonPrimaryKeys
		// checks below run for any element on an IDEF1X diagram.
		if (element instanceof org.eclipse.uml2.Class){ 
			if (IDEF1XUtils.IsAppliedStereotype(element, "Table")){ //$NON-NLS-1$
				if (view.getSemanticType().equals("Name")) { //$NON-NLS-1$			
					 result = (entityNameCompartmentEditPartClass != null)? entityNameCompartmentEditPartClass :
						(entityNameCompartmentEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.EntityNameCompartmentEditPart")) ; //$NON-NLS-1$
				}
			}
		}
		// Attribute and NonPrimaryKeys compartments share KeysListCompartmentItemEditPart through
		// one cache field; if neither matches, the Name choice or the inherited one stands.
		if (view.getSemanticType().equals("Attribute")) { //$NON-NLS-1$
			result = (keysListCompartmentItemEditPartClass != null)? keysListCompartmentItemEditPartClass :
				(keysListCompartmentItemEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.KeysListCompartmentItemEditPart")) ; //$NON-NLS-1$
		}
		if (view.getSemanticType().equals("NonPrimaryKeys")) { //$NON-NLS-1$
			result = (keysListCompartmentItemEditPartClass != null)? keysListCompartmentItemEditPartClass :
				(keysListCompartmentItemEditPartClass = loadClass("com.ibm.xtools.uml.diagrams.idef1x.internal.editparts.KeysListCompartmentItemEditPart")) ; //$NON-NLS-1$
		}
		return result;
	}

	  /**
	   * Resolves a class by its fully qualified name and turns ClassNotFoundException into
	   * NoClassDefFoundError, an unchecked error, so callers need no throws clause.
	   */
	  static Class loadClass(String className) {
 		try {
 			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage()); }
 	 }

}
