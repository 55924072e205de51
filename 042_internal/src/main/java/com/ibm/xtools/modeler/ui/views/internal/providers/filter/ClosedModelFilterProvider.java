/*
 * Decides whether each top-level model element in a viewer is shown, based on whether its model
 * file is currently open. getFilterCriteria builds one ClosedModelFilterCriterion per adapter.
 * When an adapter's attribute ids include SHOW_CLOSED_MODELS, that element is selected outright.
 * Otherwise isOpenModel scans the shared resource set inside a read operation and selects the
 * element only if its file backs a loaded resource.
 */
package com.ibm.xtools.modeler.ui.views.internal.providers.filter;

import com.ibm.xtools.common.core.internal.services.explorer.ViewPartInstanceId;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.BaseViewerFilterProvider;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.FilterableAttributeSourceAdapter;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.IFilterCriterion;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.IViewerFilterProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ClosedModelFilterProvider extends BaseViewerFilterProvider {

	public static final String SHOW_CLOSED_MODELS = "SHOW_CLOSED_MODELS";//$NON-NLS-1$

	/**
	 * Returns the shared empty array for empty input; otherwise returns one criterion per adapter,
	 * in input order, each carrying the adapter's object (the model file) as its attribute.
	 */
	protected IFilterCriterion[] getFilterCriteria(ViewPartInstanceId targetViewerId, List elementsFilterableAttributeSourceAdapters) {
		if (elementsFilterableAttributeSourceAdapters.isEmpty()) {
			return IViewerFilterProvider.EMPTY_FILTER_CRITERION_ARRAY;
		}
		
		List filterCriteria = new ArrayList();
		Iterator i = elementsFilterableAttributeSourceAdapters.iterator();
		while(i.hasNext()) {
			FilterableAttributeSourceAdapter nextAdapter = (FilterableAttributeSourceAdapter) i.next();
			
			if (Arrays.asList(nextAdapter.getAttributeIds()).contains(SHOW_CLOSED_MODELS)) {
				// Closed models are shown, so select everything.
				filterCriteria.add(new ClosedModelFilterCriterion(nextAdapter.getElement(), true, nextAdapter.getAdapter()));
			} else {
				// Select the model only if its file belongs to a loaded resource.
				Object file = nextAdapter.getAdapter();
				// isOpenModel rescans every resource for each adapter, so the cost grows with the
				// number of adapters times the number of resources.
				filterCriteria.add(new ClosedModelFilterCriterion(nextAdapter.getElement(), isOpenModel(file), file));
			}
		}
		
		// Because the array passed in has zero length, toArray allocates a new IFilterCriterion[]
		// sized to the list.
		return (IFilterCriterion[]) filterCriteria.toArray(IViewerFilterProvider.EMPTY_FILTER_CRITERION_ARRAY);
	}

	protected ClassLoader getClassLoader() {
		return getClass().getClassLoader();
	}

	public void dispose(ViewPartInstanceId targetViewerId) {
	}

	public boolean provides(IOperation operation) {
		return false;
	}
	
	/**
	 * The one-element array lets the anonymous Runnable hand its answer back, since it can only
	 * capture final locals; it starts as false.
	 */
	private boolean isOpenModel(final Object fileAdapter) {
		final boolean[] result = new boolean[1];
		
		try {
			OperationUtil.runAsRead(new Runnable() {
	
				public void run() {
					Resource model = null;				
					ResourceSet rset = ResourceUtil.getResourceSet();
		
					Iterator iter = rset.getResources().iterator();
					while (iter.hasNext()) {
						model = (Resource) iter.next();
						// Unloaded resources and those with a null or empty file path are skipped;
						// a loaded resource matches when its path maps to a workspace IFile equal
						// to the adapter object.
						if (model.isLoaded()) {
							String pathName = ResourceUtil.getFilePath(model);
							if (pathName != null && pathName.length() != 0) {
								IPath path = new Path(pathName);
								IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
								if (file != null && file.equals(fileAdapter)) {
									result[0] = true;
									return;
								}
							}
						}
						
					}
					result[0] = false;
				}	
			});
		} catch (MSLActionAbandonedException e) {
				// The abandoned-read exception is rethrown as an Error, so this method declares no
				// checked exception.
				throw new Error(e);
		}
		return result[0];
	}
}
