package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

/**
 * Fails a property whose type leads, through non-attribute properties of anonymous complex types
 * or model groups, back to a type already visited.
 */
public class AnonymousLoopConstraint extends AbstractPropertyConstraint {

	private static AnonymousLoopConstraint eINSTANCE = new AnonymousLoopConstraint();

	/**
	 * Constructor
	 */
	public AnonymousLoopConstraint() {
	}
	
	/*
	 * Loops with anonymous elements: 
	 */
	
	protected boolean isPropertyValid(Property p) {
		Type owner = (Type) p.eContainer();
		// Properties inside an anonymous complex type are skipped; the loop is detected from the
		// named type that starts it.
		if (QueryUtility.isAnonymousComplexType(owner)) return true;
		Type startingPoint = p.getType();
		// The starting type is recorded as visited, so a path that returns to it counts as a loop.
		Collection pastPoints = new HashSet();
		return !findAnonymousLoop(startingPoint, pastPoints);
	}
	
	public static boolean isValid(Property p) {
		return eINSTANCE.isPropertyValid(p);
	}
	
	/*
	 * Loops with anonymous types: 
	*  
	*  We walk the loop with depth-first traversal, following only
	*  properties that are not attributes.
	*/
	private boolean findAnonymousLoop(Type currentPoint, Collection pastPoints) {
		// Revisiting any type on the current path counts as a loop, including a direct
		// self-reference.
		if (pastPoints.contains(currentPoint)) return true; // found loop
		pastPoints.add(currentPoint);
		// no loop yet, so try next nested property
		// we're only interested in anonymous model groups and complexTypes...
		if (!(QueryUtility.isAnonymousType(currentPoint) && 
			  (QueryUtility.isComplexType(currentPoint) ||
			   QueryUtility.isModelGroup(currentPoint)) &&
			   currentPoint instanceof org.eclipse.uml2.Class)) return false;  

		Iterator iter = ((org.eclipse.uml2.Class)currentPoint).getOwnedAttributes().iterator();
		while (iter.hasNext()) {
			Property prop = (Property) iter.next();
			// don't follow attributes
			if (!QueryUtility.isAttribute(prop)) {
				Type nextPoint = prop.getType();
				// create a copy of the pastPoints collection
				// otherwise branching paths would confuse things...
				Collection tempPoints = new HashSet(pastPoints);
				if (findAnonymousLoop(nextPoint,tempPoints)) return true;
			}
		}
		
		return false;
	}

}
