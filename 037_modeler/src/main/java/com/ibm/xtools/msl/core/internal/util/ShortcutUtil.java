package com.ibm.xtools.msl.core.internal.util;

import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

/**
 * Shortcuts: annotations of a model element that stand for an element
 * elsewhere (the first element they reference).
 */
public final class ShortcutUtil {

	private ShortcutUtil() {
		super();
	}

	/**
	 * @param eObject an element
	 * @return whether it is a shortcut
	 */
	public static boolean isShortcut(EObject eObject) {
		// Only an annotation whose source is SHORTCUT counts. Other annotations, and any other
		// element, are not shortcuts.
		return eObject instanceof EAnnotation
			&& ElementOperations.SHORTCUT.equals(((EAnnotation) eObject).getSource());
	}

	/**
	 * @param shortcut a shortcut
	 * @return the element it stands for, or <code>null</code> (also for an
	 *         element that is no shortcut)
	 */
	public static EObject getShortcutTarget(EObject shortcut) {
		if (!isShortcut(shortcut)) {
			return null;
		}
		List references = ((EAnnotation) shortcut).getReferences();
		// Only the first reference is the target. A shortcut with no references stands for
		// nothing.
		return references.isEmpty() ? null : (EObject) references.get(0);
	}

	/**
	 * @param element an object (element, file, viewer element)
	 * @return whether its {@link IShortcutTargetAdapter} gives elements that
	 *         shortcuts may stand for
	 */
	public static boolean hasShortcutTargets(Object element) {
		IShortcutTargetAdapter adapter = getAdapter(element);
		return adapter != null && adapter.hasShortcutTargets(element);
	}

	/**
	 * @param element an object (element, file, viewer element)
	 * @return the elements that its {@link IShortcutTargetAdapter} gives (none
	 *         if it has no such adapter)
	 */
	public static EObject[] getShortcutTargets(Object element) {
		IShortcutTargetAdapter adapter = getAdapter(element);
		// The adapter is asked for targets only after it agrees that it has some. A null from the
		// adapter becomes an empty array, so callers never get null.
		EObject[] targets = adapter == null || !adapter.hasShortcutTargets(element) ? null
			: adapter.getShortcutTargets(element);
		return targets == null ? new EObject[0] : targets;
	}

	private static IShortcutTargetAdapter getAdapter(Object element) {
		// loadAdapter may activate the plug-in that contributes the adapter, where getAdapter
		// would not. Objects without such an adapter give null.
		return element == null ? null : (IShortcutTargetAdapter) Platform.getAdapterManager()
			.loadAdapter(element, IShortcutTargetAdapter.class.getName());
	}
}
