package com.ibm.xtools.uml.core.internal.commands;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Extend;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.uml.core.internal.util.RelationshipUtil;

/**
 * Creates a directed relationship (dependency, usage, implementation,
 * generalization, include, extend, import, ...) from its source to its
 * target, by the rules of {@link RelationshipUtil}. Its result is the new
 * relationship.
 */
public class CreateUMLDirectedRelationshipCommand
	extends CreateRelationshipCommand {

	/**
	 * Creates an extend from the extending use case (source) to the extended
	 * one (target), at the extension points set.
	 */
	public static class CreateUMLExtendCommand
		extends CreateUMLDirectedRelationshipCommand {

		private List extensionPoints = new ArrayList();

		/**
		 * @param label the label
		 */
		public CreateUMLExtendCommand(String label) {
			super(label, UML2Package.eINSTANCE.getExtend());
		}

		/**
		 * @param points the extension points of the target where it extends
		 */
		public void setExtensionPoints(List points) {
			// Copied; a null list means no extension points.
			this.extensionPoints = points == null ? new ArrayList() : new ArrayList(points);
		}

		/**
		 * @return the extension points
		 */
		public List getExtensionPoints() {
			// Returns the held list itself, so changes made through it reach the command.
			return extensionPoints;
		}

		protected CommandResult doExecute(IProgressMonitor progressMonitor) {
			// Extension points are added only when the base created an Extend; an error result is
			// passed on unchanged.
			CommandResult result = super.doExecute(progressMonitor);
			Object extend = result.getReturnValue();
			if (extend instanceof Extend) {
				((Extend) extend).getExtensionLocations().addAll(extensionPoints);
			}
			return result;
		}
	}

	/**
	 * @param label the label
	 * @param elementKind the metaclass of the new relationship
	 */
	public CreateUMLDirectedRelationshipCommand(String label, EClass elementKind) {
		super(label, elementKind);
	}

	/**
	 * @param label the label
	 * @param elementKind the metaclass of the new relationship
	 * @param source the source
	 * @param target the target
	 * @return the command
	 */
	public static CreateUMLDirectedRelationshipCommand createDirectedRelationshipCommand(
			String label, EClass elementKind, Element source, Element target) {
		// Sets both ends, which the plain constructor leaves null.
		CreateUMLDirectedRelationshipCommand command = new CreateUMLDirectedRelationshipCommand(
			label, elementKind);
		command.setSourceElement(source);
		command.setTargetElement(target);
		return command;
	}

	/**
	 * @param label the label
	 * @param client the client of the usage
	 * @param supplier the supplier used
	 * @return a command that creates a usage
	 */
	public static CreateUMLDirectedRelationshipCommand createUsageCommand(String label,
			NamedElement client, NamedElement supplier) {
		return createDirectedRelationshipCommand(label, UML2Package.eINSTANCE.getUsage(),
			client, supplier);
	}

	/**
	 * @param label the label
	 * @param classifier the implementing classifier
	 * @param contract the interface implemented
	 * @return a command that creates an implementation
	 */
	public static CreateUMLDirectedRelationshipCommand createImplementationCommand(
			String label, BehavioredClassifier classifier, Interface contract) {
		return createDirectedRelationshipCommand(label,
			UML2Package.eINSTANCE.getImplementation(), classifier, contract);
	}

	protected boolean isSupportedElementKind(EClass anElementKind) {
		// A null metaclass is not supported; any subtype of DirectedRelationship is.
		return anElementKind != null
			&& UML2Package.eINSTANCE.getDirectedRelationship().isSuperTypeOf(anElementKind);
	}

	public boolean isExecutable() {
		// Unset ends do not block executability, so the command can be offered before both ends
		// are chosen; doExecute checks them again.
		return super.isExecutable()
			&& (getSourceElement() == null || getTargetElement() == null
				|| RelationshipUtil.isValidDirectedRelationship(getElementKind(),
					getSourceElement(), getTargetElement()));
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		EObject source = getSourceElement();
		EObject target = getTargetElement();
		EClass kind = getElementKind();
		// Checked again at run time because the ends may be unset or changed since isExecutable.
		if (!RelationshipUtil.isValidDirectedRelationship(kind, source, target)) {
			return newErrorCommandResult("Cannot relate the elements by " + kind.getName()); //$NON-NLS-1$
		}
		// By default the source owns the relationship, in a feature of its metaclass that can hold
		// the new kind.
		EObject owner = source;
		EReference feature = MetaModelUtil.findFeature(source.eClass(), kind);
		// A dependency the source cannot hold in a many-valued feature is created in the source's
		// nearest package instead, with the feature cleared.
		if (RelationshipUtil.isDependency(kind) && (feature == null || !feature.isMany())) {
			owner = ((Element) source).getNearestPackage();
			feature = null;
		}
		DirectedRelationship relationship = (DirectedRelationship) EObjectUtil.create(owner,
			feature, kind);
		// A null result is reported as an error before any cast or assignment.
		if (relationship == null) {
			return newErrorCommandResult("Cannot create " + kind.getName()); //$NON-NLS-1$
		}
		// Dependencies record their ends as lists: the source goes to clients and the target to
		// suppliers.
		if (relationship instanceof Dependency) {
			((Dependency) relationship).getClients().add(source);
			((Dependency) relationship).getSuppliers().add(target);
		}
		// Where the kind names its target in a reference of its own, the target is set there too;
		// if none is found, nothing more is set.
		EReference targetReference = RelationshipUtil.findTargetReference(kind, target);
		if (targetReference != null) {
			relationship.eSet(targetReference, target);
		}
		// The stereotype comes last, once the relationship and its ends are in place.
		applyStereotype(relationship);
		return newOKCommandResult(relationship);
	}
}
