package com.ibm.xtools.comparemerge.ui.internal.services;

import com.ibm.xtools.comparemerge.core.internal.controller.AbstractMergeManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Picks the merge manager of a compared file from the <code>mergeManagers</code> extension point
 * of <code>com.ibm.xtools.comparemerge.core</code>. Each <code>mergeManager</code> element names
 * its class and the files it handles, by extension (<code>fileExtensions</code>, comma
 * separated) and/or by content type (<code>contentType</code>). A manager named for the file's
 * extension wins over one named for its content type; among equals, the first declared wins.
 */
public class MergeManagerService {

	/** The extension point of the merge managers. */
	public static final String EXTENSION_POINT_ID = "com.ibm.xtools.comparemerge.core.mergeManagers"; //$NON-NLS-1$

	private static final String ELEMENT_MERGE_MANAGER = "mergeManager"; //$NON-NLS-1$

	/**
	 * Made lazily and guarded by the synchronized getInstance.
	 */
	private static MergeManagerService instance;

	private final FileTypeMatcher _matcher = new FileTypeMatcher();

	/**
	 * @return the service, filled from the extension registry on first use
	 */
	public static synchronized MergeManagerService getInstance() {
		if (instance == null) {
			instance = new MergeManagerService();
			instance.configure(Platform.getExtensionRegistry());
		}
		return instance;
	}

	/**
	 * Reads the merge managers declared in the registry.
	 * 
	 * @param registry the extension registry, or <code>null</code> when the platform is not running
	 */
	protected void configure(IExtensionRegistry registry) {
		if (registry == null)
			return;
		IConfigurationElement[] elements = registry
			.getConfigurationElementsFor(EXTENSION_POINT_ID);
		for (int i = 0; i < elements.length; i++) {
			// This is final so the factory can capture it. The class is only loaded when a manager
			// is asked for, not while the registry is read.
			final IConfigurationElement element = elements[i];
			if (!ELEMENT_MERGE_MANAGER.equals(element.getName()))
				continue;
			// Managers are added in registry order, so among equal matches the one declared first
			// wins.
			addMergeManager(element.getAttribute("fileExtensions"), //$NON-NLS-1$
				element.getAttribute("contentType"), new IMergeManagerFactory() { //$NON-NLS-1$

					public AbstractMergeManager createMergeManager()
						throws CoreException {
						return (AbstractMergeManager) element.createExecutableExtension("class"); //$NON-NLS-1$
					}
				});
		}
	}

	/**
	 * Adds a merge manager.
	 * 
	 * @param fileExtensions the comma separated extensions of the files it handles, or
	 *            <code>null</code>
	 * @param contentTypeId the content type of the files it handles, or <code>null</code>
	 * @param factory makes the merge manager
	 */
	public void addMergeManager(String fileExtensions, String contentTypeId,
			IMergeManagerFactory factory) {
		// Managers added after configure come after the declared ones and lose ties to them.
		_matcher.add(fileExtensions, contentTypeId, factory);
	}

	/**
	 * Makes the merge manager of the given file.
	 * 
	 * @param fileType the name of the compared file (see
	 *            <code>MergeSessionInfo.getFileType()</code>)
	 * @return a new merge manager, or <code>null</code> if none handles the file
	 * @throws CoreException if the merge manager cannot be made
	 */
	public AbstractMergeManager createMergeManager(String fileType)
		throws CoreException {
		IMergeManagerFactory factory = (IMergeManagerFactory) _matcher.find(fileType);
		// Each call makes a new merge manager.
		return factory == null ? null : factory.createMergeManager();
	}

	/**
	 * @param fileType the name of the compared file
	 * @return <code>true</code> if a merge manager handles the file
	 */
	public boolean canMerge(String fileType) {
		// This only checks that a factory matches. It makes no manager, so a class that fails to
		// load still counts as mergeable here.
		return _matcher.find(fileType) != null;
	}

	/**
	 * Makes a merge manager.
	 */
	public interface IMergeManagerFactory {

		/**
		 * @return a new merge manager
		 * @throws CoreException if it cannot be made
		 */
		AbstractMergeManager createMergeManager()
			throws CoreException;
	}
}
