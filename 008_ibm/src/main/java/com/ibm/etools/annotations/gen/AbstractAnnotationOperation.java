package com.ibm.etools.annotations.gen;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;

/**
 * An operation that writes doclet annotations into a compilation unit: one on its primary type
 * and any on its methods. The edits are made in working copies; operations run nested in
 * another share its working copies, and the outermost one saves them when all are done.
 */
public abstract class AbstractAnnotationOperation extends WTPOperation {

	/** The working copy of {@link #getCompilationUnit()}, once opened. */
	protected ICompilationUnit workingCopy;

	/** The working copies, by their compilation unit, shared by nested operations. */
	private Map workingCopyManager;

	private boolean nested;

	/**
	 * @param dataModel the data model of the operation
	 */
	public AbstractAnnotationOperation(WTPOperationDataModel dataModel) {
		super(dataModel);
	}

	/**
	 * @return the compilation unit that gets the annotations, or null when none
	 */
	protected abstract ICompilationUnit getCompilationUnit();

	/**
	 * @return the annotation of the primary type, or null when none
	 */
	protected abstract Annotation createPrimaryTypeAnnotation();

	/**
	 * @param nested true when the operation runs inside another, which saves the working copies
	 */
	public void setNested(boolean nested) {
		this.nested = nested;
	}

	/**
	 * @return the working copies shared with nested operations
	 */
	public Map getWorkingCopyManager() {
		if (workingCopyManager == null)
			workingCopyManager = new HashMap();
		return workingCopyManager;
	}

	/**
	 * Shares the working copies of an enclosing operation; the operation then runs nested.
	 * @param workingCopyManager the working copies of the enclosing operation
	 */
	public void setWorkingCopyManager(Map workingCopyManager) {
		this.workingCopyManager = workingCopyManager;
		// Sharing the map implies running nested, so this operation neither commits nor discards
		// the copies.
		nested = true;
	}

	/**
	 * @return the working copy of {@link #getCompilationUnit()}, opened on first use
	 * @throws CoreException if it cannot be opened
	 */
	protected ICompilationUnit getWorkingCopy() throws CoreException {
		if (workingCopy == null) {
			ICompilationUnit unit = getCompilationUnit();
			if (unit == null)
				return null;
			// Keys on the primary unit, so a unit handed in as a working copy and its primary
			// share one entry.
			ICompilationUnit original = unit.isWorkingCopy() ? unit.getPrimary() : unit;
			workingCopy = (ICompilationUnit) getWorkingCopyManager().get(original);
			if (workingCopy == null) {
				// The new copy goes into the shared map so the outermost operation commits and
				// later discards it.
				workingCopy = original.getWorkingCopy(null);
				getWorkingCopyManager().put(original, workingCopy);
			}
		}
		return workingCopy;
	}

	/**
	 * @param sourceRef the primary type
	 * @return the adapter that writes the primary type's annotation
	 */
	protected AnnotationAdapter createPrimaryTypeLevelAdapter(org.eclipse.jdt.core.ISourceReference sourceRef) {
		// Reads the field directly; it is set only once getWorkingCopy has run, which
		// executeNested does first.
		return new AnnotationAdapterImpl(sourceRef, workingCopy, createPrimaryTypeAnnotation());
	}

	/**
	 * @return the adapters ({@link AnnotationAdapter}) of the method annotations; none here
	 * @throws CoreException if the source cannot be read
	 */
	protected List getMethodLevelAnnotationAdapters() throws CoreException {
		return java.util.Collections.EMPTY_LIST;
	}

	protected final void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		try {
			executeNested(monitor);
			// Only the outermost operation saves; nested ones leave their edits in the shared
			// working copies.
			if (!nested)
				commitWorkingCopies(monitor);
		} finally {
			// Runs even when a step fails, so the outermost operation never leaves working copies
			// open; the map is emptied after.
			if (!nested)
				discardWorkingCopies();
		}
	}

	/**
	 * Writes the annotations into the working copy: the primary type's first, then the methods'.
	 * @param monitor the progress monitor
	 * @throws CoreException if the source cannot be changed
	 * @throws InvocationTargetException if a nested operation fails
	 * @throws InterruptedException if cancelled
	 */
	protected void executeNested(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		ICompilationUnit unit = getWorkingCopy();
		// No compilation unit means there is nothing to annotate.
		if (unit == null)
			return;
		IType type = unit.findPrimaryType();
		if (type != null && createPrimaryTypeAnnotation() != null)
			createPrimaryTypeLevelAdapter(type).apply();
		List adapters = getMethodLevelAnnotationAdapters();
		for (int i = 0; i < adapters.size(); i++)
			((AnnotationAdapter) adapters.get(i)).apply();
	}

	private void commitWorkingCopies(IProgressMonitor monitor) throws CoreException {
		for (Iterator it = getWorkingCopyManager().values().iterator(); it.hasNext();) {
			ICompilationUnit copy = (ICompilationUnit) it.next();
			// Forced commit: the copy is written even if the file changed since the copy was
			// opened.
			copy.commitWorkingCopy(true, monitor);
		}
	}

	private void discardWorkingCopies() throws CoreException {
		for (Iterator it = getWorkingCopyManager().values().iterator(); it.hasNext();)
			((ICompilationUnit) it.next()).discardWorkingCopy();
		getWorkingCopyManager().clear();
	}
}
