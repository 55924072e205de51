package com.ibm.xtools.uml.diagrams.idef1x.internal.tools;

import com.ibm.xtools.presentation.internal.view.IDiagramView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;

/**
 * Static helpers for stereotype checks, IDEF1X diagram detection and keyword lists.
 */
public class IDEF1XUtils {
	public IDEF1XUtils() {
	}
	


	/**
	 * Only Property, Class and Association elements are checked. For any other type this returns
	 * false.
	 */
	public static boolean IsAppliedStereotype( EObject element, String stereotypeName )
	{
		
		if (element instanceof Property)
		{
			// The short name is qualified with the DatamodelVisualization profile first. The
			// stereotype is looked up among those applied to the element (also while the element
			// is out of its model, as between a delete and its undo); if it is not applied, the
			// lookup yields null and the check fails.
			Stereotype stereotype = ((Property)element).getAppliedStereotype(getFullyQualifiedStereotypeName(stereotypeName));
			if( stereotype != null )
			{
				if( ((Property)element).isApplied(stereotype) )
					return true;
			}
		
		}// Check if it is of a base class with this stereotype.
		
		if (element instanceof org.eclipse.uml2.Class)
		{
			Stereotype stereotype = ((org.eclipse.uml2.Class)element).getAppliedStereotype(getFullyQualifiedStereotypeName(stereotypeName));
			if( stereotype != null )
			{
				if( ((org.eclipse.uml2.Class)element).isApplied(stereotype) )
					return true;
			}
			
			// An unresolved proxy of a table is recognized by its vizref URI.

			if( element instanceof InternalEObject )
			{
				// This proxy branch ignores stereotypeName, so any Class proxy whose URI is a
				// "vizref" table reference counts as a match. For example, it also matches when
				// the name asked for is "Schema".
				if( ((InternalEObject)element).eIsProxy() )
				{
					URI uri = ((InternalEObject)element).eProxyURI();
					if( uri != null  )
					{
						if( uri.scheme().compareToIgnoreCase("vizref") == 0 )
						{
							if( uri.fragment().startsWith("table") ) return true;
						}	
					}
				}
					
			}
			// A Class never reaches the Association check below.
			return false;
		}
		
		if (element instanceof Association)
		{
			Stereotype stereotype = ((Association)element).getAppliedStereotype(getFullyQualifiedStereotypeName(stereotypeName));
			if( stereotype != null )
			{
				if( ((Association)element).isApplied(stereotype) )
					return true;
			}
		
		}
	
		return false;
	
	}
/**
 * Example: "Table" becomes "DatamodelVisualization::Table".
 */
protected static String getFullyQualifiedStereotypeName(String stereotype){
		return new StringBuffer("DatamodelVisualization::")
			.append(stereotype).toString();
	}

// Check if the diagram is an IDEF1X Diagram by its file extension (its name's when it is in no file)

public static boolean isIDEF1XDiagram(IDiagramView diagramView) {
	if( null == diagramView) return false;
	Resource resource = diagramView.getDiagram().eResource();
	String diagramName = resource == null || resource.getURI() == null ? diagramView.getDiagram().getName() : resource.getURI().lastSegment();
	if( diagramName == null) return false;
	int extIdx = diagramName.lastIndexOf('.');
	
	if( extIdx < 0) return false;
	
	String diagramExtension = diagramName.substring(extIdx + 1);
	
	if (diagramExtension.compareToIgnoreCase("ifx") == 0)
		return true;
	else
		return false;
}

/**
 * Throws IllegalArgumentException on a null element. The keyword set is copied into a new list, so
 * callers may change the list freely.
 */
public static List getKeywordList(Element element) {
    if (element == null)
    {
        throw new IllegalArgumentException();
    }
    Set keywords = element.getKeywords();
    ArrayList keywordsList = new ArrayList(keywords.size());
    
    keywordsList.addAll(keywords);
    return keywordsList;
}

/**
 * Replaces each applied Stereotype with its name in place, then appends the keywords. A name that
 * is both a stereotype and a keyword appears twice.
 */
public static List getAppliedStereotypesNamesAndKeywords(Element element) {
    if (element == null)
        throw new IllegalArgumentException();

    Set appliedStereotypes = element.getAppliedStereotypes();
    ArrayList stereotypesNames = new ArrayList(appliedStereotypes);
    
    ListIterator it = stereotypesNames.listIterator();
    while (it.hasNext()) {
        Stereotype nextSter = (Stereotype) it.next();
        it.set(nextSter.getName());
    }
    stereotypesNames.addAll(getKeywordList(element));
    
    return stereotypesNames;
}



}
