package com.ibm.xtools.modeler.internal.ui.dialogs.collections;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.modeler.internal.commands.ModelerModelCommand;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers.CollectionModifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.UML2Package;

/**
 * The package imports of a namespace, without its profile applications (which the applied
 * profiles page shows). Imports are removed here; a package is imported through the import
 * actions of the model.
 */
public class PackageImportPropertyCollection
	extends PropertyCollection {

	public PackageImportPropertyCollection() {
		// In this UML model profile applications are package imports too, so the slot holds both.
		super(UML2Package.eINSTANCE.getNamespace_PackageImport());
	}

	public List getElements(EObject element) {
		List imports = new ArrayList();
		for (Iterator i = super.getElements(element).iterator(); i.hasNext();) {
			Object packageImport = i.next();
			// Profile applications are left out; the applied profiles page shows them.
			if (!(packageImport instanceof ProfileApplication)) {
				imports.add(packageImport);
			}
		}
		return imports;
	}

	public CollectionModifier createCollectionModifier(EObject element) {
		return new CollectionModifier(element, getFeature()) {

			public boolean allowDelete(List elements) {
				return !elements.isEmpty();
			}

			public boolean allowInsert() {
				// Packages are imported through the model's import actions, not from this page.
				return false;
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

			public void delete(final List elements) {
				CommandManager.getDefault().execute(new ModelerModelCommand(DELETE_LABEL, getModifyingElement()) {

					// The chosen imports are removed from the live slot list.
					protected CommandResult doExecute(IProgressMonitor progressMonitor) {
						((List) getModifyingElement().eGet(getSlot())).removeAll(elements);
						return newOKCommandResult();
					}
				});
			}

			public EObject insert() {
				return null;
			}

			public EObject insertBefore(EObject before) {
				return null;
			}

			public void moveUp(List elements) {
				// the order of imports is not edited
			}

			public void moveDown(List elements) {
				// the order of imports is not edited
			}
		};
	}
}
