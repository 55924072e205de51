/*
 * Runs UML creation commands and association and stereotype operations against a small model built
 * fresh before each test: a new editing domain, a Model root in a memory resource, and two
 * classes, Order made through CreateClassifierCommand and Item made directly. Commands are
 * executed with a null progress monitor, and the element each one made is read from its command
 * result. Undo and redo go through the command itself, or through the MUndoInterval that
 * runInUndoInterval returns for a block of operations. Tests that count the model's members start
 * from those two classes.
 */
package com.ibm.xtools.uml.core.internal.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.junit.Before;
import org.junit.Test;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.uml.core.internal.util.UMLAssociationKindType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

/**
 * UML commands and operations on a small model, inside writes of the editing
 * domain, undone and redone.
 */
public class UmlModelCommandsTest {

	/**
	 * Metamodel package singleton; its getters name the metaclass that each command or
	 * createOwnedMember call is asked to create.
	 */
	private static final UML2Package UML2 = UML2Package.eINSTANCE;

	/**
	 * Recreated in setUp, so resources and undo history made by one test are not seen by the next.
	 */
	private MEditingDomain domain;

	private Model model;

	/**
	 * Made by CreateClassifierCommand and then renamed, so its default name is free again when
	 * createdElementsGetUniqueNames creates classes.
	 */
	private org.eclipse.uml2.Class order;

	private org.eclipse.uml2.Class item;

	@Before
	public void setUp() {
		domain = MEditingDomain.createNewDomain();
		model = (Model) ResourceUtil.getFirstRoot(domain.createResource("memory:/shop.uml2", //$NON-NLS-1$
			UML2.getModel(), MEditingDomain.OPTION_URI));
		CreateClassifierCommand createOrder = new CreateClassifierCommand("Create class", model, //$NON-NLS-1$
			UML2.getClass_());
		createOrder.execute(new NullProgressMonitor());
		// The created class is the command result's return value; the tests below read each
		// command's element the same way.
		order = (org.eclipse.uml2.Class) createOrder.getCommandResult().getReturnValue();
		// Renaming and making Item run in one unchecked block rather than as commands, so no
		// command undone in the tests removes them; compositionIsCreatedUndoneAndRedone expects
		// exactly these two members to remain after its undo.
		domain.runAsUnchecked(new MRunnable() {

			public Object run() {
				order.setName("Order"); //$NON-NLS-1$
				item = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				item.setName("Item"); //$NON-NLS-1$
				return null;
			}
		});
	}

	@Test
	public void createdElementsGetUniqueNames() {
		CreateClassifierCommand command = new CreateClassifierCommand("Create class", model, //$NON-NLS-1$
			UML2.getClass_());
		command.execute(new NullProgressMonitor());
		// The first class made after setUp gets the plain default name; the second, with "Class"
		// now taken, gets "Class1".
		assertEquals("Class", ((org.eclipse.uml2.Class) command.getCommandResult().getReturnValue()).getName()); //$NON-NLS-1$
		command = new CreateClassifierCommand("Create class", model, UML2.getClass_()); //$NON-NLS-1$
		command.execute(new NullProgressMonitor());
		assertEquals("Class1", ((org.eclipse.uml2.Class) command.getCommandResult().getReturnValue()).getName()); //$NON-NLS-1$
		// A feature command for an Operation on the Model itself reports isExecutable false, and
		// it is not run.
		assertFalse(new CreateFeatureCommand("Create", model, UML2.getOperation()).isExecutable()); //$NON-NLS-1$
	}

	@Test
	public void typeOfCreatedElementFollowsItsKeyword() {
		// Creating through UMLType.SUBSYSTEM yields a Component with the keyword Subsystem;
		// getTypeInfo reads that keyword back as SUBSYSTEM, while the keyword-less Order maps to
		// CLASS.
		ICommand command = UMLType.SUBSYSTEM.getCreateCommand("Create", model, null); //$NON-NLS-1$
		command.execute(new NullProgressMonitor());
		Component subsystem = (Component) command.getCommandResult().getReturnValue();
		assertTrue(subsystem.hasKeyword("Subsystem")); //$NON-NLS-1$
		assertSame(UMLType.SUBSYSTEM, UMLTypeUtil.getTypeInfo(subsystem));
		assertSame(UMLType.CLASS, UMLTypeUtil.getTypeInfo(order));
		command.undo();
		assertFalse(model.getOwnedMembers().contains(subsystem));
	}

	@Test
	public void compositionIsCreatedUndoneAndRedone() {
		// Order is the source and Item the target; true, false make only end1 navigable, so the
		// association comes out directed, with end1 as its primary end.
		CreateUMLAssociationCommand command = new CreateUMLAssociationCommand("Create composition", //$NON-NLS-1$
			UMLAssociationKindType.COMPOSITION, true, false);
		command.setSourceElement(order);
		command.setTargetElement(item);
		assertTrue(command.isExecutable());
		command.execute(new NullProgressMonitor());

		Association association = (Association) command.getCommandResult().getReturnValue();
		assertSame(model, association.getOwner());
		// The composite, navigable end1 is owned by Order as an attribute and typed by Item; end2
		// is typed by Order and owned by the association itself.
		Property end1 = AssociationOperations.getEnd1(association);
		Property end2 = AssociationOperations.getEnd2(association);
		assertSame(item, end1.getType());
		assertSame(order, end1.eContainer());
		assertEquals(AggregationKind.COMPOSITE_LITERAL, end1.getAggregation());
		assertSame(order, end2.getType());
		assertSame(association, end2.getOwningAssociation());
		assertTrue(AssociationOperations.isDirected(association));
		assertSame(end1, AssociationOperations.getPrimaryAssociationEnd(association));
		assertSame(UMLType.COMPOSITION_ASSOCIATION, UMLTypeUtil.getTypeInfo(association));
		assertTrue(ElementOperations.getRelationshipsUsingReverseReferences(item).contains(association));

		// Undo takes out both the association and the attribute that end1 added to Order; the
		// count of two shows that only Order and Item remain.
		command.undo();
		assertFalse(model.getOwnedMembers().contains(association));
		assertTrue(order.getOwnedAttributes().isEmpty());
		assertEquals(2, model.getOwnedMembers().size());

		// Redo brings back the same association and end1 objects, not new ones: assertSame
		// compares them with the references taken before the undo.
		command.redo();
		assertSame(model, association.eContainer());
		assertSame(end1, order.getOwnedAttributes().get(0));
		assertSame(association, end1.getAssociation());
	}

	@Test
	public void associationTypeFollowsNavigableEnds() {
		assertSame(UMLType.UNINAVIGABLE_ASSOCIATION, UMLTypeUtil.getTypeInfo(createAssociation(true, false)));
		assertSame(UMLType.BIDIRECTIONAL_ASSOCIATION, UMLTypeUtil.getTypeInfo(createAssociation(true, true)));
	}

	/**
	 * Draws a SIMPLE association from Order to Item with the given navigability of each end and
	 * returns what the command made; each call adds another association to the model.
	 */
	private Association createAssociation(boolean end1Navigable, boolean end2Navigable) {
		CreateUMLAssociationCommand command = new CreateUMLAssociationCommand("Create", //$NON-NLS-1$
			UMLAssociationKindType.SIMPLE, end1Navigable, end2Navigable);
		command.setSourceElement(order);
		command.setTargetElement(item);
		command.execute(new NullProgressMonitor());
		return (Association) command.getCommandResult().getReturnValue();
	}

	@Test
	public void directionChangesInAWrite() throws Exception {
		CreateUMLAssociationCommand command = new CreateUMLAssociationCommand("Create", //$NON-NLS-1$
			UMLAssociationKindType.SIMPLE, true, false);
		command.setSourceElement(order);
		command.setTargetElement(item);
		command.execute(new NullProgressMonitor());
		final Association association = (Association) command.getCommandResult().getReturnValue();

		// changeDirection runs inside an undo interval, so interval.undo reverts the whole change
		// at once.
		MUndoInterval interval = domain.runInUndoInterval("Change direction", new Runnable() { //$NON-NLS-1$

			public void run() {
				AssociationOperations.changeDirection(association);
			}
		});
		// After the change, end2 is the primary end and is owned by Item, the former target,
		// instead of by the association.
		Property end2 = AssociationOperations.getEnd2(association);
		assertSame(end2, AssociationOperations.getPrimaryAssociationEnd(association));
		assertSame(item, end2.eContainer());
		// end2 was read before the undo, so the last check shows that the same property object
		// went back into the association.
		interval.undo();
		assertSame(AssociationOperations.getEnd1(association),
			AssociationOperations.getPrimaryAssociationEnd(association));
		assertSame(association, end2.eContainer());
	}

	@Test
	public void stereotypeIsAppliedUndoneAndRedone() throws Exception {
		final Stereotype entity = createProfile();
		// While the model has no profile applied, applying Entity by its qualified name gives
		// null.
		assertNull(StereotypeOperations.applyStereotype(order, "Persistence::Entity")); //$NON-NLS-1$
		// The profile is applied to the model first, then the stereotype by name, within one
		// interval, so a single undo removes both.
		MUndoInterval interval = domain.runInUndoInterval("Apply", new Runnable() { //$NON-NLS-1$

			public void run() {
				model.apply(entity.getProfile());
				StereotypeOperations.applyStereotype(order, "Persistence::Entity"); //$NON-NLS-1$
			}
		});
		assertTrue(ElementOperations.isStereotypedAs(order, "Persistence::Entity")); //$NON-NLS-1$
		// Applying the stereotype object a second time returns false, because Order already
		// carries it.
		assertFalse(StereotypeOperations.applyStereotype(order, entity));

		interval.undo();
		assertFalse(order.isApplied(entity));
		assertFalse(model.isApplied(entity.getProfile()));

		interval.redo();
		assertTrue(order.isApplied(entity));
		domain.runInUndoInterval("Unapply", new Runnable() { //$NON-NLS-1$

			public void run() {
				// unapplyStereotype returns true when it removes the stereotype; it runs in its
				// own interval, apart from the one that was undone and redone.
				assertTrue(StereotypeOperations.unapplyStereotype(order, entity));
			}
		});
		assertFalse(ElementOperations.isStereotypedAs(order, "Persistence::Entity")); //$NON-NLS-1$
	}

	/**
	 * A profile "Persistence" whose stereotype "Entity" extends Class, in the
	 * domain's resource set.
	 */
	private Stereotype createProfile() {
		// Everything is built in one unchecked run, and the Entity stereotype is returned as the
		// run's result.
		return (Stereotype) domain.runAsUnchecked(new MRunnable() {

			public Object run() {
				// A minimal metamodel named uml holding a class named Class, which is the type of
				// the stereotype's base_Class property.
				Model metamodel = UML2Factory.eINSTANCE.createModel();
				metamodel.setName("uml"); //$NON-NLS-1$
				org.eclipse.uml2.Class metaclass = (org.eclipse.uml2.Class) metamodel
					.createOwnedMember(UML2.getClass_());
				metaclass.setName("Class"); //$NON-NLS-1$
				Profile profile = UML2Factory.eINSTANCE.createProfile();
				profile.setName("Persistence"); //$NON-NLS-1$
				Stereotype entity = (Stereotype) profile.createOwnedMember(UML2.getStereotype());
				entity.setName("Entity"); //$NON-NLS-1$
				Extension extension = (Extension) profile.createOwnedMember(UML2.getExtension());
				Property base = entity.createOwnedAttribute();
				base.setName("base_Class"); //$NON-NLS-1$
				base.setType(metaclass);
				// The ExtensionEnd is typed by Entity with lower bound 0; once base_Class is added
				// as a member end, the extension links Entity to the metaclass.
				Property end = extension.createOwnedEnd(UML2.getExtensionEnd());
				end.setType(entity);
				((LiteralInteger) end.createLowerValue(UML2.getLiteralInteger())).setValue(0);
				extension.getMemberEnds().add(base);
				// The profile and then the metamodel go into a second memory resource of the same
				// domain, so both are in the domain's resource set; Entity's qualified name is
				// then Persistence::Entity.
				domain.createResource("memory:/persistence.uml2", null, MEditingDomain.OPTION_URI) //$NON-NLS-1$
					.getContents().add(profile);
				profile.eResource().getContents().add(metamodel);
				return entity;
			}
		});
	}
}
