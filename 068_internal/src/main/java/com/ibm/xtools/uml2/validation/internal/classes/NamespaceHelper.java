/*
 * Decides whether two members of one namespace can be told apart. Members of different metaclasses
 * always can. Members of the same metaclass are compared by the sets of names each has in the
 * namespace: its own name, an element-import alias, or names reached through package imports. Only
 * when both sets are non-empty and equal do kind-specific rules decide, comparing behavioral
 * features by parameter types and stereotypes by extended metaclasses, and treating messages as
 * always distinct. Name sets and extension sets are cached per instance, so each check in
 * KernelMisc builds a fresh helper.
 */
package com.ibm.xtools.uml2.validation.internal.classes;

import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.uml2.BehavioralFeature;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;

/**
 * Helps validate the UML2 <code>Namespace</code> constraints.
 *
 */
class NamespaceHelper {
	private final Namespace namespace;
	/**
	 * Cache from member to its set of names in this namespace, filled lazily by getNamesOfMember.
	 */
	private final Map names = new HashMap();
	/**
	 * Cache from stereotype to the set of metaclasses its extensions reach.
	 */
	private final Map stereotypeExtensions = new HashMap();
	
	public NamespaceHelper(Namespace namespace) {
		super();
		
		this.namespace = namespace;
	}
	
	public boolean isDistinguishableFrom(NamedElement a, NamedElement b) {
		boolean result = true;

		if (a.eClass() == b.eClass()) {
			Set aNames = getNamesOfMember(a);
			Set bNames = getNamesOfMember(b);
			
			// A member with no name here is always distinguishable. Two Classes both named A give
			// equal sets {A}, so the stricter criteria decide.
			result = aNames.isEmpty()
				|| bNames.isEmpty()
				|| !aNames.equals(bNames);
			
			if (!result) {
				// stricter criteria
				result = extraDistinctionCriteriaMet(a, b);
			}
		}

		return result;
	}
	
	public Set getNamesOfMember(NamedElement member) {
		Set result = (Set) names.get(member);
		
		if (result == null) {
			result = new HashSet();
			// A fresh visited set for each member lets the lookup end even when package imports
			// form a cycle.
			getNamesOfMember(namespace, member, result, new HashSet());
			
			// memoize
			names.put(member, result);
		}
		
		return result;
	}
	
	private void getNamesOfMember(Namespace ns, NamedElement member, Set results, Set visitedNamespaces) {
		// Visiting each namespace at most once per lookup stops infinite recursion through
		// circular package imports.
		if (visitedNamespaces.contains(ns)) {
			return;
		}
		
		visitedNamespaces.add(ns);
		// For an owned member only its own non-empty name counts, and imports are not consulted.
		if (ns.getOwnedMembers().contains(member)) {
			if ((member.getName() != null) && (member.getName().length() > 0)) {
				results.add(member.getName());
			}
		} else {
			// look for element imports establishing this member, which gives the
			//   home namespace an alternative name for this element
			Set elementImportNames = new HashSet();
			Iterator i = ns.getElementImports().iterator();
			while (i.hasNext()) {
				ElementImport ei = (ElementImport) i.next();
				if ((ei.getImportedElement() == member)
						&& (ei.getName() != null)
						&& (ei.getName().length() > 0)) {
					
					elementImportNames.add(ei.getName());
				}
			}
			
			// element imports hide whatever names may be accessible through
			//   package imports
			if (elementImportNames.size() > 0) {
				// When an element import names the member, names from package imports are ignored.
				results.addAll(elementImportNames);
			} else {
				i = ns.getPackageImports().iterator();
				while (i.hasNext()) {
					org.eclipse.uml2.Package p = ((PackageImport) i.next()).getImportedPackage();

					if ((p != null) && p.visibleMembers().contains(member)) {
						// The recursion resolves the member's names inside the imported package,
						// which may themselves come from that package's imports.
						getNamesOfMember(p, member, results, visitedNamespaces);
					}
				}
			}
		}
	}
	
	private boolean extraDistinctionCriteriaMet(NamedElement a, NamedElement b) {
		boolean result = false;
		
		// Any other pair of kinds yields false, so same-kind members with equal names stay
		// indistinguishable.
		if ((a instanceof BehavioralFeature) && (b instanceof BehavioralFeature)) {
			result = differentSignatures((BehavioralFeature) a, (BehavioralFeature) b);
		} else if ((a instanceof Message) || (b instanceof Message)) {
			result = true;	// messages are always considered distinguishable
		} else if ((a instanceof Stereotype) && (b instanceof Stereotype)) {
			Set aExtensions = getExtendedMetaclasses((Stereotype) a);
			Set bExtensions = getExtendedMetaclasses((Stereotype) b);
			
			result = !aExtensions.equals(bExtensions);
		}
		
		return result;
	}
	
	public static boolean differentSignatures(BehavioralFeature a, BehavioralFeature b) {
		// signatures are compared by the number and types of their parameters
		Collection aParms = a.getFormalParameters();
		Collection bParms = b.getFormalParameters();
		// Different parameter counts differ at once. Otherwise types are compared pairwise in
		// order: (int, String) and (int, Integer) differ at the second parameter. Equal sizes make
		// bIter.next() safe.
		boolean result = aParms.size() != bParms.size();
		
		if (!result) {
			Iterator aIter = aParms.iterator();
			Iterator bIter = bParms.iterator();
			
			while (!result && aIter.hasNext()) {
				Parameter aParm = (Parameter) aIter.next();
				Parameter bParm = (Parameter) bIter.next();
				
				result = !ConstraintHelper.equal(aParm.getType(), bParm.getType());
			}
		}
		
		return result;
	}
	
	private Set getExtendedMetaclasses(Stereotype stereotype) {
		Set result = (Set) stereotypeExtensions.get(stereotype);
		
		if (result == null) {
			result = new HashSet();
			Iterator iter = stereotype.getOwnedAttributes().iterator();
			
			while (iter.hasNext()) {
				Property next = (Property) iter.next();
				
				// Only owned attributes whose association is an Extension contribute, and a null
				// metaclass is skipped.
				if (next.getAssociation() instanceof Extension) {
					Extension ext = (Extension) next.getAssociation();
					
					if (ext.getMetaclass() != null) {
						result.add(ext.getMetaclass());
					}
				}
			}
			
			// memoize
			stereotypeExtensions.put(stereotype, result);
		}
		
		return result;
	}
}
