/*
 * Helpers for the inheritance explorer: turning a selection into model elements, opening the
 * explorer view on one element, checking and collecting generalization links among classifiers,
 * and building icon descriptors. The open actions pass their chosen element to
 * openInheritanceExplorer. The toolbar actions fetch three icon variants each, all resolved
 * against one bundle root URL.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartActivator;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.ui.views.internal.ModelerUIViewsPlugin;
import com.ibm.xtools.presentation.internal.view.IView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Generalization;

public class InheritanceExplorerUtil {
	/**
	 * Icon folders for the normal, disabled and hover variants; callers pass only the file name.
	 */
	private static final String ENABLED_ICON = "icons/temp_IE/enabled/"; //$NON-NLS-1$

	private static final String DISABLED_ICON = "icons/temp_IE/disabled/"; //$NON-NLS-1$

	private static final String HOVER_ICON = "icons/temp_IE/hover/"; //$NON-NLS-1$

	/**
	 * Resolved once at class load, so the plugin instance must exist by then.
	 */
	private static final URL installURL = ModelerUIViewsPlugin.getDefault()
		.getBundle().getEntry("/");

	/** Collects the model elements behind the given selection, resolving views to their semantic elements */
	public static List getIElements(final IStructuredSelection structuredSelection) {
		
		final List result = new ArrayList();
		
		try {
			// Each item is kept if it is an EObject, else its EObject adapter is kept, else its
			// IView adapter's semantic element; items that resolve to null are dropped. The
			// EObject adapter is asked first, so an element that adapts to both keeps its own
			// object.
			OperationUtil.runAsRead(new Runnable() {
				public void run() {
					for (Iterator it = structuredSelection.iterator(); it.hasNext();) {
						Object next = it.next();		
						if (next instanceof EObject) {
							result.add(next);
						} else if (next instanceof IAdaptable) {
						IAdaptable adaptable = (IAdaptable)next;
						Object elem;
						
						// first, try the EObject; elements could adapt things other
						// than views.
						if ((elem = adaptable.getAdapter(EObject.class)) != null)
							result.add(elem);
						else if (adaptable.getAdapter(IView.class) != null)
							if ((elem = ((IView)adaptable.getAdapter(IView.class)).resolveSemanticElement()) != null)
								result.add(elem);
						}		
					}
				}
			});
		} catch (MSLActionAbandonedException e) { 
			// An abandoned read prints the trace and returns what was collected so far.
			e.printStackTrace();
		}		
		
		return result;
	}
	
	/** Open Inheritance Explorer View for specified element */
	public static void openInheritanceExplorer(EObject input) {
		IViewPart view = WorkbenchPartActivator.showView("com.ibm.xtools.modeler.internal.ui.views.InheritanceExplorer");//$NON-NLS-1$	
		// Fails with an assertion error if the shown part is not an IInheritanceExplorer, before
		// any input is set.
		Assert.isTrue(view instanceof IInheritanceExplorer);
		((IInheritanceExplorer)view).setInput(input);
	}

	/* Check if adding the given classifier to the list of classifiers will 
	 * introduce a cycle in the generalization hierarchy. 
	 * @param target Classifier to be added to hierarchy
	 * @param inCycle List of classifiers in an existing hierarchy
	 * @return true if addition of classifier to the list is valid (i.e., no cycle).
	 */
	public static boolean validateGeneralizationCycle(Classifier target, List inCycle) {
		// Depth-first walk that keeps inCycle as the path from the start; meeting a classifier
		// already on it means a cycle. Example: A's parent is B and B's parent is A, so
		// validate(A, []) pushes A, validate(B, [A]) pushes B, and validate(A, [B, A]) returns
		// false.
		if (inCycle.contains(target)) return false;
		inCycle.add(0, target);
		for (Iterator iter = target.parents().iterator(); iter.hasNext();) {
			if (!validateGeneralizationCycle((Classifier)iter.next(), inCycle))
				return false;
		}
		// Popping after the parents pass keeps only the current path on the list, so an ancestor
		// reached twice through a diamond is not taken for a cycle.
		inCycle.remove(0);
		return true;
	}

	/*
	 * Given a collection of classifiers, return the corresponding generalization links 
	 * @param Classifier collection
	 * @return corresponding generalization links
	 */
	public static Collection getGeneralizations(Collection clsfrs) {
		List result = new ArrayList(clsfrs.size());
		
		Iterator iter = clsfrs.iterator();
		// Needs at least one classifier, since the first is read without a check. Each classifier
		// is matched as specific against the one before it, then the first against the last: for
		// A, B, C the pairs are (B, A), (C, B), (A, C), and missing links are skipped.
		Classifier first = (Classifier)iter.next();
		Classifier previous = first;
		while (iter.hasNext()) {
			Classifier current = (Classifier)iter.next();
			Generalization gen = getGeneralization(current, previous); 
			if (gen != null) result.add(gen);
			previous = current;
		}
		Generalization gen = getGeneralization(first, previous);
		if (gen != null) result.add(gen);
		
		return result;
	}

	private static Generalization getGeneralization(Classifier specific, Classifier general) {
		Generalization result = null;
		// Takes the first generalization whose general side equals the given classifier, else
		// null.
		for (Iterator iter = specific.getGeneralizations().iterator(); iter.hasNext();) {
			Generalization gen = (Generalization)iter.next();
			if (gen.getGeneral().equals(general)) {
				result = gen;
				break;
			}
		}
		return result;
	}

	public static ImageDescriptor getImageDescriptor(String relativePath) {
		try {			
			// For synced.gif this gives the bundle root plus icons/temp_IE/enabled/synced.gif.
			return ImageDescriptor.createFromURL(new URL(installURL,
					new StringBuffer(ENABLED_ICON).append(relativePath)
							.toString()));
		} catch (MalformedURLException e) {
			Trace.catching(ModelerUIViewsPlugin.getDefault(),
							ModelerDebugOptions.EXCEPTIONS_CATCHING,
							InheritanceExplorerUtil.class,
							e.getMessage(), e);
			Log
					.warning(
							ModelerUIViewsPlugin.getDefault(),
							10,
							e.getMessage(), e);
			// A bad URL is traced, logged as a warning and replaced by the missing-image
			// placeholder.
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	public static ImageDescriptor getDisabledImageDescriptor(String relativePath) {
		try {
			// Same as the enabled case but under the disabled folder, with the same fallback.
			return ImageDescriptor.createFromURL(new URL(installURL,
					new StringBuffer(DISABLED_ICON).append(relativePath)
							.toString()));
		} catch (MalformedURLException e) {
			Trace.catching(ModelerUIViewsPlugin.getDefault(),
							ModelerDebugOptions.EXCEPTIONS_CATCHING,
							InheritanceExplorerUtil.class,
							e.getMessage(), e);
			Log
					.warning(
							ModelerUIViewsPlugin.getDefault(),
							10,
							e.getMessage(), e);
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	public static ImageDescriptor getHoverImageDescriptor(String relativePath) {
		try {
			// Hover folder, with the same fallback.
			return ImageDescriptor.createFromURL(new URL(installURL,
					new StringBuffer(HOVER_ICON).append(relativePath).toString()));
		} catch (MalformedURLException e) {
			Trace.catching(ModelerUIViewsPlugin.getDefault(),
							ModelerDebugOptions.EXCEPTIONS_CATCHING,
							InheritanceExplorerUtil.class,
							e.getMessage(), e);
			Log
					.warning(
							ModelerUIViewsPlugin.getDefault(),
							10,
							e.getMessage(), e);
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
}
