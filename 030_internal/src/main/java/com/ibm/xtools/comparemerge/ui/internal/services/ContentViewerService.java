package com.ibm.xtools.comparemerge.ui.internal.services;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Picks the content viewer creator of a compared file from the <code>contentViewerCreators</code>
 * extension point of <code>com.ibm.xtools.comparemerge.core</code>; its
 * <code>contentViewerCreator</code> elements name their class and files as the merge managers do
 * (see {@link MergeManagerService}).
 */
public class ContentViewerService {

	/** The extension point of the content viewer creators. */
	public static final String EXTENSION_POINT_ID = "com.ibm.xtools.comparemerge.core.contentViewerCreators"; //$NON-NLS-1$

	/**
	 * Made lazily and guarded by the synchronized getInstance.
	 */
	private static ContentViewerService instance;

	private final FileTypeMatcher _matcher = new FileTypeMatcher();

	/**
	 * @return the service, filled from the extension registry on first use
	 */
	public static synchronized ContentViewerService getInstance() {
		if (instance == null) {
			instance = new ContentViewerService();
			// configure returns at once on a null registry, leaving the matcher empty so every
			// lookup gives null.
			instance.configure(Platform.getExtensionRegistry());
		}
		return instance;
	}

	private void configure(IExtensionRegistry registry) {
		if (registry == null)
			return;
		IConfigurationElement[] elements = registry
			.getConfigurationElementsFor(EXTENSION_POINT_ID);
		for (int i = 0; i < elements.length; i++) {
			// Other element names are ignored. Registry order is the order of adding, which
			// settles ties in the matcher.
			if ("contentViewerCreator".equals(elements[i].getName())) //$NON-NLS-1$
				_matcher.add(elements[i].getAttribute("fileExtensions"), //$NON-NLS-1$
					elements[i].getAttribute("contentType"), elements[i]); //$NON-NLS-1$
		}
	}

	/**
	 * Makes the content viewer creator of the given file.
	 * 
	 * @param fileType the name of the compared file
	 * @return a new creator, or <code>null</code> if none handles the file
	 * @throws CoreException if the creator cannot be made
	 */
	public IContentViewerCreator createContentViewerCreator(String fileType)
		throws CoreException {
		IConfigurationElement element = (IConfigurationElement) _matcher.find(fileType);
		// Each call makes a new creator from the class attribute; a CoreException from that passes
		// to the caller.
		return element == null ? null : (IContentViewerCreator) element
			.createExecutableExtension("class"); //$NON-NLS-1$
	}
}
