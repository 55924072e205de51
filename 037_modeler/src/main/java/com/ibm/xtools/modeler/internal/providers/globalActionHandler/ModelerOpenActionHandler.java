/*
 * Decides whether the current selection can be opened and builds the matching open command, with a
 * separate path for a single shortcut. canHandle reads the selection inside a read operation and
 * calls canOpen, which stores either a composite command or a shortcut target adapter in instance
 * fields; getCommand then uses those fields, so canHandle must run first on the same selection.
 * getLabel picks a package, diagram or shortcut label when the whole selection is of one of those
 * kinds.
 */
package com.ibm.xtools.modeler.internal.providers.globalActionHandler;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.core.internal.util.IShortcutTargetAdapter;
import com.ibm.xtools.msl.core.internal.util.ShortcutUtil;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;
import com.ibm.xtools.uml.diagram.internal.commands.OpenDiagramCommand;
import com.ibm.xtools.uml.diagram.internal.commands.OpenTopicDiagramCommand;
import com.ibm.xtools.uml.ui.internal.commands.OpenURLCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.UML2Package;

/**
 * A global action handler that supports the open and open project actions.
 */
public final class ModelerOpenActionHandler
	extends AbstractGlobalActionHandler {

	/**
	 * Label returned by getLabel when every selected element is a shortcut.
	 */
	private static final String OPEN_SHORTCUT =
		ResourceManager.getInstance().getString(
			"ModelerOpenActionHandler.openShortcutCommand.label"); //$NON-NLS-1$

	private static final String OPEN_DIAGRAM =
		ResourceManager.getInstance().getString(
			"ModelerOpenActionHandler.openDiagramCommand.label"); //$NON-NLS-1$

	private static final String OPEN_PACKAGE =
		ResourceManager.getInstance().getString(
			"ModelerOpenActionHandler.openPackageCommand.label"); //$NON-NLS-1$
	
	/**
	 * Set by canOpen: a composite of open commands, or null when the selection is a single
	 * shortcut or something cannot be opened.
	 */
	private ICommand openCommand = null;
	/**
	 * Set by canOpen only when exactly one shortcut is selected and an adapter can open its
	 * target; otherwise null.
	 */
	private IShortcutTargetAdapter shortcutTargetAdapter = null;

	/**
	 * Default constructor
	 */
	public ModelerOpenActionHandler() {
		// do nothing
	}

	/**
	 * Returns the command associated with this global action handler based on the state of the context.
	 * 
	 * @param cntxt an instance of {@link IGlobalActionContext}
	 * 
	 * @return an instance of {@link ICommand}
	 */
	public ICommand getCommand(final IGlobalActionContext cntxt) {
		// A single shortcut is opened here, as a side effect, because canOpen left openCommand
		// null in that case and no command is returned.
		if (shortcutTargetAdapter != null) { 
			List elements = getSelectedElements(cntxt.getSelection());
			// Relies on the selection still holding the one shortcut that canOpen checked at index
			// zero.
			shortcutTargetAdapter.openShortcutTarget(ShortcutUtil.getShortcutTarget((EObject) elements.get(0)));
		}
		return openCommand;
	}

	/**
	 * Maps each selected item to a semantic element, preferring an IView adapter's resolved
	 * element over a direct EObject adapter; non-structured selections yield an empty list.
	 */
	private List getSelectedElements(ISelection sel) {
		List elements = new ArrayList();
		if (sel instanceof IStructuredSelection) {
			IStructuredSelection theSelection = (IStructuredSelection) sel;
			for (Iterator iterator = theSelection.iterator(); iterator.hasNext();) {
				EObject element = null;				
				Object selectedObject = iterator.next();
				// Each selected object is cast to IAdaptable, so a selection item that is not
				// adaptable throws ClassCastException.
				IAdaptable adaptable = (IAdaptable) selectedObject;
	            IView view = (IView) adaptable.getAdapter(getViewClass());
				if (view != null) {
					element = view.resolveSemanticElement();
				} else {
					element =
						(EObject) ((IAdaptable) selectedObject).getAdapter(getEObjectClass());
				}
				// Elements with no resource are dropped, so the list can be shorter than the
				// selection.
				if ((element != null) && (element.eResource() != null))
					elements.add(element);
			}
		}
		return elements;
	}

	/**
	 * Rebuilds openCommand and shortcutTargetAdapter from scratch on each call and returns whether
	 * every element can be opened.
	 */
	private boolean canOpen(IGlobalActionContext cntxt, List elements) {
		boolean canOpenAll = true;
		openCommand = new CompositeCommand(cntxt.getLabel());
		shortcutTargetAdapter = null;
		int size = elements.size();
		// A shortcut is handled this way only when it is the sole element; with more elements it
		// goes through the loop below.
		if ((size == 1) && (ShortcutUtil.isShortcut((EObject) elements.get(0)))) {
			EObject target = ShortcutUtil.getShortcutTarget((EObject) elements.get(0));
			if (target == null) canOpenAll = false;
			else {
				IAdapterManager adapterManager = Platform.getAdapterManager();
				// The adapter is looked up by interface name through the platform adapter manager,
				// which can load the contributing plug-in if needed.
				IShortcutTargetAdapter adapter = (IShortcutTargetAdapter) adapterManager.loadAdapter(target, getShortcutTargetAdapterClass().getName());
				canOpenAll = (adapter != null && adapter.canOpenShortcutTarget(target));
			    if (canOpenAll) shortcutTargetAdapter = adapter;
			}
			openCommand = null;
		} else {
			// Stops at the first element that cannot be opened; for example, a diagram followed by
			// a class composes one command, then the class sets the flag false and the command is
			// discarded.
			for (int i = 0; canOpenAll && (i < size); i++) {
				EObject element = (EObject)elements.get(i);
				if(UMLTypeUtil.getTypeInfo(element) == UMLType.URL) {
					ICommand cmd = new OpenURLCommand(cntxt.getLabel(),(Comment)element);
					canOpenAll = cmd.isExecutable();
					openCommand.compose(cmd);
				} else {
					boolean isPackage = EObjectContainmentUtil.isSameKind(element, UML2Package.eINSTANCE.getPackage());
					boolean isDiagram = EObjectContainmentUtil.isAnySubtypeOfKinds(element, new EClass[] {NotationPackage.eINSTANCE.getDiagram()});
					
					// A package is opened through its default diagram only when this presentation
					// preference is on; otherwise it falls through to the later checks and, unless
					// it is a TopicQuery, makes the selection unopenable.
					if (isDiagram || (isPackage && PresentationPlugin.getInstance().getPreferenceStore().getBoolean("DiagramCreationPreference.open_default_diagram_on_package_open"))) { //$NON-NLS-1$
						ICommand cmd = new OpenDiagramCommand(cntxt.getLabel(), element);
						canOpenAll = cmd.isExecutable();
						openCommand.compose(cmd);
					} else if (element instanceof TopicQuery) {
						ICommand cmd = new OpenTopicDiagramCommand(cntxt.getLabel(), element);
						canOpenAll = cmd.isExecutable();
						openCommand.compose(cmd);
					} else {
						canOpenAll = false;
					}
				}
			}
		}
		// Clearing the command ensures getCommand returns null whenever only part of the selection
		// could be opened.
		if (!canOpenAll) {
			openCommand = null;
		}
		return canOpenAll;
	}

	/**
	 * Returns the label associated with this global action handler.
	 * 
	 * @param cntxt an instance of {@link IGlobalActionContext}
	 * 
	 * @return a string
	 */
	public String getLabel(IGlobalActionContext cntxt) {

		// Only the plain open action gets a specialized label; open project and any other id use
		// the inherited label.
		String actionId = cntxt.getActionId();
		if (actionId.equals("open")) { //$NON-NLS-1$
			List elements = getSelectedElements(cntxt.getSelection());
			boolean allPackages = true;
			boolean allDiagrams = true;
			boolean allShortcuts = true;
			boolean isPackage, isDiagram, isShortcut;
			// Returns the inherited label at once if any element is neither a shortcut, package
			// nor diagram.
			for (Iterator i = elements.iterator(); i.hasNext();) {
				EObject next = (EObject) i.next();
				isPackage = EObjectContainmentUtil.isSameKind(next, UML2Package.eINSTANCE.getPackage());
				isDiagram = EObjectContainmentUtil.isAnySubtypeOfKinds(next, new EClass[] {NotationPackage.eINSTANCE.getDiagram()});
				isShortcut = ShortcutUtil.isShortcut(next);
				allPackages = allPackages && isPackage;
				allDiagrams = allDiagrams && isDiagram;
				allShortcuts = allShortcuts && isShortcut;
				if (!(isShortcut || isPackage || isDiagram)) {
					return super.getLabel(cntxt);
				}
			}
			// Checked in this order, so an element that is both a package and a shortcut gets the
			// package label; an empty selection leaves all flags true and also yields the package
			// label.
			if (allPackages)
				return OPEN_PACKAGE;
			else if (allDiagrams)
				return OPEN_DIAGRAM;
			else if (allShortcuts)
				return OPEN_SHORTCUT;
			else
				return super.getLabel(cntxt);
		} else
			return super.getLabel(cntxt);
	}

	/**
	 * Returns <code>true</code> if this IActionHandler can handle the context.
	 * 
	 * @param cntxt an instance of {@link IGlobalActionContext}
	 * 
	 * @return see above.
	 */
	public boolean canHandle(final IGlobalActionContext cntxt) {
	    
		// An array lets the anonymous Runnable write a result back; it starts false, so an empty
		// selection or an abandoned read returns false.
		final boolean[] result = new boolean[1];

		try {
			// Reading the selection and checking it run inside a model read operation.
			OperationUtil.runAsRead(new Runnable() {
				public void run() {
					List elements = getSelectedElements(cntxt.getSelection());
					if (elements.size() > 0) {
						result[0] = canOpen(cntxt,elements);
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			// Abandonment is only printed; the method then returns whatever the array holds.
			e.printStackTrace();
		}
		
		return result[0];
	}
	
    // Lazily loaded class objects used for adapter lookups
    static Class viewClassCache;
    /**
     * Resolves the class by name on first use and keeps it in a static field; a missing class is
     * rethrown as NoClassDefFoundError.
     */
    private static Class getViewClass(){
        if (viewClassCache == null) {
            try {
                viewClassCache = Class.forName("com.ibm.xtools.presentation.internal.view.IView");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return viewClassCache;
    }
    
    static Class eObjectClassCache;
    /**
     * Same lazy name lookup and error mapping as getViewClass, for the EObject adapter type.
     */
    private static Class getEObjectClass(){
        if (eObjectClassCache == null) {
            try {
                eObjectClassCache = Class.forName("org.eclipse.emf.ecore.EObject");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return eObjectClassCache;
    }
    
    static Class shortcutTargetAdapterClassCache;
    /**
     * Same lazy lookup, for the type name passed to the adapter manager in canOpen.
     */
    private static Class getShortcutTargetAdapterClass(){
        if (shortcutTargetAdapterClassCache == null) {
            try {
                shortcutTargetAdapterClassCache = Class.forName("com.ibm.xtools.msl.core.internal.util.IShortcutTargetAdapter");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return shortcutTargetAdapterClassCache;
    }
}
