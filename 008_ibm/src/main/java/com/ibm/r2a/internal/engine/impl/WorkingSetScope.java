package com.ibm.r2a.internal.engine.impl;

import com.ibm.r2a.internal.engine.IAnalysisScope;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IWorkingSet;

/**
 * Implementing class for {@link IAnalysisScope}.
 */
public class WorkingSetScope extends IAnalysisScopeImpl implements IAnalysisScope {

	private IWorkingSet wset;

	/**
	 * Constructs a new instance, cannot be null
	 */
	public WorkingSetScope(final IWorkingSet wset) {
		// The working set must be set before the superclass setters, which call getResources and
		// getName.
		this.wset = wset;
		super.setResources(getResources());
		super.setName(getName());
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IAnalysisScope#getName()
	 */
	public String getName() {
		return R2ARuleEnginePlugin.getDefault().getString(getClass(), "NAME", new Object[] {wset.getName()}); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.engine.IAnalysisScope#getResources()
	 */
	
	public IResource[] getResources() {
		// Elements are read now; the resources given to the superclass are a snapshot taken at
		// construction.
		final IAdaptable[] values = wset.getElements();
		@SuppressWarnings("rawtypes")
		final List result = new ArrayList();
		for (int i = 0; i < values.length; i++) {
			if(values[i] != null) {
				// Elements that are already resources are used directly; others are asked to
				// adapt.
				final IResource res =
						values[i] instanceof IResource ?
								(IResource) values[i] :
								(IResource) values[i].getAdapter(IResource.class);
				// skip elements that do not adapt to a resource
				if(res != null) {
					result.add(res);
				}
			}
		}
		// The list is turned into an IResource array; an empty working set yields an empty array.
		return (IResource[]) ArrayUtils.toTypedArray(result, IResource.class);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return wset.hashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(final Object o) {
		return o instanceof WorkingSetScope ? wset.equals(((WorkingSetScope) o).wset) : false;
	}

}
