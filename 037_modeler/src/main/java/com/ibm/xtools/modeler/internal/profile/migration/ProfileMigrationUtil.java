package com.ibm.xtools.modeler.internal.profile.migration;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.impl.UML2Operations;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

/**
 * Moves a package's application of a profile to the profile's latest version.
 */
public final class ProfileMigrationUtil {

	/** Title of the profile migration dialogs. */
	public static final String PROFILE_MIGRATION = ResourceManager
		.getI18NString("ProfileMigration.title"); //$NON-NLS-1$

	/** Message logged when a migration fails. */
	public static final String ERROR_MIGRATION = ResourceManager
		.getI18NString("ProfileMigration.error"); //$NON-NLS-1$

	/** Disabled constructor: only the static services are used. */
	private ProfileMigrationUtil() {
		super();
	}

	/**
	 * Records the profile's latest version on the application of the profile by
	 * <code>containerPackage</code>, in a write of the editing domain; the
	 * stereotype applications stay as they are.
	 * 
	 * @param rootPackage the root of the model being migrated
	 * @param containerPackage the package that applies the profile
	 * @param profile the applied profile
	 */
	public static void migrateProfileApplication(Package rootPackage, final Package containerPackage,
			final Profile profile) {
		final ProfileApplication application = UML2Operations.getProfileApplication(containerPackage, profile);
		// There is nothing to record when the package does not apply the profile or the profile
		// has no version.
		if (application == null || profile.getVersion() == null) {
			return;
		}
		// The model is changed only inside a write of the editing domain.
		OperationUtil.runAsWrite(new MRunnable() {

			public Object run() {
				EAnnotation annotation = application.getEAnnotation(UML2Package.eNS_URI);
				// The version lives in the annotation under the UML2 namespace; it is created when
				// it is absent, so the first record works.
				if (annotation == null) {
					annotation = application.createEAnnotation(UML2Package.eNS_URI);
				}
				// Any version already recorded is overwritten.
				annotation.getDetails().put(UML2Operations.VERSION, profile.getVersion());
				return null;
			}
		});
	}
}
