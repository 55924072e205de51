/*
 * Works out which relationships between diagram elements should be added to or removed from view.
 * The constructor stores the selection, the visible elements and relationships, the chosen
 * relationship types, and two result sets that are filled in place. doFilterRelationships first
 * checks each selected element against the visible elements. Unless the selection covers
 * everything visible, it then checks each visible element against the selection. Each step calls
 * filterRelationships, which looks at containment, generalization, implementation, attribute,
 * usage and abstraction links. A link goes to the show set when its target is among the targets
 * and it is not yet visible, and to the hide set when it is visible. For each kind, a type listed
 * in both show and hide lists is only shown.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.ui.internal.services.ContainmentRelationship;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Usage;

/**
 * Collects the relationships to show or hide between the selected and the visible
 * elements, for the relationship types chosen to be shown or hidden.
 */
class InternalSHRHandler 
{
	/**
	 * Elements the user selected; targets for the second pass.
	 */
	private  EObject[] selectedElements;
	private  Set visibleElementsSet;
	/**
	 * Relationships already on the diagram; decides whether a link needs showing or hiding.
	 */
	private  Set visibleRelationshipsSet;
	private  UMLDiagramKind diagramKind;
	/**
	 * Relationship type keys to show, matched with contains against the J2SEElementTypeInfo and
	 * UMLType keys.
	 */
	private  List relationshipTypesToShow;
	private  List relationshipTypesToHide;
	/**
	 * Result sets shared with the caller: this class only adds to them and never clears them.
	 */
	private  Set relationshipsToShow;
	private  Set relationshipsToHide;
	
	/**
	 * Keeps the given references as they are; later changes by the caller are seen here.
	 */
	InternalSHRHandler(EObject[] selElems, Set visibleElems, Set visibleRels,
			UMLDiagramKind dKind, List relTypesToShow, List relTypesToHide,
			Set relsToShow, Set relsToHide) {
		
		selectedElements =  selElems;
		visibleElementsSet = visibleElems;
		visibleRelationshipsSet = visibleRels;
    	diagramKind = dKind;
    	relationshipTypesToShow = relTypesToShow;
    	relationshipTypesToHide = relTypesToHide;
    	relationshipsToShow = relsToShow;
    	relationshipsToHide = relsToHide;
	}
	
    void doFilterRelationships( IProgressMonitor progressMonitor ) 
    {	
    	if ( diagramKind == UMLDiagramKind.CLASS_LITERAL ) {}
    	try{
    		// Only the counts are compared, not membership, so equal sizes skip the second pass.
    		boolean allVisibleSelected = false;
    		int totalWork = 0;
    		if ( selectedElements.length == visibleElementsSet.size() )
    		{
    			allVisibleSelected = true;
    		}
    		// Example: 3 selected and 3 visible gives 3 units of work; 2 selected and 5 visible
    		// gives 7.
    		if ( allVisibleSelected )
    		{
    			totalWork = selectedElements.length;
    		} else {
    			totalWork = selectedElements.length + visibleElementsSet.size();
    		}
    		progressMonitor.beginTask( "", totalWork ); 

    		for ( int i = 0; i < selectedElements.length; i++ ) {
    			// Progress advances before the type test, so elements that are skipped still use
    			// their unit of work.
    			progressMonitor.worked( 1 );
    			// Only Java-backed classifiers or packages are filtered; other selected elements
    			// are passed over.
    			if( selectedElements[i] instanceof IVizElement 
    					&& ( selectedElements[i] instanceof Classifier || selectedElements[i] instanceof org.eclipse.uml2.Package ) )
    			{
    				// Outgoing pass: links from the selected element are matched against visible
    				// elements.
    				filterRelationships( selectedElements[i], true );
    			}
    		}

    		if ( !allVisibleSelected )
    		{
    			// Incoming pass: links owned by visible elements are matched against the
    			// selection, finding those that point into it.
    			Iterator visibleElems = visibleElementsSet.iterator();
    			while ( visibleElems.hasNext() ) {
    				progressMonitor.worked( 1 );
    				EObject currentVisibleElem = (EObject)visibleElems.next();
    				if ( currentVisibleElem instanceof IVizElement &&
    						( currentVisibleElem instanceof Classifier || currentVisibleElem instanceof org.eclipse.uml2.Package ) ) 
    				{
    					filterRelationships( currentVisibleElem, false );
    				}
    			}
    		}

    	} finally {
    		// In finally, so the monitor is closed even when filtering throws.
    		progressMonitor.done();
    	}
    }
    
    /**
     * Adds relationships owned by obj to the show or hide set when their other end lies in the
     * target collection chosen by outGoing.
     */
    void filterRelationships(EObject obj, boolean outGoing)
    {
    	// Outgoing checks use the visible set; incoming checks use the selection wrapped as a
    	// list, which has linear contains.
    	Collection targetEObjects;
		if ( outGoing ) {
			targetEObjects = visibleElementsSet;
		} else {
			targetEObjects = Arrays.asList( selectedElements );
		}
		
		// Containment: nested classifiers of a class or interface, or owned types of a package,
		// count as declared children.
		if( relationshipTypesToShow.contains( J2SEElementTypeInfo.DECLARE )  ) {
			List nestedClassifiers = null;
			if ( obj instanceof org.eclipse.uml2.Class ) {
				nestedClassifiers = ((org.eclipse.uml2.Class)obj).getNestedClassifiers();
			} else if ( obj instanceof Interface ) {
				nestedClassifiers = ((Interface)obj).getNestedClassifiers();
			} else if ( obj instanceof org.eclipse.uml2.Package ) {
				nestedClassifiers = ((org.eclipse.uml2.Package)obj).getOwnedTypes();
			}
			if ( nestedClassifiers != null ) {
				Iterator nestedElem = nestedClassifiers.iterator();
				while ( nestedElem.hasNext() ) {
					Classifier nestedClassifier = (Classifier)nestedElem.next();
					if (targetEObjects.contains(nestedClassifier)) {
						// A new relationship object is built for each child, so the visibility
						// test depends on how ContainmentRelationship defines equality.
						ContainmentRelationship conRel = new ContainmentRelationship( obj, nestedClassifier);
						if ( !visibleRelationshipsSet.contains( conRel ) ) {
							relationshipsToShow.add( conRel );
						}
					}
				}
			}
		} else if ( relationshipTypesToHide.contains( J2SEElementTypeInfo.DECLARE ) ) {
			List nestedClassifiers = null;
			if ( obj instanceof org.eclipse.uml2.Class ) {
				nestedClassifiers = ((org.eclipse.uml2.Class)obj).getNestedClassifiers();
			} else if ( obj instanceof Interface ) {
				nestedClassifiers = ((Interface)obj).getNestedClassifiers();
			} else if ( obj instanceof org.eclipse.uml2.Package ) {
				nestedClassifiers = ((org.eclipse.uml2.Package)obj).getOwnedTypes();
			}
			if ( nestedClassifiers != null ) {
				Iterator nestedElem = nestedClassifiers.iterator();
				while ( nestedElem.hasNext() ) {
					Classifier nestedClassifier = (Classifier)nestedElem.next();
					if (targetEObjects.contains(nestedClassifier)) {
						ContainmentRelationship conRel = new ContainmentRelationship( obj, nestedClassifier);
						if ( visibleRelationshipsSet.contains(conRel) ) {
							relationshipsToHide.add( conRel );
						}
					}
				}
			}
		}
		// Packages stop here; the remaining kinds need a Classifier.
		if( !(obj instanceof Classifier) ) return;

		Classifier elem = (Classifier) obj;
		
		// Generalizations are matched by their general end. For example, if B extends A, B is
		// selected and A is visible, the outgoing pass shows that generalization.
		if( relationshipTypesToShow.contains(J2SEElementTypeInfo.INHERITANCE) ) { 

      		List gens = elem.getGeneralizations();
      		Iterator iter = gens.iterator();
      		while (iter.hasNext()) {
      			Generalization gen = (Generalization) iter.next();
      			if (targetEObjects.contains(gen.getGeneral()) && !visibleRelationshipsSet.contains(gen) ) {
      				relationshipsToShow.add( gen );
      			}
      		}
		} else if( relationshipTypesToHide.contains(J2SEElementTypeInfo.INHERITANCE) ) {

      		List gens = elem.getGeneralizations();
      		Iterator iter = gens.iterator();
      		while ( iter.hasNext() ) {
      			Generalization gen = (Generalization) iter.next();
      			if ( targetEObjects.contains(gen.getGeneral()) && visibleRelationshipsSet.contains(gen) ) {
      				relationshipsToHide.add(gen);
      			}
      		}
		}
		// Implementations exist only on UML classes and are matched by their contract.
		if ( elem instanceof org.eclipse.uml2.Class ) {
			if ( relationshipTypesToShow.contains(J2SEElementTypeInfo.IMPLEMENTATION) ) {
				List impls = ((org.eclipse.uml2.Class)elem).getImplementations();
				Iterator iter = impls.iterator();
				while ( iter.hasNext() ) {
					Implementation impl = (Implementation) iter.next();
					if ( targetEObjects.contains(impl.getContract()) && !visibleRelationshipsSet.contains(impl) ) {
						relationshipsToShow.add(impl);
					}
				}
			} else if ( relationshipTypesToHide.contains(J2SEElementTypeInfo.IMPLEMENTATION ) ) {
				List impls = ((org.eclipse.uml2.Class)elem).getImplementations();
				Iterator iter = impls.iterator();
				while ( iter.hasNext() ) {
					Implementation impl = (Implementation) iter.next();
					if ( targetEObjects.contains( impl.getContract() )&& visibleRelationshipsSet.contains(impl) ) {
						relationshipsToHide.add(impl);
					}
				}
			}
		}
		// Either reference type key selects the same check over all attributes. The attribute
		// Property itself is the relationship, matched by its type.
		if ( relationshipTypesToShow.contains( J2SEElementTypeInfo.REFERENCE ) ||
				relationshipTypesToShow.contains( J2SEElementTypeInfo.COLLECTION_TYPE_REFERENCE )){
			
			List attrs = elem.getAttributes();
			Iterator iter = attrs.iterator();
			while ( iter.hasNext() ) {
				Property prop = (Property)iter.next();
				if ( targetEObjects.contains(prop.getType()) && !visibleRelationshipsSet.contains(prop) ) {
					relationshipsToShow.add(prop);
				}
			}
		} else if ( relationshipTypesToHide.contains( J2SEElementTypeInfo.REFERENCE ) ||
				relationshipTypesToHide.contains( J2SEElementTypeInfo.COLLECTION_TYPE_REFERENCE ) ) {
		
			List attrs = elem.getAttributes();
			Iterator iter = attrs.iterator();
			while ( iter.hasNext() ) {
				Property prop = (Property)iter.next();
				if ( targetEObjects.contains(prop.getType()) && visibleRelationshipsSet.contains(prop) ) {
					relationshipsToHide.add(prop);
				}
			}
	  	}
		// Usage dependencies are matched when any supplier is a target. A dependency with several
		// matching suppliers is added more than once, and the set keeps one copy.
		if( relationshipTypesToShow.contains(J2SEElementTypeInfo.USAGE) ){ 
			List deps = elem.getClientDependencies();
			Iterator iter = deps.iterator();
			while ( iter.hasNext() ) {
				EObject dep = (EObject)iter.next();
				if ( dep instanceof Usage ) {
					Iterator sups = ((Usage)dep).getSuppliers().iterator();
					while ( sups.hasNext() ) {
						if ( targetEObjects.contains( sups.next() ) && !visibleRelationshipsSet.contains( dep ) ) {
							relationshipsToShow.add(dep);
						}
					}
				}
			}
		} else if( relationshipTypesToHide.contains(J2SEElementTypeInfo.USAGE) ) {
		
			List deps = elem.getClientDependencies();
			Iterator iter = deps.iterator();
			while ( iter.hasNext() ) {
				EObject dep = (EObject)iter.next();
				if ( dep instanceof Usage ) {
					Iterator sups = ((Usage)dep).getSuppliers().iterator();
					while ( sups.hasNext() ) {
						if ( targetEObjects.contains( sups.next() ) && visibleRelationshipsSet.contains( dep ) ) {
							relationshipsToHide.add(dep);
						}
					}
				}
			}
		}
		// Abstraction is keyed by a UMLType constant rather than a J2SEElementTypeInfo key, but
		// otherwise mirrors the usage handling.
		if( relationshipTypesToShow.contains(UMLType.ABSTRACTION) ){ 
			List deps = elem.getClientDependencies();
			Iterator iter = deps.iterator();
			while ( iter.hasNext() ) {
				EObject dep = (EObject)iter.next();
				if ( dep instanceof Abstraction ) {
					Iterator sups = ((Abstraction)dep).getSuppliers().iterator();
					while ( sups.hasNext() ) {
						if ( targetEObjects.contains( sups.next() ) && !visibleRelationshipsSet.contains( dep ) ) {
							relationshipsToShow.add(dep);
						}
					}
				}
			}
		} else if( relationshipTypesToHide.contains(UMLType.ABSTRACTION) ){ 
			// Hides visible abstractions whose suppliers include a target, only when abstractions
			// are not also to be shown.
			List deps = elem.getClientDependencies();
			Iterator iter = deps.iterator();
			while ( iter.hasNext() ) {
				EObject dep = (EObject)iter.next();
				if ( dep instanceof Abstraction ) {
					Iterator sups = ((Abstraction)dep).getSuppliers().iterator();
					while ( sups.hasNext() ) {
						if ( targetEObjects.contains( sups.next() ) && visibleRelationshipsSet.contains( dep ) ) {
							relationshipsToHide.add(dep);
						}
					}
				}
			}
		}
    }
}
