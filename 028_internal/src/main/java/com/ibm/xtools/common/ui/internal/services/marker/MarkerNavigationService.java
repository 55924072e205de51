package com.ibm.xtools.common.ui.internal.services.marker;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IEditorPart;

/**
 * The marker navigation service: the provider of highest priority of the
 * <code>markerNavigationProviders</code> extension point that provides for
 * the editor shows the marker's element.
 */
public class MarkerNavigationService extends Service implements IMarkerNavigationProvider {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "markerNavigationProviders"; //$NON-NLS-1$

	/** The shared instance. */
	private static final MarkerNavigationService instance = new MarkerNavigationService();

	/**
	 * Creates the service.
	 */
	protected MarkerNavigationService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static MarkerNavigationService getInstance() {
		return instance;
	}

	/**
	 * @see IMarkerNavigationProvider#gotoMarker(org.eclipse.ui.IEditorPart, org.eclipse.core.resources.IMarker)
	 */
	public void gotoMarker(IEditorPart editor, IMarker marker) {
		// Only the provider of highest priority that provides for this editor and marker
		// navigates. Any result is dropped.
		execute(ExecutionStrategy.FIRST, new GotoMarkerOperation(editor, marker));
	}
}
