package com.ibm.xtools.viz.j2se.internal.sync;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.update.UpdateSession;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.PackageAdapter;
import com.ibm.xtools.viz.j2se.internal.adapters.ProjectAdapter;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.uml2.Model;

/**
 * This class handles the deletion of a UML package that is the delegation aggregator for a Java package.
 */
public class PackageDeletionSyncRequester implements ISyncRequester
{

	/**
	 * Set for any package fragment, but the requester is only registered when the fragment's
	 * parent still exists.
	 */
	IPackageFragment pack;

	public PackageDeletionSyncRequester(IResourceDelta delta)
	{

		IJavaElement el = JavaCore.create(delta.getResource());
		if (el instanceof IPackageFragment)
		{
			pack = (IPackageFragment) el;
			IJavaElement parent = pack.getParent();
			if (parent != null && parent.exists())
			{
				UpdateSession.getInstance().addSyncRequester(this);
			}
		}
	}

	public void run()
	{
		IProject project = pack.getJavaProject().getProject();

		VizRef vr = ProjectAdapter.getInstance().createVizRef(project);
		// The cached element is cast straight to Model; a non-null element of any other type
		// throws ClassCastException.
		final Model model = (Model) SemanticCache.getCachedElement(new VizRefSemanticKey(vr));

		if (model == null)
			return;

		// The model is changed outside the usual checked operation.
		OperationUtil.runAsUnchecked(new Runnable()
		{

			public void run()
			{
				// Iterate over the packages owned by the model
				// finding the one that matches the deleted Java package
				List nestedPackages = model.getOwnedMembers();
				// Copied to an array so destroying a member does not change the list being
				// iterated.
				EObject[] nestedPackagesArray = (EObject[]) nestedPackages.toArray(new EObject[nestedPackages.size()]);
				for (int i = 0; i < nestedPackagesArray.length; i++)
				{
					EObject nestedPackage = nestedPackagesArray[i];

					// Check if current package is the UML package that delegates to the deleted Java package
					if (nestedPackage instanceof org.eclipse.uml2.Package
						&& PackageAdapter.getPackageName(pack).equals(
							((org.eclipse.uml2.Package) nestedPackage).getName()))
					{
						// remove the given package
						EObjectUtil.destroy(nestedPackage);
						break;
					}
				}
			}
		});

	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof PackageDeletionSyncRequester))
			return false;
		PackageDeletionSyncRequester u = (PackageDeletionSyncRequester) obj;
		return this.pack.equals(u.pack);
	}

	public int hashCode()
	{
		return this.pack.hashCode();
	}

	/**
	 * For debugging purposes only
	 */
	public String toString()
	{
		return "Package Deleted: " + this.pack.getElementName(); //$NON-NLS-1$
	}

}
