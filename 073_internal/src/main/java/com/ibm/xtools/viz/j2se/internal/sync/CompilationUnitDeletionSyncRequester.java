/*
 * When a .java file is removed, this requester finds the Java package that held it. If that
 * package and its project still exist, it queues itself with the update session. run later looks
 * up the cached UML package for that Java package and has PackageAdapter handle the removed
 * classifiers. Synchronization on that UML element is switched off during the call and back on
 * after it. Equality and hash code follow the removed file, so two requests for the same file
 * compare equal.
 */
package com.ibm.xtools.viz.j2se.internal.sync;

import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.update.UpdateSession;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.PackageAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;

/**
 * This sync requester is responsible for removing uml classifiers which have been deleted from their
 * java compilation unit. 
 */
public class CompilationUnitDeletionSyncRequester implements ISyncRequester
{

	IFile file;
	IPackageFragment pack;

	/**
	 * If the parent is not an existing package fragment or the project is gone, pack stays null
	 * and the requester is not queued.
	 */
	public CompilationUnitDeletionSyncRequester(IResourceDelta delta)
	{
		file = (IFile) delta.getResource();
		ICompilationUnit cu = (ICompilationUnit) JavaCore.create(file);
		IJavaElement el = cu.getParent();
		if (el instanceof IPackageFragment && el.exists() && cu.getJavaProject().exists())
		{
			pack = (IPackageFragment) el;
			UpdateSession.getInstance().addSyncRequester(this);
		}
	}
	
	public void run()
	{
		VizRef vr = PackageAdapter.createVizRef(pack);
		// Nothing is done when no reference can be built for the package.
		if (vr == null)
			return;
		EObject el = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));

		// Only a cached element that is a viz element is updated; an uncached package is left
		// alone.
		if (el instanceof IVizElement)
		{
			((IVizElement) el).enableSynchronization(false);
			PackageAdapter.getInstance().handleDeletedClassifiers((org.eclipse.uml2.Package) el, pack);
			((IVizElement) el).enableSynchronization(true);
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof CompilationUnitDeletionSyncRequester))
			return false;
		CompilationUnitDeletionSyncRequester u = (CompilationUnitDeletionSyncRequester) obj;
		return this.file.equals(u.file);
	}

	public int hashCode()
	{
		return this.file.hashCode();
	}

	/**
	 * For debugging purposes only
	 */
	public String toString()
	{
		return "CU Deleted: " + this.file.getName(); //$NON-NLS-1$
	}

}
