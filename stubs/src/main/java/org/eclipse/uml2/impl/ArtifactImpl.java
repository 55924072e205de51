/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Manifestation;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Artifact' metaclass.
 */
public class ArtifactImpl extends ClassifierImpl implements Artifact {

	protected ArtifactImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getArtifact();
	}

	public String getFileName() {
		return (String) eGet(UML2Package.eINSTANCE.getArtifact_FileName(), true);
	}

	public void setFileName(String value) {
		eSet(UML2Package.eINSTANCE.getArtifact_FileName(), value);
	}

	public EList getNestedArtifacts() {
		return (EList) eGet(UML2Package.eINSTANCE.getArtifact_NestedArtifact(), true);
	}

	public Artifact createNestedArtifact(EClass eClass) {
		Artifact created = (Artifact) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getNestedArtifacts().add(created);
		return created;
	}

	public Artifact createNestedArtifact() {
		return createNestedArtifact(UML2Package.eINSTANCE.getArtifact());
	}

	public EList getManifestations() {
		return (EList) eGet(UML2Package.eINSTANCE.getArtifact_Manifestation(), true);
	}

	public Manifestation createManifestation(EClass eClass) {
		Manifestation created = (Manifestation) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getManifestations().add(created);
		return created;
	}

	public Manifestation createManifestation() {
		return createManifestation(UML2Package.eINSTANCE.getManifestation());
	}

	public EList getOwnedOperations() {
		return (EList) eGet(UML2Package.eINSTANCE.getArtifact_OwnedOperation(), true);
	}

	public Operation createOwnedOperation(EClass eClass) {
		Operation created = (Operation) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedOperations().add(created);
		return created;
	}

	public Operation createOwnedOperation() {
		return createOwnedOperation(UML2Package.eINSTANCE.getOperation());
	}

	public EList getOwnedAttributes() {
		return (EList) eGet(UML2Package.eINSTANCE.getArtifact_OwnedAttribute(), true);
	}

	public Property createOwnedAttribute(EClass eClass) {
		Property created = (Property) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedAttributes().add(created);
		return created;
	}

	public Property createOwnedAttribute() {
		return createOwnedAttribute(UML2Package.eINSTANCE.getProperty());
	}
}
