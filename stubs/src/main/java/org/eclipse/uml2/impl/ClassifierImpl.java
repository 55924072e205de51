/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Feature;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.RedefinableElement;
import org.eclipse.uml2.Substitution;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;
import org.eclipse.uml2.VisibilityKind;

/**
 * Implementation of the 'Classifier' metaclass.
 */
public abstract class ClassifierImpl extends NamespaceImpl implements Classifier {

	protected ClassifierImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getClassifier();
	}

	public boolean isLeaf() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), true)).booleanValue();
	}

	public void setIsLeaf(boolean value) {
		eSet(UML2Package.eINSTANCE.getRedefinableElement_IsLeaf(), Boolean.valueOf(value));
	}

	public TemplateParameter getTemplateParameter() {
		return (TemplateParameter) eGet(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), true);
	}

	public void setTemplateParameter(TemplateParameter value) {
		eSet(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), value);
	}

	public TemplateParameter getOwningParameter() {
		return (TemplateParameter) eGet(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), true);
	}

	public void setOwningParameter(TemplateParameter value) {
		eSet(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), value);
	}

	public VisibilityKind getPackageableElement_visibility() {
		return (VisibilityKind) eGet(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), true);
	}

	public void setPackageableElement_visibility(VisibilityKind value) {
		eSet(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), value);
	}

	public boolean isAbstract() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getClassifier_IsAbstract(), true)).booleanValue();
	}

	public void setIsAbstract(boolean value) {
		eSet(UML2Package.eINSTANCE.getClassifier_IsAbstract(), Boolean.valueOf(value));
	}

	public EList getGeneralizations() {
		return (EList) eGet(UML2Package.eINSTANCE.getClassifier_Generalization(), true);
	}

	public Generalization createGeneralization(EClass eClass) {
		Generalization created = (Generalization) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getGeneralizations().add(created);
		return created;
	}

	public Generalization createGeneralization() {
		return createGeneralization(UML2Package.eINSTANCE.getGeneralization());
	}

	public EList getPowertypeExtents() {
		return (EList) eGet(UML2Package.eINSTANCE.getClassifier_PowertypeExtent(), true);
	}

	public EList getRedefinedClassifiers() {
		return (EList) eGet(UML2Package.eINSTANCE.getClassifier_RedefinedClassifier(), true);
	}

	public EList getSubstitutions() {
		return (EList) eGet(UML2Package.eINSTANCE.getClassifier_Substitution(), true);
	}

	public Substitution createSubstitution(EClass eClass) {
		Substitution created = (Substitution) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getSubstitutions().add(created);
		return created;
	}

	public Substitution createSubstitution() {
		return createSubstitution(UML2Package.eINSTANCE.getSubstitution());
	}

	public CollaborationOccurrence getRepresentation() {
		return (CollaborationOccurrence) eGet(UML2Package.eINSTANCE.getClassifier_Representation(), true);
	}

	public void setRepresentation(CollaborationOccurrence value) {
		eSet(UML2Package.eINSTANCE.getClassifier_Representation(), value);
	}

	public EList getOccurrences() {
		return (EList) eGet(UML2Package.eINSTANCE.getClassifier_Occurrence(), true);
	}

	public CollaborationOccurrence createOccurrence(EClass eClass) {
		CollaborationOccurrence created = (CollaborationOccurrence) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOccurrences().add(created);
		return created;
	}

	public CollaborationOccurrence createOccurrence() {
		return createOccurrence(UML2Package.eINSTANCE.getCollaborationOccurrence());
	}

	public EList getOwnedUseCases() {
		return (EList) eGet(UML2Package.eINSTANCE.getClassifier_OwnedUseCase(), true);
	}

	public UseCase createOwnedUseCase(EClass eClass) {
		UseCase created = (UseCase) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedUseCases().add(created);
		return created;
	}

	public UseCase createOwnedUseCase() {
		return createOwnedUseCase(UML2Package.eINSTANCE.getUseCase());
	}

	public EList getUseCases() {
		return (EList) eGet(UML2Package.eINSTANCE.getClassifier_UseCase(), true);
	}

	public EList getRedefinedElements() {
		EList result = new UniqueEList();
		for (Iterator i = eClass().getEAllReferences().iterator(); i.hasNext();) {
			EReference r = (EReference) i.next();
			if (r.getName().startsWith("redefined") && !r.isContainment()) { //$NON-NLS-1$
				Object v = eGet(r);
				if (v instanceof Collection) {
					result.addAll((Collection) v);
				} else if (v != null) {
					result.add(v);
				}
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	public EList getRedefinitionContexts() {
		EList result = new BasicEList();
		if (eContainer() instanceof Classifier) {
			result.add(eContainer());
		}
		return ECollections.unmodifiableEList(result);
	}

	public boolean isConsistentWith(RedefinableElement redefinee) {
		return redefinee != null && redefinee.eClass() == eClass();
	}

	public org.eclipse.uml2.Package getPackage() {
		return eContainer() instanceof org.eclipse.uml2.Package ? (org.eclipse.uml2.Package) eContainer() : null;
	}

	public boolean conformsTo(Type other) {
		if (other == this) {
			return true;
		}
		return this instanceof Classifier && ((Classifier) this).allParents().contains(other);
	}

	public EList getAttributes() {
		return UML2Operations.owned(this, UML2Package.eINSTANCE.getProperty());
	}

	public EList getFeatures() {
		return UML2Operations.filter(getOwnedMembers(), Feature.class);
	}

	public EList getGenerals() {
		EList result = new UniqueEList();
		for (Iterator i = getGeneralizations().iterator(); i.hasNext();) {
			Object g = ((Generalization) i.next()).getGeneral();
			if (g != null) {
				result.add(g);
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	public Set parents() {
		return UML2Operations.asSet(getGenerals());
	}

	public Set allParents() {
		EList result = new UniqueEList();
		UML2Operations.collectParents(this, result);
		result.remove(this);
		return UML2Operations.asSet(result);
	}

	public Set allFeatures() {
		EList result = new UniqueEList(getFeatures());
		for (Iterator i = allParents().iterator(); i.hasNext();) {
			result.addAll(((Classifier) i.next()).getFeatures());
		}
		return UML2Operations.asSet(result);
	}

	public EList getInheritedMembers() {
		EList result = new UniqueEList();
		for (Iterator i = allParents().iterator(); i.hasNext();) {
			for (Iterator j = ((Classifier) i.next()).getOwnedMembers().iterator(); j.hasNext();) {
				NamedElement m = (NamedElement) j.next();
				if (m.getVisibility() != VisibilityKind.PRIVATE_LITERAL) {
					result.add(m);
				}
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	public boolean conformsTo(Classifier other) {
		return other == this || allParents().contains(other);
	}

	public boolean maySpecializeType(Classifier other) {
		return other.eClass().isSuperTypeOf(eClass());
	}

	protected Object eGetDerived(EStructuralFeature feature) {
		if (feature == UML2Package.eINSTANCE.getClassifier_Attribute()) {
			return getAttributes();
		}
		return super.eGetDerived(feature);
	}
}
