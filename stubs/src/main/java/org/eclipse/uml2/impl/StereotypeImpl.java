/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Stereotype' metaclass.
 */
public class StereotypeImpl extends ClassImpl implements Stereotype {

	protected StereotypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getStereotype();
	}

	public Profile getProfile() {
		for (Element e = getOwner(); e != null; e = e.getOwner()) {
			if (e instanceof Profile) {
				return (Profile) e;
			}
		}
		return null;
	}

	public Set getAllExtendedEClasses() {
		Set result = new LinkedHashSet();
		for (Iterator i = extendedMetaclasses().iterator(); i.hasNext();) {
			EClassifier c = UML2Package.eINSTANCE.getEClassifier(((NamedElement) i.next()).getName());
			if (c instanceof EClass) {
				result.add(c);
				for (Iterator j = UML2Package.eINSTANCE.getEClassifiers().iterator(); j.hasNext();) {
					Object o = j.next();
					if (o instanceof EClass && ((EClass) o).getEAllSuperTypes().contains(c)) {
						result.add(o);
					}
				}
			}
		}
		return result;
	}

	/** The metaclasses this stereotype (or a parent of it) extends. */
	protected EList extendedMetaclasses() {
		EList result = new UniqueEList();
		EList all = new BasicEList(allParents());
		all.add(0, this);
		for (Iterator i = all.iterator(); i.hasNext();) {
			Classifier s = (Classifier) i.next();
			for (Iterator j = s.getAttributes().iterator(); j.hasNext();) {
				Property p = (Property) j.next();
				if (p.getAssociation() instanceof Extension && p.getType() != null) {
					result.add(p.getType());
				}
			}
		}
		return ECollections.unmodifiableEList(result);
	}

}
