package com.ibm.xtools.modeler.internal.ui.dialogs.collections;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.modeler.internal.commands.ModelerModelCommand;
import com.ibm.xtools.modeler.internal.ui.dialogs.SelectProfileDialog;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.modifiers.CollectionModifier;
import com.ibm.xtools.uml2.msl.internal.util.UML2ResourceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;

/**
 * The profiles applied to a package: the profiles of its profile applications. A profile is
 * applied through the profile selection dialog; applied profiles are not removed here.
 */
public class AppliedProfilesPropertyCollection
	extends PropertyCollection {

	/**
	 * @param slot
	 *            the package's applied profiles slot
	 */
	public AppliedProfilesPropertyCollection(EReference slot) {
		super(slot);
	}

	/**
	 * The slot holds profile applications, and each one is shown as its imported profile; an
	 * application with no profile is left out.
	 */
	public List getElements(EObject element) {
		List profiles = new ArrayList();
		for (Iterator i = super.getElements(element).iterator(); i.hasNext();) {
			Profile profile = ((ProfileApplication) i.next()).getImportedProfile();
			if (profile != null) {
				profiles.add(profile);
			}
		}
		return profiles;
	}

	public CollectionModifier createCollectionModifier(EObject element) {
		return new CollectionModifier(element, getFeature()) {

			public boolean allowDelete(List elements) {
				return false;
			}

			public boolean allowInsert() {
				return true;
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

			public void delete(List elements) {
				// applied profiles are not removed from this page
			}

			public EObject insert() {
				SelectProfileDialog dialog = new SelectProfileDialog(UML2ResourceManager.getProfileDescriptors());
				// A cancel, or no profile picked, inserts nothing and returns null.
				if (dialog.open() != Window.OK || dialog.getProfile() == null) {
					return null;
				}
				final Profile profile = dialog.getProfile();
				final org.eclipse.uml2.Package pkg = (org.eclipse.uml2.Package) getModifyingElement();
				// A profile that is already applied is not applied again; null tells the caller
				// nothing was added.
				if (pkg.isApplied(profile)) {
					return null;
				}
				CommandManager.getDefault().execute(new ModelerModelCommand(INSERT_LABEL, pkg) {

					protected CommandResult doExecute(IProgressMonitor progressMonitor) {
						pkg.apply(profile);
						return newOKCommandResult();
					}
				});
				// The profile is returned, not the application, because the page lists profiles.
				return profile;
			}

			public EObject insertBefore(EObject before) {
				// There is no position among applied profiles, so inserting before an element is
				// the plain insert.
				return insert();
			}

			public void moveUp(List elements) {
				// the order of applied profiles is not edited
			}

			public void moveDown(List elements) {
				// the order of applied profiles is not edited
			}
		};
	}
}
