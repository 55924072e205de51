package com.ibm.xtools.comparemerge.modeler.internal.controller;

import com.ibm.xtools.comparemerge.core.internal.controller.AbstractMergeManager;
import com.ibm.xtools.comparemerge.core.internal.utils.IInputOutputDescriptor;
import com.ibm.xtools.comparemerge.core.internal.utils.MergeStatusType;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.Assert;
import com.ibm.xtools.comparemerge.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.comparemerge.msl.internal.controller.MSLMergeManager;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;
import com.ibm.xtools.emf.msl.internal.resources.MSLResourceManager;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileApplicationOperations;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.PackageNotFoundException;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.internal.operation.ProfileOperations;

/**
 * The ModelerMergeManager supports merging and comparing modeler files. It
 * requires a single, matching root in all files and makes the versions of
 * applied profiles consistent before a session starts.
 * 
 * @see AbstractMergeManager
 * @see com.ibm.xtools.comparemerge.core.internal.controller.IMergeManager
 * 
 */
public class ModelerMergeManager
	extends MSLMergeManager {
	/**
	 * Add the modeler support to both the compare and merge sessions.
	 * 
	 * @return MergeStatusType status of preparing a session.
	 */
	protected MergeStatusType prepareSession() {
		// Each guid stays null when its resource is absent and becomes empty for a resource with
		// no roots; both cases are skipped in the root comparison below.
		String ancestorGuid = null;
		if (getAncestorResource() != null) {
			List contents = getAncestorResource().getContents();
			// Only one root per file is supported; the profile check below also reads just the
			// first root.
			if (contents.size() > 1) {
				String errorMessage = ResourceManager
					.getI18NString("ModelerMergeManager.NoMultiRoot"); //$NON-NLS-1$
				setStatus(MergeStatusType.FAILED, errorMessage);
				return MergeStatusType.FAILED;
			}
			if (contents.isEmpty()) {
				ancestorGuid = new String();
			} else {
				ancestorGuid = ((XMIResource) getAncestorResource())
					.getID((EObject) contents.get(0));
			}
		}

		String leftGuid = null;
		if (getLeftResource() != null) {
			List contents = getLeftResource().getContents();
			if (contents.size() > 1) {
				String errorMessage = ResourceManager
					.getI18NString("ModelerMergeManager.NoMultiRoot"); //$NON-NLS-1$
				setStatus(MergeStatusType.FAILED, errorMessage);
				return MergeStatusType.FAILED;
			}
			if (contents.isEmpty()) {
				leftGuid = new String();
			} else {
				leftGuid = ((XMIResource) getLeftResource()).getID((EObject) contents
					.get(0));
			}
		}

		String rightGuid = null;
		if (getRightResource() != null) {
			List contents = getRightResource().getContents();
			if (contents.size() > 1) {
				String errorMessage = ResourceManager
					.getI18NString("ModelerMergeManager.NoMultiRoot"); //$NON-NLS-1$
				setStatus(MergeStatusType.FAILED, errorMessage);
				return MergeStatusType.FAILED;
			}
			if (contents.isEmpty()) {
				rightGuid = new String();
			} else {
				rightGuid = ((XMIResource) getRightResource()).getID((EObject) contents
					.get(0));
			}
		}

		String commonGuid = null;
		boolean sameGuid = true;

		// The first non-empty guid in ancestor, left, right order becomes the reference. For
		// example, ancestor empty, left "A", right "B" fails; left "A", right empty passes.
		if (ancestorGuid != null && ancestorGuid.length() > 0) {
			commonGuid = ancestorGuid;
		}
		if (leftGuid != null && leftGuid.length() > 0) {
			if (commonGuid == null) {
				commonGuid = leftGuid;
			} else {
				if (commonGuid.compareTo(leftGuid) != 0) {
					sameGuid = false;
				}
			}
		}
		if (sameGuid && commonGuid != null && rightGuid != null
			&& rightGuid.length() > 0
			&& commonGuid.compareTo(rightGuid) != 0) {
			sameGuid = false;
		}

		if (!sameGuid) {
			String errorMessage = ResourceManager
				.getI18NString("ModelerMergeManager.DifferentRoot"); //$NON-NLS-1$
			setStatus(MergeStatusType.FAILED, errorMessage);
			return MergeStatusType.FAILED;
		}

		List resources = new ArrayList();
		if (getAncestorResource() != null) {
			resources.add(getAncestorResource());
		}
		// Left and right are added even when null; doVerifyProfiles relies on the index of each
		// resource in this list.
		resources.add(getLeftResource());
		resources.add(getRightResource());
		if (getMergedResource() != null) {
			resources.add(getMergedResource());
		}
		// Profile versions are reconciled, and may be migrated after a prompt, before the base
		// class prepares the session.
		String result = doVerifyProfiles(resources, true);
		if (result != null) {
			setStatus(MergeStatusType.FAILED, result);
			return MergeStatusType.FAILED;
		}

		return super.prepareSession();
	}

	/**
	 * Gets the error message for package not found exception. Keeps catching
	 * any exception and returns given errorMsg if any exception occurs. Method
	 * searches schema namespace URI inside given errorMsg, passes this
	 * namespace string as key to the map and constructs the new error message.
	 * New error message is the schema string in the map corresponding to given
	 * namespace URI. If any of the steps are failed, returns the original
	 * errorMsg.
	 * 
	 * @param errorMsg
	 *        original error message.
	 * @param desc
	 *        Input output descriptor of the input that failed to load.
	 * @return updated error message as string.
	 */
	private String getErrorMessageForPackageNotFoundException(
			String errorMsg,
			IInputOutputDescriptor desc) {
		// get original error message.
		String errMessage = errorMsg;
		InputStream stream = null;
		try {
			if (null != desc) {
				// first occurrence of "'" inside errorMsg.
				int startingIndex = errorMsg.indexOf("'"); //$NON-NLS-1$
				// The schema URI is taken as the text between the first two single quotes; without
				// two quotes or with nothing between them, the message is returned unchanged.
				if (-1 != startingIndex) {
					// 2nd. occurrence of "'" inside errorMsg.
					int endIndex = errorMsg.indexOf("'", startingIndex + 1); //$NON-NLS-1$
					if (-1 != endIndex) {
						// sub string from errorMsg.
						String missingSchemaURI = errorMsg.substring(
							startingIndex + 1,
							endIndex);
						if (missingSchemaURI.length() > 0) {
							// get input stream for file.
							stream = AbstractMergeManager.openInputStream(desc);
							// get editing domain.
							MSLEditingDomain domain = MSLResourceManager
								.getEditingDomain(_resourceSet);
							// get Schema to Location map.
							Map map = domain.getSchemaToLocationMap(stream);
							String missingLocation = (String) map
								.get(missingSchemaURI);
							// is resource found in map.
							if (null != missingLocation
								&& missingLocation.length() > 0) {
								// Only the quoted URI is replaced by its location, keeping both
								// quotes: "x 'uri' y" becomes "x 'location' y".
								StringBuffer stringBuffer = new StringBuffer();
								stringBuffer.append(errorMsg
									.substring(0, startingIndex + 1));
								stringBuffer.append(missingLocation);
								stringBuffer.append(errorMsg.substring(
									endIndex,
									errorMsg.length()));
								errMessage = stringBuffer.toString();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// not throwing just return message.
			return errMessage;
		} finally {
			// The stream is opened only when a URI is found, and is closed here on every path.
			if (null != stream) {
				try {
					// close stream.
					stream.close();
				} catch (Exception e) {
					// not throwing just return message.
				}
			}
		}
		return errMessage;
	}

	/**
	 * Extract error message.
	 * 
	 * @see com.ibm.xtools.comparemerge.core.internal.controller.AbstractMergeManager#extractErrorMessage(org.eclipse.emf.ecore.resource.Resource,
	 *      java.lang.Exception,
	 *      com.ibm.xtools.comparemerge.core.internal.utils.IInputOutputDescriptor)
	 */
	protected String extractErrorMessage(
			Resource resource,
			Exception ex,
			IInputOutputDescriptor desc) {
		String errorMsg = super.extractErrorMessage(resource, ex, desc);
		// Only a PackageNotFoundException wrapped in an IOWrappedException gets the schema
		// location rewrite.
		if (ex instanceof Resource.IOWrappedException
			&& ((Resource.IOWrappedException) ex).getWrappedException() instanceof PackageNotFoundException) {
			//Update the error message if exception is package not found
			//exception.
			errorMsg = this.getErrorMessageForPackageNotFoundException(
				errorMsg,
				desc);
		}
		return errorMsg;
	}

	/**
	 * Returns null when all applied profile versions agree or were migrated; otherwise returns a
	 * localized error message. Profiles are keyed by resource URI, or by proxy URI if not loaded.
	 */
	protected String doVerifyProfiles(List resources, boolean migrate) {
		Map profileToVersionsMap = new HashMap();				// a map from a profile URI to an array of versions of this profile,
																// one item in a versions array corresponds to one file 
		Map[] profileToApplicationsMap = new HashMap[resources.size()]; // an array of maps of profile applications,
																// one item corresponds to one file

		// Gather all profile applications
		// Following code supports only one root in a file.
		for (int i = 0; i < resources.size(); i++) {
			profileToApplicationsMap[i] = new HashMap();
			XMLResource resource = (XMLResource) resources.get(i);
			EObject rootElement = ResourceUtil.getFirstRoot(resource);
			// A resource whose root is not a UML package is skipped, and later resources are
			// still examined; its version slots stay null.
			if (!(org.eclipse.uml2.Package.class).isInstance(rootElement)) {
				continue;
			}
			org.eclipse.uml2.Package rootPackage = (org.eclipse.uml2.Package) rootElement;

			List allProfileApplications = ProfileApplicationOperations
				.getAllProfileApplications(rootPackage);
			Iterator applIter = allProfileApplications.iterator();
			while (applIter.hasNext()) {
				ProfileApplication profileApplication = (ProfileApplication) applIter
					.next();
				org.eclipse.uml2.Package targetPackage = (org.eclipse.uml2.Package) profileApplication
					.eContainer();
				Profile profile = profileApplication.getImportedProfile();
				String profileName;
				if (profile.eIsProxy()) { // If profile not loaded, we assume that
					// URI represent profile unambiguously
					profileName = ((InternalEObject) profile).eProxyURI().toString();
				} else {
					profileName = profile.eResource().getURI().toString();
				}
				List applicationsList = (List) profileToApplicationsMap[i].get(profileName);
				if (applicationsList == null) {
					applicationsList = new ArrayList();
					profileToApplicationsMap[i].put(profileName, applicationsList);
				}
				applicationsList.add(profileApplication);

				String appliedVersion = targetPackage.getAppliedVersion(profile);
				String versions[] = (String[]) profileToVersionsMap.get(profileName);
				if (versions == null) {
					versions = new String[resources.size()];
					profileToVersionsMap.put(profileName, versions);
				}
				// versions[i] is the version applied in resource i; null means the profile is not
				// applied there and is ignored when comparing.
				versions[i] = appliedVersion;
			}
		}

		// Check if versions are consistent and collect all inconsistent versions in profilesToMigrate.
		Map profilesToMigrate = new HashMap(); // Maps a profile URI to a preferred version.
		Iterator iter = profileToVersionsMap.keySet().iterator();
		while (iter.hasNext()) { // Iterate over all profile versions
			String profileName = (String) iter.next();
			String versions[] = (String[]) profileToVersionsMap.get(profileName);
			Assert.isNotNull(versions);
			boolean sameVersions = true;
			String topVersion = null;
			// topVersion ends as the highest version seen. For example, versions {"2", null, "3"}
			// give topVersion "3" and mark the profile for migration.
			for (int i = 0; i < versions.length; i++) {
				String ver = versions[i];
				if (ver == null) {
					continue;
				}
				if (topVersion == null) {
					topVersion = ver;
					continue;
				}
				int cmp = compareVersions(topVersion, ver);
				if (cmp == 0) {
					continue;
				}
				// Inconsistent versions are present
				sameVersions = false;
				if (cmp < 0) {
					topVersion = ver;
				}
			}
			Assert.isNotNull(topVersion);
			if (sameVersions == false) {
				// we have inconsistent versions, save them to be migrated
				profilesToMigrate.put(profileName, topVersion);
			}
		}
		if (profilesToMigrate.size() > 0) { // We have inconsistent versions
			String migrateMsg = new String();
			Iterator iter1 = profilesToMigrate.keySet().iterator();
			while (iter1.hasNext()) {
				String profileName = (String) iter1.next();
				String requiredVersion = (String) profilesToMigrate
					.get(profileName);
				migrateMsg += ResourceManager.getInstance().formatMessage(
					"ModelerMergeManager.profiles.profileVersion",
					new Object[]{profileName, requiredVersion});
			}
			// In silent sessions migration proceeds without a prompt; with migrate false any
			// inconsistency is an error.
			if (migrate) {
				if (!getSessionInfo().isSilent()) {
					// Prompt user if he wants to migrate version
					String title = ResourceManager.getI18NString("ModelerMergeManager.profiles.migrate.title");
					String msg = ResourceManager.getInstance().formatMessage(
						"ModelerMergeManager.profiles.migrate.message",
						new Object[]{migrateMsg});
					// A null parent shell is passed, so the dialog is not tied to a workbench
					// window.
					boolean ret = MessageDialog.openConfirm(null, title, msg);
					if (!ret) { // if user chose not to migrate, then we have error status
						return ResourceManager.getInstance().formatMessage(
							"ModelerMergeManager.profiles.inconsistentError",
							new Object[]{migrateMsg});
					}
				}
			} else {
				return ResourceManager.getInstance().formatMessage(
					"ModelerMergeManager.profiles.inconsistentError",
					new Object[]{migrateMsg});
			}
		}

		// Migrate profiles
		iter = profilesToMigrate.keySet().iterator();
		while (iter.hasNext()) {
			String profileName = (String) iter.next();
			String requiredVersion = (String) profilesToMigrate.get(profileName);
			for (int i = 0; i < resources.size(); i++) {
				List profileApplications = (List) profileToApplicationsMap[i]
					.get(profileName);
				if (profileApplications != null) {
					Iterator iterator = profileApplications.iterator();
					while (iterator.hasNext()) {
						ProfileApplication application = (ProfileApplication) iterator
							.next();
						Profile profile = application.getImportedProfile();
						org.eclipse.uml2.Package targetPkg = (org.eclipse.uml2.Package) application
							.eContainer();
						String appliedVersion = targetPkg.getAppliedVersion(profile);
						String latestVersion = profile.getVersion();
						// Migration fails when the loaded profile's own version is older than the
						// required one, since applying it cannot reach that version.
						if (compareVersions(latestVersion, requiredVersion) < 0) {
							return ResourceManager.getInstance().formatMessage(
								"ModelerMergeManager.profiles.versionNotFound",
								new Object[]{profileName, requiredVersion});
						}
						// Applications already at the profile's latest version are left alone.
						if (compareVersions(latestVersion, appliedVersion) == 0) {
							continue;
						}
						try {
							// Reapplying the profile is expected to bring the package to the
							// profile's current version; the result is checked below.
							ProfileOperations.apply(profile, targetPkg);
						} catch (Exception ex) {
							String pkgName = NamedElementOperations
								.getDisplayName(targetPkg);
							String resName = targetPkg.eResource().getURI()
								.toString();
							String msg = ResourceManager.getInstance()
								.formatMessage(
									"ModelerMergeManager.profiles.errorMigrate",
									new Object[]{
											profileName,
											requiredVersion,
											pkgName,
											resName,
											ex.toString()});
							return msg;
						}
						String finalVersion = targetPkg.getAppliedVersion(profile);
						// After reapplying, a version still below the required one is reported
						// with the version actually reached.
						if (compareVersions(finalVersion, requiredVersion) < 0) {
							// Something wrong occurred, cannot migrate the
							// version
							String pkgName = NamedElementOperations
								.getDisplayName(targetPkg);
							String resName = targetPkg.eResource().getURI()
								.toString();
							String msg = ResourceManager.getInstance()
								.formatMessage(
									"ModelerMergeManager.profiles.errorMigrate",
									new Object[]{
											profileName,
											finalVersion,
											pkgName,
											resName,
											new String()});
							return msg;
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Versions compare as integers; a null or non-numeric string counts as 0, so "abc" equals "0".
	 * The sign of the difference gives the order, for example "3" vs "10" gives -7.
	 */
	protected int compareVersions (String ver1, String ver2){
		int v1;
		try {
			v1 = Integer.valueOf(ver1).intValue();
		} catch (NumberFormatException e) { 
			v1 = 0;
		}
		int v2;
		try {
			v2 = Integer.valueOf(ver2).intValue();
		} catch (NumberFormatException e) { 
			v2 = 0;
		}
		return v1 - v2;
	}
}
