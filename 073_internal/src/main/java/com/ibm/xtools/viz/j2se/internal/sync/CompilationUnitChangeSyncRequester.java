package com.ibm.xtools.viz.j2se.internal.sync;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.update.UpdateSession;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.adapters.ClassAdapter;
import com.ibm.xtools.viz.j2se.internal.adapters.PackageAdapter;

import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

/**
 * This sync requester is responsible for updating the classfiers that are nested within a Java compilation
 * unit and are part of this Java compilation unit.
 */
class CompilationUnitChangeSyncRequester
	implements ISyncRequester, SyncHelper.ASTProvider {

	/**
	 * Null when the delta's resource does not map to a compilation unit; such an instance is never
	 * registered and run is never called on it.
	 */
	ICompilationUnit cu;
	CompilationUnit astRoot;

	static UML2Package uml2() {
		return UML2Package.eINSTANCE;
	}

	public CompilationUnitChangeSyncRequester(ICompilationUnit cu)
	{
		this.cu = cu;
		// Registering in the constructor is how a sync is requested; equals and hashCode on cu let
		// the session match a repeat request for the same unit.
		UpdateSession.getInstance().addSyncRequester(this);
	}

	public CompilationUnitChangeSyncRequester(IResourceDelta delta)
	{
		IJavaElement el = JavaCore.create(delta.getResource());
		if (el instanceof ICompilationUnit)
		{
			this.cu = (ICompilationUnit) el;
			UpdateSession.getInstance().addSyncRequester(this);
		}
	}

	public void run()
	{
		try
		{
			// Only the first type from getAllTypes is used to find the owning package, since every
			// type in one unit shares that package.
			boolean needToHandleTopLevelTypeDeletion = true;
			IType[] types = cu.getAllTypes();
			for (int i = 0; i < types.length; i++)
			{
				IType type = types[i];

				// Check if a top level class was deleted from this compilation unit
				// this can either happen because it was deleted or it was moved to another
				// location, e.g. another file
				if (needToHandleTopLevelTypeDeletion)
				{
					needToHandleTopLevelTypeDeletion = false;
					handleTopLevelTypeDeletion(type);
				}

				// Check if a corresponding viz element already exits
				VizRef vr = ClassAdapter.createVizRef(type);

				if (vr != null)
				{
					EObject el = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));

					if (el instanceof IVizElement)
					{
						SyncHelper helper = new SyncHelper(type);
						try
						{
							helper.setASTProvider(this);
							IVizElement velEl = (IVizElement) el;

							// Generalization, implementation and client dependency are marked
							// dirty for every classifier; the owned-member features differ between
							// Class and Interface below.
							velEl.setDirty(uml2().getClassifier_Generalization(), helper);
							velEl.setDirty(uml2().getBehavioredClassifier_Implementation(), helper);
							velEl.setDirty(uml2().getNamedElement_ClientDependency(), helper);

							if (el instanceof org.eclipse.uml2.Class)
							{
								velEl.setDirty(uml2().getStructuredClassifier_OwnedAttribute(), helper);
								velEl.setDirty(uml2().getClass_OwnedOperation(), helper);
								velEl.setDirty(uml2().getClass_NestedClassifier(), helper);
							} else if (el instanceof Interface)
							{
								velEl.setDirty(uml2().getInterface_OwnedAttribute(), helper);
								velEl.setDirty(uml2().getInterface_OwnedOperation(), helper);
								velEl.setDirty(uml2().getInterface_NestedClassifier(), helper);
							}

						} finally
						{
							// Releases any text buffer the helper acquired, even when a setDirty
							// call throws.
							helper.discard();
						}
					}
				}
			}

			// No types are left in the unit, so resync the owning package through a type handle;
			// the handle need not exist, only its package fragment is used.
			if (needToHandleTopLevelTypeDeletion)
				handleTopLevelTypeDeletion(cu.getType(cu.getElementName()));
		} catch (JavaModelException e)
		{
			// A Java model failure ends the whole loop; types not yet visited are left
			// unsynchronized.
			Trace.catching(J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(), "run", e); //$NON-NLS-1$
		}
	}

	private void handleTopLevelTypeDeletion(IType type)
	{
		// Locate the package that owned the top level class or the source
		// folder if it is the default package
		IPackageFragment pack = type.getPackageFragment();
		if (pack == null)
			return;
		VizRef vr = PackageAdapter.createVizRef(pack);
		if (vr == null)
			return;

		EObject el = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));

		if (el instanceof IVizElement)
		{
			((IVizElement) el).enableSynchronization(false);
			PackageAdapter.getInstance().syncClassifiers(pack, (org.eclipse.uml2.Package) el);
			((IVizElement) el).enableSynchronization(true);
		}

	}

	/**
	 * Parses the unit once per requester and shares the tree with every SyncHelper through the
	 * ASTProvider link.
	 */
	public CompilationUnit getAST()
	{
		if (astRoot != null)
			return astRoot;
		try
		{
			// Called only to check the source can be read; on failure null is returned and nothing
			// is cached, so a later call tries again.
			cu.getSource();
		} catch (JavaModelException e)
		{
			return null;
		}
		ASTParser parser = ASTParser.newParser(AST.JLS2);
		parser.setSource(cu);
		parser.setResolveBindings(true);
		ASTNode result = parser.createAST(null);
		astRoot = (CompilationUnit) result;
		return astRoot;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof CompilationUnitChangeSyncRequester))
			return false;
		CompilationUnitChangeSyncRequester u = (CompilationUnitChangeSyncRequester) obj;
		// Throws NullPointerException for an instance whose constructor did not assign cu.
		return this.cu.equals(u.cu);
	}

	public int hashCode()
	{
		return this.cu.hashCode();
	}

	/**
	 * For debugging purposes only
	 */
	public String toString()
	{
		return "CU Changed: " + this.cu.getElementName(); //$NON-NLS-1$
	}
}
