/*
 * Lists and edits the extensions that tie a stereotype to metaclasses, for a collection page that
 * has no backing slot. getElements walks the stereotype's owned attributes and keeps the
 * association of each one that is an Extension, in attribute order, without removing duplicates.
 * The modifier allows only insert and delete, and insert is allowed only when the stereotype's
 * package is a Profile. Each edit runs as a command on the default command manager, and insert
 * opens the extension dialog before its command runs.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs.collections;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.modeler.internal.commands.ModelerModelCommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.dialogs.DefineMetaclassExtensionDialog;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers.CollectionModifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

/**
 * The metaclasses that a stereotype extends: the extensions whose stereotype end the stereotype
 * is. An extension is added through the metaclass extension dialog (on a metaclass that the
 * stereotype's profile references: a <code>base_&lt;metaclass&gt;</code> attribute of the
 * stereotype and an extension in the profile whose end, required or not, is typed by the
 * stereotype) and deleted with its attribute.
 */
public class ExtendedMetaclassesPropertyCollection
	extends PropertyCollection {

	/**
	 * Read once when the class loads; with no slot it serves as both the display name and the
	 * name.
	 */
	private static final String DISPLAY_NAME = ResourceManager
		.getI18NString("ExtendedMetaclassesPropertyCollection.DisplayName"); //$NON-NLS-1$

	public ExtendedMetaclassesPropertyCollection() {
		// The null slot makes getFeature answer null, which is why the name, the elements and the
		// modifier are all overridden here.
		super(null);
	}

	public String getDisplayName() {
		return DISPLAY_NAME;
	}

	public String getName() {
		return DISPLAY_NAME;
	}

	public List getElements(EObject element) {
		List extensions = new ArrayList();
		// The element must be a Stereotype; any other element fails this cast.
		for (Iterator i = ((Stereotype) element).getOwnedAttributes().iterator(); i.hasNext();) {
			Property attribute = (Property) i.next();
			if (attribute.getAssociation() instanceof Extension) {
				extensions.add(attribute.getAssociation());
			}
		}
		return extensions;
	}

	public CollectionModifier createCollectionModifier(EObject element) {
		return new CollectionModifier(element, null) {

			public boolean allowDelete(List elements) {
				return !elements.isEmpty();
			}

			public boolean allowInsert() {
				// insert dereferences the profile without a null check, so it relies on this guard
				// to keep the insert button disabled.
				return getProfile() != null;
			}

			public boolean allowInsertBefore(EObject before) {
				return false;
			}

			public boolean allowMoveUp(List elements) {
				return false;
			}

			public boolean allowMoveDown(List elements) {
				return false;
			}

			private Profile getProfile() {
				org.eclipse.uml2.Package pkg = ((Stereotype) getModifyingElement()).getPackage();
				return pkg instanceof Profile ? (Profile) pkg : null;
			}

			public void delete(final List elements) {
				final Stereotype stereotype = (Stereotype) getModifyingElement();
				CommandManager.getDefault().execute(new ModelerModelCommand(DELETE_LABEL, stereotype) {

					protected CommandResult doExecute(IProgressMonitor progressMonitor) {
						for (Iterator i = elements.iterator(); i.hasNext();) {
							Extension extension = (Extension) i.next();
							// The ends are read from a copy, so removals inside the loop never
							// iterate over the live member-end list.
							for (Iterator j = new ArrayList(extension.getMemberEnds()).iterator(); j.hasNext();) {
								Property end = (Property) j.next();
								// Only the end the stereotype owns, its base attribute, is removed
								// here; the extension's own end is contained by the extension and
								// goes with it when the extension is removed below.
								if (end.eContainer() == stereotype) {
									EcoreUtil.remove(end);
								}
							}
							EcoreUtil.remove(extension);
						}
						return newOKCommandResult();
					}
				});
			}

			public EObject insert() {
				final Stereotype stereotype = (Stereotype) getModifyingElement();
				final Profile profile = getProfile();
				// The dialog gets a copy of the profile's referenced metaclasses and the
				// stereotype's current extensions.
				DefineMetaclassExtensionDialog dialog = new DefineMetaclassExtensionDialog(new ArrayList(profile
					.getReferencedMetaclasses()), getElements(stereotype));
				if (dialog.open() != Window.OK || dialog.getMetaclassInstance() == null) {
					return null;
				}
				final org.eclipse.uml2.Class metaclass = dialog.getMetaclassInstance();
				final boolean required = dialog.isRequired();
				// The one-slot array lets the anonymous command hand back the new extension; if
				// doExecute never runs, the slot stays null and insert returns null.
				final Extension[] created = new Extension[1];
				CommandManager.getDefault().execute(new ModelerModelCommand(INSERT_LABEL, stereotype) {

					protected CommandResult doExecute(IProgressMonitor progressMonitor) {
						Extension extension = (Extension) profile.createOwnedMember(UML2Package.eINSTANCE
							.getExtension());
						Property base = stereotype.createOwnedAttribute();
						// For example, a metaclass named Class gives an attribute named
						// base_Class.
						base.setName("base_" + metaclass.getName()); //$NON-NLS-1$
						base.setType(metaclass);
						// The owned end is typed by the stereotype, and its lower bound is 1 when
						// the extension is required and 0 otherwise.
						Property end = extension.createOwnedEnd(UML2Package.eINSTANCE.getExtensionEnd());
						end.setType(stereotype);
						((LiteralInteger) end.createLowerValue(UML2Package.eINSTANCE.getLiteralInteger()))
							.setValue(required ? 1 : 0);
						// The base attribute joins as the other member end, so the extension links
						// the metaclass-typed attribute to the stereotype-typed end.
						extension.getMemberEnds().add(base);
						created[0] = extension;
						return newOKCommandResult();
					}
				});
				return created[0];
			}

			public EObject insertBefore(EObject before) {
				// allowInsertBefore answers false, so the page keeps insert disabled while rows
				// are selected; if this is called anyway, it behaves exactly like insert.
				return insert();
			}

			public void moveUp(List elements) {
				// the order of extensions is not edited
			}

			public void moveDown(List elements) {
				// the order of extensions is not edited
			}
		};
	}
}
