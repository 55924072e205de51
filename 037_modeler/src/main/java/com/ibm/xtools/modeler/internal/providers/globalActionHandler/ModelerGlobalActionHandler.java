/*
 * Decides, for a model explorer selection, whether each standard global action (copy, cut, paste,
 * print, find, close, save, delete, rename, properties, move, bookmark) is enabled, and carries it
 * out. canHandle runs inside OperationUtil.runAsRead and dispatches on the action id to a matching
 * can* predicate. getCommand dispatches on the same ids, but only copy, cut and paste return a
 * command; every other branch runs its helper, delegate or wizard at once and returns null. The
 * predicates share helpers that classify the selection as all model elements (adapting to
 * EObject), all workspace resources, or neither. The handler keeps no instance state, and getLabel
 * only changes the delete label.
 */
package com.ibm.xtools.modeler.internal.providers.globalActionHandler;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler;
import com.ibm.xtools.common.ui.internal.action.global.GlobalActionId;
import com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext;
import com.ibm.xtools.common.ui.internal.actions.global.ClipboardManager;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectState;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.commands.CopyCommand;
import com.ibm.xtools.modeler.internal.commands.CutCommand;
import com.ibm.xtools.modeler.internal.commands.PasteCommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.printing.ModelerPrintActionHelper;
import com.ibm.xtools.modeler.internal.ui.actions.BookmarkActionHelper;
import com.ibm.xtools.modeler.internal.ui.actions.CloseModelActionDelegate;
import com.ibm.xtools.modeler.internal.ui.actions.DeleteActionHandler;
import com.ibm.xtools.modeler.internal.ui.actions.FindAndReplaceActionHandler;
import com.ibm.xtools.modeler.internal.ui.actions.RenameActionDelegate;
import com.ibm.xtools.modeler.internal.ui.refactoring.RefactoringWizardHelper;
import com.ibm.xtools.modeler.internal.utils.SemanticRulesUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.msl.ui.internal.action.SaveStorageUnitActionDelegate;
import com.ibm.xtools.msl.ui.internal.views.properties.PropertyPageViewAction;
import com.ibm.xtools.uml.core.internal.util.MetamodelUtil;
import com.ibm.xtools.uml.core.internal.util.ProfileUtil;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml2.msl.internal.util.UML2LibraryDescriptor;
import com.ibm.xtools.uml2.msl.internal.util.UML2ResourceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.MoveProjectAction;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.ProfileApplication;

public final class ModelerGlobalActionHandler
	extends AbstractGlobalActionHandler
{

	/**
	 * Localized delete labels, looked up once when the class loads; getLabel chooses between them.
	 */
	private static final String DELETE_FROM_MODEL = ResourceManager.getInstance().getString(
		"ModelerGlobalActionHandler.deletefromModelCommand.label"); //$NON-NLS-1$

	private static final String DELETE_FROM_PROFILE = ResourceManager.getInstance().getString(
		"ModelerGlobalActionHandler.deletefromProfileCommand.label"); //$NON-NLS-1$

	/*
	 * @see com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler#getCommand(com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
	 */
	public ICommand getCommand(IGlobalActionContext cntxt) {
		// Stays null for every action except copy, cut and paste, and also for an unrecognized
		// action id.
		ICommand command = null;
		String actionId = cntxt.getActionId();
		// The cast assumes the context always supplies a structured selection; any other selection
		// type throws ClassCastException.
		IStructuredSelection sel = (IStructuredSelection) cntxt.getSelection();
		if (actionId.equals(GlobalActionId.COPY)) {
			// Only elements in state OPEN survive getSelectedElements, so the command may get
			// fewer objects than were selected, or an empty array.
			List elements = getSelectedElements(sel);
			EObject array[] = new EObject[elements.size()];
			elements.toArray(array);
			command = new CopyCommand(cntxt.getLabel(), array);
		} else if (actionId.equals(GlobalActionId.CUT)) {
			List elements = getSelectedElements(sel);
			EObject array[] = new EObject[elements.size()];
			elements.toArray(array);
			command = new CutCommand(cntxt.getLabel(), array);
		} else if (actionId.equals(GlobalActionId.PASTE)) {
			List elements = getSelectedElements(sel);
			EObject array[] = new EObject[elements.size()];
			elements.toArray(array);
			command = new PasteCommand(cntxt.getLabel(), array);
		} else if (actionId.equals(GlobalActionId.PRINT)) {
			new ModelerPrintActionHelper().doPrint(cntxt.getActivePart());
		} else if (actionId.equals(GlobalActionId.FIND)) {
			new FindAndReplaceActionHandler(cntxt.getActivePart()).run();
		} else if (actionId.equals(GlobalActionId.CLOSE)) {
			AbstractActionDelegate closeActionDelegate = new CloseModelActionDelegate();
			// init with the active workbench window comes before run, the same order used for the
			// save and rename delegates below.
			closeActionDelegate.init(ModelerPlugin.getActiveWorkbenchWindow());
			closeActionDelegate.run(new NullProgressMonitor());
		} else if (actionId.equals(GlobalActionId.SAVE)) {
			AbstractActionDelegate saveActionDelegate = new SaveStorageUnitActionDelegate();
			saveActionDelegate.init(ModelerPlugin.getActiveWorkbenchWindow());
			saveActionDelegate.run(new NullProgressMonitor());
		} else if (actionId.equals(GlobalActionId.DELETE)) {
			DeleteActionHandler deleteActionHandler = new DeleteActionHandler(cntxt.getActivePart());
			deleteActionHandler.run(new NullProgressMonitor());
		} else if (actionId.equals(GlobalActionId.RENAME)) {
			// Model elements are renamed through the delegate; a resource selection opens the
			// rename wizard only when exactly one resource remains after adapting, and otherwise
			// nothing happens.
			if (areAllElements(sel)) {
				AbstractActionDelegate renameDelegate = new RenameActionDelegate();
				renameDelegate.init(ModelerPlugin.getActiveWorkbenchWindow());
				renameDelegate.run(new NullProgressMonitor());
			} else if (areAllResources(sel)) {
				Shell shell = ModelerPlugin.getActiveWorkbenchWindow().getShell();
				// Items that neither are nor adapt to IResource are dropped, so this array can be
				// shorter than the selection.
				IResource[] resources = (IResource[]) getResourceSelection(sel)
					.toList().toArray(new IResource[0]);
				if (resources.length == 1) {
					RefactoringWizardHelper.openRenameResourceWizard(shell, resources[0]);
				}
			}
		} else if (actionId.equals(GlobalActionId.PROPERTIES)) {
			IAction propertiesDelegate = new PropertyPageViewAction();
			propertiesDelegate.run();
		} else if (actionId.equals(GlobalActionId.MOVE)) {
			if (areAllElements(sel)) {
				List elements = getSelectedElements(sel);
				EObject array[] = new EObject[elements.size()];
				elements.toArray(array);
				RefactoringWizardHelper.openMoveElementWizard(ModelerPlugin
					.getActiveWorkbenchWindow().getShell(), array);
			} else if (areAllResources(sel)) {
				Shell shell = ModelerPlugin.getActiveWorkbenchWindow().getShell();
				IResource[] resources = (IResource[]) getResourceSelection(sel)
					.toList().toArray(new IResource[0]);
				// A lone project goes to the platform move-project action, which receives the
				// original selection rather than the adapted resources; any other resource set
				// goes to the move-resource wizard.
				if (resources.length == 1 && resources[0] instanceof IProject) {
					MoveProjectAction action = new MoveProjectAction(shell);
					action.selectionChanged((IStructuredSelection) cntxt.getSelection());
					action.run();
				} else {
					RefactoringWizardHelper.openMoveResourceWizard(shell, resources);
				}
			}
		} else if (actionId.equals(GlobalActionId.BOOKMARK)) {
			// Bookmarks use the same OPEN-filtered element list as copy.
			BookmarkActionHelper.addBookmark(cntxt.getActivePart(), getSelectedElements(sel));
		}
		return command;
	}

	/**
	 * Returns the selection's semantic elements that are in state OPEN, in the order
	 * SemanticRulesUtil yields them; a non-structured selection, a null array or an empty array
	 * all give an empty list, never null.
	 */
	private List getSelectedElements(ISelection sel) {
		List elements = new ArrayList();
		if (sel instanceof IStructuredSelection) {
			EObject array[] = SemanticRulesUtil
				.getSelectedElements((IStructuredSelection) sel);
			if (array != null && array.length > 0) {
				for (int i = 0; i < array.length; i++) {
					// Elements in any other state, such as DETACHED, are skipped without notice.
					if (EObjectUtil.getState(array[i]) == MObjectState.OPEN) {
						elements.add(array[i]);
					}
				}
				return elements;
			}
		}
		return elements;
	}

	/**
	 * Copy needs at least one OPEN element, and each remaining element must have a container and
	 * pass UMLElementUtil.canCopySemantically; a root element with no container disables copy.
	 * Because non-OPEN items were already filtered out, they do not block copy of the rest.
	 */
	private boolean canCopy(IStructuredSelection theSelection) {
		List elements = getSelectedElements(theSelection);
		if (elements.isEmpty()) {
			return false;
		}
		for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
			EObject element = (EObject) iterator.next();
			if (element.eContainer() == null
				|| EObjectUtil.getState(element) == MObjectState.DETACHED) {
				return false;
			}
			if (!UMLElementUtil.canCopySemantically(element)) {
				return false;
			}
		}
		return true;
	}

	private boolean canCut(IStructuredSelection theSelection) {
		// containsUndeletableElement is true only when every item is of an undeletable kind, so
		// cut is refused for a selection holding only such items, not for one that merely includes
		// one.
		if (canCopy(theSelection) && !containsUndeletableElement(theSelection)) {
			return true;
		}
		return false;
	}

	/**
	 * Determines whether there is data on the system clipboard that is valid
	 * and the current element/editor selection is in a suitable state to paste
	 * into.
	 * 
	 * @param theSelection
	 *            The current element/editor selection.
	 * 
	 * @return Whether the paste action can be made available for the selection.
	 */
	private boolean canPaste(IStructuredSelection theSelection) {
		List nonEditableElements = getSelectedElements(theSelection);
		if (nonEditableElements.isEmpty()) {
			return false;
		}
		// Data in either clipboard format is enough; paste is disabled only when both formats are
		// absent.
		if (!ClipboardManager.getInstance().doesClipboardHaveData(
			"Model Explorer") && !ClipboardManager.getInstance().doesClipboardHaveData("COMMON_FORMAT")) //$NON-NLS-1$ //$NON-NLS-2$
		{
			return false;
		}
		return true;
	}

	/**
	 * Print is offered for every selection, including an empty one.
	 */
	private boolean canPrint(IStructuredSelection theSelection) {
		return true;
	}

	private boolean canFind(IStructuredSelection theSelection) {
		return areAllElements(theSelection);
	}

	/**
	 * Close applies only to root elements with no container; hasContainer with false also rejects
	 * an empty selection and items that do not adapt to EObject.
	 */
	private boolean canClose(IStructuredSelection theSelection) {
		return hasContainer(theSelection, false);
	}

	/**
	 * If any item is a model element, canSaveStorageUnit alone decides. Otherwise save is enabled
	 * when some selected resource adapts to a file whose open editor is dirty.
	 */
	private boolean canSave(IStructuredSelection theSelection) {
		if (anyIsElement(theSelection)) {
			return canSaveStorageUnit(theSelection);
		}
		IStructuredSelection resourceSelection = getResourceSelection(theSelection);
		for (Iterator iterator = resourceSelection.iterator(); iterator.hasNext();) {
			Object nextSelected = iterator.next();
			if (nextSelected instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) nextSelected;
				// Items with no file adapter, or whose file has no open editor, are skipped.
				IFile file = (IFile) adaptable.getAdapter(IFile.class);
				if (file != null) {
					IEditorPart editor = EObjectResourceUtil.getEditor(file);
					if (editor != null && editor.isDirty()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private boolean canDelete(IStructuredSelection theSelection) {
		// Delete needs every item to be a model element with a container, and the selection must
		// not consist only of undeletable kinds; an empty selection fails hasContainer.
		if (areAllElements(theSelection) && hasContainer(theSelection, true)
			&& !containsUndeletableElement(theSelection)) {
			return true;
		}
		return false;
	}

	/**
	 * A single element is renamable when the parser service can edit it, and a single resource,
	 * including a lone project, always is. Several items, an empty selection, or a mix of elements
	 * and resources give false.
	 */
	private boolean canRename(IStructuredSelection structuredSelection) {
		if (areAllElements(structuredSelection)) {
			if (structuredSelection.size() == 1) {
				Object element = structuredSelection.getFirstElement();
				if (element instanceof IAdaptable) {
					return ParserService.getInstance().canEdit((IAdaptable) element);
				}
			}
		} else if (areAllResources(structuredSelection)) {
			if (structuredSelection.size() == 1) {
				return true;
			}
			return false;
		}
		return false;
	}

	private boolean canObtainProperties(IStructuredSelection theSelection) {
		return areAllElements(theSelection);
	}

	/**
	 * Move is refused when the whole selection is of undeletable kinds. An element selection also
	 * rejects any Model and any element UMLElementUtil.canMove rejects. Resources must all share
	 * one parent.
	 */
	private boolean canMove(IStructuredSelection theSelection) {
		if (containsUndeletableElement(theSelection)) {
			return false;
		}
		if (areAllElements(theSelection)) {
			// Unlike getSelectedElements above, this uses the raw semantic array with no
			// OPEN-state filter.
			EObject elements[] = SemanticRulesUtil.getSelectedElements(theSelection);
			for (int i = 0; i < elements.length; i++) {
				if ((elements[i] instanceof Model)
					|| !UMLElementUtil.canMove(elements[i])) {
					return false;
				}
			}
			return true;
		}
		// An empty selection never reaches here, because areAllElements returns true for it.
		// areAllResourceSiblings reads index 0, so it relies on at least one resource being
		// present.
		if (areAllResources(theSelection) && areAllResourceSiblings(theSelection)) {
			return true;
		}
		return false;
	}

	private boolean canAddBookmark(IStructuredSelection theSelection) {
		return areAllElements(theSelection);
	}

	/**
	 * Casts each item to IAdaptable, so a non-adaptable item throws ClassCastException; returns
	 * true at the first item that adapts to EObject.
	 */
	private boolean anyIsElement(IStructuredSelection theSelection) {
		for (Iterator iterator = theSelection.iterator(); iterator.hasNext();) {
			IAdaptable adaptable = (IAdaptable) iterator.next();
			if (adaptable.getAdapter(EObject.class) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true for an empty selection, so canFind, canObtainProperties and canAddBookmark
	 * enable their actions when nothing is selected.
	 */
	private boolean areAllElements(IStructuredSelection theSelection) {
		for (Iterator iterator = theSelection.iterator(); iterator.hasNext();) {
			IAdaptable adaptable = (IAdaptable) iterator.next();
			if (adaptable.getAdapter(EObject.class) == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when every item adapts to an EObject that ProfileUtil.isProfileModel accepts; an empty
	 * selection also gives true.
	 */
	private boolean areAllProfileElements(IStructuredSelection theSelection) {
		for (Iterator iterator = theSelection.iterator(); iterator.hasNext();) {
			IAdaptable adaptable = (IAdaptable) iterator.next();
			EObject eObject = (EObject) adaptable.getAdapter(EObject.class);
			if (eObject == null || !ProfileUtil.isProfileModel(eObject)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * An item that neither is nor adapts to IResource makes the result false. The first project
	 * met ends the loop, so items after it are not examined. An empty selection gives true.
	 */
	private boolean areAllResources(IStructuredSelection theSelection) {
		for (Iterator iterator = theSelection.iterator(); iterator.hasNext();) {
			Object nextSelected = iterator.next();
			IResource resource = null;
			if (nextSelected instanceof IResource) {
				resource = (IResource) nextSelected;
			} else if (nextSelected instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) nextSelected;
				resource = (IResource) adaptable.getAdapter(IResource.class);
			}
			if (resource == null) {
				return false;
			}
			// a project only counts when it is the sole selected element
			if (resource instanceof IProject) {
				if (theSelection.size() == 1) {
					return true;
				}
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Compares each resource's parent path with that of the first resource: /p/a.txt and /p/b.txt
	 * pass, while /p/a.txt and /q/b.txt fail. A single resource passes trivially.
	 */
	private boolean areAllResourceSiblings(IStructuredSelection theSelection) {
		Object[] resources = getResourceSelection(theSelection).toArray();
		IResource first = (IResource) resources[0];
		for (int i=1;i<resources.length;i++) {
			IResource current = (IResource) resources[i];
			if (!first.getParent().getFullPath().equals(current.getParent().getFullPath())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds a new selection holding only the resources, in selection order; items that neither
	 * are nor adapt to IResource are dropped.
	 */
	protected IStructuredSelection getResourceSelection(IStructuredSelection theSelection) {
		List result = new ArrayList();
		for (Iterator iterator = theSelection.iterator(); iterator.hasNext();) {
			Object nextSelected = iterator.next();
			if (nextSelected instanceof IResource) {
				result.add(nextSelected);
			} else if (nextSelected instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) nextSelected;
				IResource resource = (IResource) adaptable.getAdapter(IResource.class);
				if (resource != null) {
					result.add(resource);
				}
			}
		}
		return new StructuredSelection(result);
	}

	/**
	 * True only when the selection is non-empty and every item adapts to an OPEN EObject whose
	 * resource is modified. The loop stops at the first item that fails.
	 */
	private boolean canSaveStorageUnit(IStructuredSelection currentSelection) {
		boolean result = !currentSelection.isEmpty();
		for (Iterator iterator = currentSelection.iterator(); iterator.hasNext()
			&& result;) {
			Object selected = iterator.next();
			IAdaptable adaptable = (IAdaptable) selected;
			EObject element = (EObject) adaptable.getAdapter(EObject.class);
			if (element == null || EObjectUtil.getState(element) != MObjectState.OPEN) {
				result = false;
			} else {
				result = result && element.eResource().isModified();
			}
		}
		return result;
	}

	/**
	 * The result stays true only while every item is a ProfileApplication, a Model, a UML2
	 * metamodel import or a required library import; the first other element sets it false and
	 * ends the loop. For example, {Model} gives true, {Model, Class} gives false, and an empty
	 * selection gives false.
	 */
	private boolean containsUndeletableElement(IStructuredSelection currentSelection) {
		boolean result = !currentSelection.isEmpty();
		for (Iterator iterator = currentSelection.iterator(); iterator.hasNext()
			&& result;) {
			Object selected = iterator.next();
			IAdaptable adaptable = (IAdaptable) selected;
			EObject element = (EObject) adaptable.getAdapter(EObject.class);
			if (!(element instanceof ProfileApplication)
				&& !(element instanceof Model)
				&& !MetamodelUtil.isUml2MetamodelImport(element)
				&& !isRequiredModelLibraryImport(element)) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Gets whether the specified {@link EObject} is a semantic
	 * <code>PackageImport</code> of a REQUIRED <code>Model</code> library.
	 * 
	 * @param eObj
	 *            An <code>EObject</code>.
	 * 
	 * @return A <code>boolean</code> result.
	 */
	private boolean isRequiredModelLibraryImport(EObject eObj) {
		// An object that ProfileUtil.isProfileModel accepts is never treated as a required library
		// import, whatever it imports.
		if (ProfileUtil.isProfileModel(eObj)) {
			return false;
		}
		if (eObj instanceof org.eclipse.uml2.PackageImport) {
			org.eclipse.uml2.Package pkg = ((org.eclipse.uml2.PackageImport) eObj)
				.getImportedPackage();
			// Only an import of a Model that has a library descriptor can be required. Other
			// packages, and models with no descriptor, give false.
			if (Model.class.isInstance(pkg)) {
				UML2LibraryDescriptor libDescriptor = UML2ResourceManager
					.getLibraryDescriptor((Model) pkg);
				if (libDescriptor != null) {
					return libDescriptor.isRequired();
				}
			}
		}
		return false;
	}

	/**
	 * With testForContainer true, every item must have a container; with false, every item must be
	 * a root with none. Items that do not adapt to EObject and an empty selection give false, and
	 * the loop stops at the first failure.
	 */
	private boolean hasContainer(IStructuredSelection currentSelection,
			boolean testForContainer) {
		boolean result = !currentSelection.isEmpty();
		for (Iterator iterator = currentSelection.iterator(); iterator.hasNext()
			&& result;) {
			Object selected = iterator.next();
			IAdaptable adaptable = (IAdaptable) selected;
			EObject element = (EObject) adaptable.getAdapter(EObject.class);
			if (element == null) {
				result = false;
			} else if (testForContainer) {
				result = result && element.eContainer() != null;
			} else {
				result = result && element.eContainer() == null;
			}
		}
		return result;
	}

	/*
	 * @see com.ibm.xtools.common.ui.internal.action.global.IGlobalActionHandler#canHandle(com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
	 */
	public boolean canHandle(final IGlobalActionContext cntxt) {
		// The one-slot array lets the anonymous Runnable hand its answer back, because it can only
		// capture final locals. It defaults to false, which is also the result for an unrecognized
		// action id.
		final boolean result[] = new boolean[1];
		try {
			// Every predicate runs inside OperationUtil.runAsRead, so all model state is read
			// within that call.
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					String actionId = cntxt.getActionId();
					IStructuredSelection sel = (IStructuredSelection) cntxt
						.getSelection();
					if (actionId.equals(GlobalActionId.COPY)) {
						result[0] = canCopy(sel);
					} else if (actionId.equals(GlobalActionId.CUT)) {
						result[0] = canCut(sel);
					} else if (actionId.equals(GlobalActionId.PASTE)) {
						result[0] = canPaste(sel);
					} else if (actionId.equals(GlobalActionId.PRINT)) {
						result[0] = canPrint(sel);
					} else if (actionId.equals(GlobalActionId.FIND)) {
						result[0] = canFind(sel);
					} else if (actionId.equals(GlobalActionId.CLOSE)) {
						result[0] = canClose(sel);
					} else if (actionId.equals(GlobalActionId.SAVE)) {
						result[0] = canSave(sel);
					} else if (actionId.equals(GlobalActionId.DELETE)) {
						result[0] = canDelete(sel);
					} else if (actionId.equals(GlobalActionId.RENAME)) {
						result[0] = canRename(sel);
					} else if (actionId.equals(GlobalActionId.PROPERTIES)) {
						result[0] = canObtainProperties(sel);
					} else if (actionId.equals(GlobalActionId.MOVE)) {
						result[0] = canMove(sel);
					} else if (actionId.equals(GlobalActionId.BOOKMARK)) {
						result[0] = canAddBookmark(sel);
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			// If the read is abandoned, result[0] stays false unless a predicate had already set
			// it, and canHandle still returns normally.
			e.printStackTrace();
		}
		return result[0];
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.ui.internal.action.global.AbstractGlobalActionHandler#getLabel(com.ibm.xtools.common.ui.internal.action.global.IGlobalActionContext)
	 */
	public String getLabel(IGlobalActionContext cntxt) {
		// Only delete gets a custom label: the profile label when areAllProfileElements holds,
		// otherwise the model label. Every other id falls back to the superclass.
		String actionId = cntxt.getActionId();
		if (actionId.equals(GlobalActionId.DELETE)) {
			if (areAllProfileElements((IStructuredSelection) cntxt.getSelection())) {
				return DELETE_FROM_PROFILE;
			}
			return DELETE_FROM_MODEL;
		}
		return super.getLabel(cntxt);
	}
}
