/*
 * Stands in for the outside J2EE tooling API (EJB project edit model), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejb.ejbproject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.impl.EJBJarResourceImpl;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;

/**
 * The edit model of an EJB project: its {@link EJBJar} and the working copies of the Java sources
 * edited with it.
 */
public class EJBEditModel extends J2EEEditModel {

	private final EJBNatureRuntime nature;

	private final Map workingCopies = new HashMap();

	/** The clients that took this model to edit it. */
	private final List editors = new ArrayList();

	public EJBEditModel(EJBNatureRuntime nature) {
		super(nature.getProject(), nature.getEJBJarURI());
		this.nature = nature;
	}

	protected Resource createPrimaryResource(URI uri) {
		return new EJBJarResourceImpl(uri, this);
	}

	/** Registers a client that edits this model; returns this model. */
	public EJBEditModel accessForWrite(Object accessor) {
		editors.add(accessor);
		return (EJBEditModel) access(accessor);
	}

	public void releaseAccess(Object accessor) {
		editors.remove(accessor);
		super.releaseAccess(accessor);
	}

	/** Whether a client that took this model to edit it has not released it yet. */
	public boolean isEdited() {
		return !editors.isEmpty();
	}

	public EJBNatureRuntime getEJBNature() {
		return nature;
	}

	/** The jar of the descriptor, or <code>null</code> when the project has none. */
	public EJBJar getEJBJar() {
		return (EJBJar) getPrimaryRootObject();
	}

	/** A working copy of the unit, kept until it is saved (<code>forNewCU</code>: the unit is new). */
	public ICompilationUnit getWorkingCopy(ICompilationUnit unit, boolean forNewCU) throws JavaModelException {
		if (unit == null)
			return null;
		ICompilationUnit copy = (ICompilationUnit) workingCopies.get(unit);
		if (copy == null) {
			copy = unit.getWorkingCopy(null);
			workingCopies.put(unit, copy);
		}
		return copy;
	}

	/** Commits and discards the working copies. */
	public void saveCompilationUnits(IProgressMonitor monitor) {
		for (Iterator it = workingCopies.values().iterator(); it.hasNext();) {
			ICompilationUnit copy = (ICompilationUnit) it.next();
			try {
				copy.commitWorkingCopy(true, monitor);
				copy.discardWorkingCopy();
			} catch (JavaModelException e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		workingCopies.clear();
	}

	public void save(IProgressMonitor monitor) {
		saveCompilationUnits(monitor);
		super.save(monitor);
	}
}
