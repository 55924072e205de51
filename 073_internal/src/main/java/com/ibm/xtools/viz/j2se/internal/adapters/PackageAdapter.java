/*
 * Maps Java package fragments to UML packages and keeps each package's owned classifiers in step
 * with the Java types it holds. adapt and resolve both look in SemanticCache by the fragment's
 * VizRef. On a miss they call createUmlPackage, which adds a named, stereotyped package to the UML
 * model adapted from the fragment's project and caches it. synchronizeFeature is the update entry
 * point for the owned-member feature. It either adds and removes classifiers by comparing their
 * names with the fragment's Java types, or, after a compilation unit deletion, removes classifiers
 * whose Java type no longer resolves.
 */
package com.ibm.xtools.viz.j2se.internal.adapters;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProviderChangeListener;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.internal.sync.CompilationUnitDeletionSyncRequester;
import com.ibm.xtools.viz.j2se.internal.util.J2SEVizProfileUtil;
import com.ibm.xtools.viz.j2se.internal.util.Util;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageVizRefHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;

public class PackageAdapter implements IUMLVisualizationProvider, IVizAdapter {

	private static PackageAdapter instance;

	public PackageAdapter() {
		instance = this;
	}

	/**
	 * Returns the adapter last constructed, creating one on first use; createUmlPackage activates
	 * packages with this shared instance, which need not be the receiver.
	 */
	public static PackageAdapter getInstance() {
		return instance != null ? instance : new PackageAdapter();
	}

	public boolean synchronizeFeature(final EObject eObj,
			final EStructuralFeature slotID, final Object hint) {

		VizRef vr = ((IVizElement) eObj).getVizRef();

		/*
		 * Locate the corresponding package. If it is not found then the package
		 * was probably removed; return false.
		 */
		final IPackageFragment pack = (IPackageFragment) PackageVizRefHandler
				.getInstance().resolveToPSMElement(vr);
		// A null fragment means the VizRef no longer points at a package, so false is returned and
		// nothing is synchronized.
		if (pack == null) {
			return false;
		} else {

			/*
			 * Synchronize the nested classifiers of the package.
			 */
			OperationUtil.runAsUnchecked(new Runnable() {

				// Only the owned-member feature is handled. A null hint means a full
				// add-and-remove pass, and a CompilationUnitDeletionSyncRequester hint means
				// removal only. Any other hint or feature does nothing, while true is still
				// returned.
				public void run() {
					if (slotID == UML2Package.eINSTANCE
							.getPackage_OwnedMember()) {
						if (hint == null) {

							/*
							 * Handle possible addition of nested classifiers
							 */
							syncClassifiers(pack, (org.eclipse.uml2.Package) eObj);
						} else {
							if (hint instanceof CompilationUnitDeletionSyncRequester) {

								/*
								 * Handle possible deletion of nested
								 * classifiers
								 */
								handleDeletedClassifiers((org.eclipse.uml2.Package) eObj, pack);
							}
						}
					}
				}
			});

			return true;
		}
	}

	public void syncClassifiers(IPackageFragment pack,
			org.eclipse.uml2.Package umlPackage) {

		try {

			/* Get the nested classes in the package fragment */
			List classes = umlPackage.getOwnedMembers();

			/*
			 * Retrieve array of class IType's, either by retrieving top-level
			 * types on each compilation unit or from the class files.
			 */
			IType[] types = null;
			// Binary fragments give one type per class file; source fragments give the top-level
			// types of each compilation unit, so nested source types are not gathered.
			if (pack.getKind() == IPackageFragmentRoot.K_BINARY) {
				IClassFile[] files = pack.getClassFiles();
				List typeList = new ArrayList(files.length);
				for (int i = 0; i < files.length; i++) {
					IType t = files[i].getType();
					typeList.add(t);
				}
				types = (IType[]) typeList.toArray(new IType[typeList.size()]);

			} else if (pack.getKind() == IPackageFragmentRoot.K_SOURCE) {
				ICompilationUnit cus[] = pack.getCompilationUnits();
				List typeList = new ArrayList();
				for (int i = 0; i < cus.length; i++) {
					IType[] topLevelTypes = cus[i].getTypes();
					for (int j = 0; j < topLevelTypes.length; j++) {
						typeList.add(topLevelTypes[j]);
					}
				}

				types = (IType[]) typeList.toArray(new IType[typeList.size()]);
			} else {
				Assert.isTrue(false);
				return;
			}

			/*
			 * For each type that does not currently have a representative class
			 * in the model, create one.
			 */
			for (int i = 0; i < types.length; i++) {
				// Matching is by simple name against Classifier members only, and the returned
				// element of adapt is not kept. Example: Java types A and B with UML classifiers B
				// and C adapt A, keep B, and the second loop destroys C.
				String name = types[i].getElementName();
				boolean found = false;
				for (int j = 0; j < classes.size(); j++) {
					EObject el = (EObject) classes.get(j);
					if (el instanceof Classifier) {
						Classifier clazz = (Classifier) el;
						if (name.equals(clazz.getName())) {
							found = true;
							break;
						}
					}
				}
				if (!found) {
					ClassAdapter.getInstance().adapt(types[i], null);
				}
			}

			/*
			 * Destroy any element that has not corresponding Java type
			 */
			IVizElement[] classesArray = Util.toVizElementArray(classes);
			// Every Classifier whose name matches none of the gathered types is destroyed;
			// non-classifier members are left alone.
			for (int i = 0; i < classesArray.length; i++) {
				IVizElement el = classesArray[i];
				if (el instanceof Classifier) {
					Classifier clazz = (Classifier) el;
					boolean found = false;
					for (int j = 0; j < types.length; j++) {
						if (types[j].getElementName()
								.equals(clazz.getName())) {
							found = true;
							break;
						}
					}
					if (!found) {
						EObjectUtil.destroy(el);
					}
				}
			}
		} catch (JavaModelException e) {
			// A Java model failure is traced and swallowed, so any classifiers already adapted or
			// destroyed before it stay that way.
			Trace.catching(J2SEVizPlugin.getDefault(),
					J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
					getClass(), "syncClassifiers", e);//$NON-NLS-1$
		}
	}

	/*
	 * Remove any element that has not corresponding Java element
	 */
	public void handleDeletedClassifiers(org.eclipse.uml2.Package umlPack,
			IPackageFragment javaPack) {

		List nestedClasses = umlPack.getOwnedMembers();
		IVizElement[] nestedClassesArray = Util.toVizElementArray(nestedClasses);
		
		for (int i = 0; i < nestedClassesArray.length; i++) {
			IVizElement nestedClass = nestedClassesArray[i];
			if (nestedClass instanceof Classifier) {
				VizRef vr = nestedClass.getVizRef();
				// Each classifier member is kept only while its own VizRef still resolves to an
				// existing Java type.
				IType type = (IType) VizRefManager.resolveToPSMElement(vr);
				if (type == null || !type.exists()) {
					EObjectUtil.destroy(nestedClass);
				}
			}
		}
	}

	public EObject adapt(Object object, EClass langKind) {
		if (object == null) {
			return null;
		}

		// A non-null object must be an IPackageFragment or the cast fails.
		IPackageFragment pack = (IPackageFragment) object;

		EClass realKind = UML2Package.eINSTANCE.getPackage();
		// A null langKind defaults to Package; any other kind yields null.
		if (langKind == null) {
			langKind = realKind;
		}
		if (langKind != realKind) {
			return null;
		}

		VizRef vr = createVizRef(pack);
		// An equal VizRef built for the same fragment finds the cached package, so repeated adapt
		// calls return one element.
		EObject packElement = SemanticCache.getCachedElement(new VizRefSemanticKey(vr));
		if (packElement != null) {
			return packElement;
		}

		return createUmlPackage(pack, vr);
	}

	public static VizRef createVizRef(IPackageFragment pack) {
		VizRef vr = PackageVizRefHandler.getInstance().createVizRef(pack);
		VizCoreUtil.setAdaptedEClass(vr, UML2Package.eINSTANCE.getPackage());
		return vr;
	}

	public EObject resolve(VizRef vr) {

		EObject packElement = SemanticCache
				.getCachedElement(new VizRefSemanticKey(vr));
		if (packElement != null) {
			return packElement;
		}

		// On a cache miss the reference is resolved back to its fragment; null is returned when
		// the package no longer resolves.
		IPackageFragment pack = (IPackageFragment) PackageVizRefHandler
				.getInstance().resolveToPSMElement(vr);
		if (pack == null) {
			return null;
		}

		return createUmlPackage(pack, vr);
	}

	private EObject createUmlPackage(IPackageFragment pack, VizRef vr) {

		IProject project = pack.getJavaProject().getProject();
		EObject modelElement = UMLVisualizationService.getInstance().adapt(
				project, UML2Package.eINSTANCE.getModel());
		// Without a UML model for the project no package can be created, and null is returned with
		// nothing cached.
		if (modelElement == null) {
			return null;
		}
		EObject packElement = ((Model) modelElement)
				.createOwnedMember(uml2().getPackage());
		((org.eclipse.uml2.Package) packElement).setName(getPackageName(pack));
		J2SEVizProfileUtil
				.setStereotype((org.eclipse.uml2.Package) packElement);

		((IVizElement) packElement).activate(instance, vr);
		// Caching after activation lets later adapt and resolve calls with an equal VizRef return
		// this package instead of creating another one.
		SemanticCache.cache(packElement);

		return packElement;

	}

	public static String getPackageName(IPackageFragment pack) {
		// The default package has an empty name, so it is shown as the localized
		// DefaultPackageName text in parentheses; any other name, such as java.util, is returned
		// as is.
		String s = pack.getElementName();
		return s.length() == 0 ? new StringBuffer("(").append( //$NON-NLS-1$
				J2SEResourceManager.getI18NString("DefaultPackageName")).append( //$NON-NLS-1$
				")").toString() : s; //$NON-NLS-1$
	}

	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	public boolean provides(IOperation operation) {
		return true;
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}

	public boolean canAdapt(Object object, EClass langKind) {
		// Unlike adapt, which accepts a null kind, this requires exactly the Package kind and a
		// fragment that exists.
		if (langKind == UML2Package.eINSTANCE.getPackage()
				&& object instanceof IPackageFragment) {
			if (((IPackageFragment) object).exists()) {
				return true;
			}
		}
		return false;
	}

	public boolean canResolve(VizRef vr) {
		// Any reference is accepted; resolve returns null when it cannot map it to a package.
		return true;
	}

	static UML2Package uml2() {
		return UML2Package.eINSTANCE;
	}

	public void verifyFeatureContents(EObject eObj, EStructuralFeature sf,
			Object hint) {
	}
}
