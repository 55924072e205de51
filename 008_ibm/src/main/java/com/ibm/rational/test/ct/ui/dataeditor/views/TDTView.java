/*
 * Hosts the table view that shows the model object selected in the workbench (a test case behavior
 * or a stub method) in a DataViewer, with separate providers for content, labels, cell editors,
 * menus, styles, header clicks and breakpoints. createPartControl builds the viewer, subscribes to
 * the core event dispatcher, creates the actions and the undo manager, then hands the current
 * selection to Controller or greys the view out. The actions and listeners read shared state back
 * through the view's getters: the input object, the attached text editor with its property and
 * dirty-model listeners, a map of error markers per data element, and clipboard contents for
 * cells, equivalence classes, stub states and actions. The enable and disable methods switch the
 * save, error-navigation, undo and redo actions together with the status bar, and dispose undoes
 * each registration made during setup.
 */
package com.ibm.rational.test.ct.ui.dataeditor.views;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.builder.NXTMarker;
import com.ibm.rational.test.ct.core.builder.event.NXTEventDispatcher;
import com.ibm.rational.test.ct.core.builder.internal.DirtyModelsManager;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.ModelDataSelection;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeRoot;
import com.ibm.rational.test.ct.ui.dataeditor.listeners.CellSelectionListener;
import com.ibm.rational.test.ct.ui.dataeditor.listeners.NXTDirtyListener;
import com.ibm.rational.test.ct.ui.dataeditor.listeners.NXTListener;
import com.ibm.rational.test.ct.ui.dataeditor.listeners.PropertyListener;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.AddLinkToHyadesDatapoolAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.AddListChildElementAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.AddListElementAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ClearAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ClearCellAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ClearEquivalenceClassAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ClearStubStateAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CodeCompletionAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CollapseCurrentHeaderCellAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CollapseOthersHeaderCellAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CopyAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CopyCellAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CopyEquivalenceClassAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CopyStubStateAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CutAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CutCellAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CutEquivalenceClassAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CutStubStateAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DefineNegateAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DefineRangeCheckAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DefineRangeGenerateAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DefineSetAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DefineSimpleAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DeleteAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DeleteEquivalenceClassAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DeleteListElementAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.DeleteStubStateAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ExpandAllEquivalenceClassAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ExpandCurrentEquivalenceClassAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.InsertEquivalenceClassAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.InsertInitializationPointAfterAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.InsertInitializationPointBeforeAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.InsertStubStateAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.InsertTimerVerificationPointAfterAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.InsertTimerVerificationPointBeforeAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.InsertVerificationPointAfterAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.InsertVerificationPointBeforeAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.NextErrorAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.OpenContextualMenuAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.OpenExceptionStackTraceAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.OpenHeaderContextualMenuAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.OpenHyadesDatapoolAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.OpenInfobarContextualMenuAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.PasteAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.PasteCellAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.PasteEquivalenceClassAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.PasteStubStateAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.PreviousErrorAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.RedoAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.RenameEquivalenceClassAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.SaveAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.SelectExceptionAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ToggleEquivalenceLoopsNumberStatusAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ToggleHeaderBreakpointAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ToggleRowBreakPointAction;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.UndoAction;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewBreakpointMenuProvider;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewCellActionProvider;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewCellEditorProvider;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewCellMenuProvider;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewCellStyleProvider;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewColumnBreakPointProvider;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewContentProvider;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewHeaderCellDoubleClickActionProvider;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewHeaderCellIconSelectionActionProvider;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewHeaderCellSelectionActionProvider;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewHeaderMenuProvider;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewLabelProvider;
import com.ibm.rational.test.ct.ui.dataeditor.providers.ViewRowBreakPointProvider;
import com.ibm.rational.test.ct.ui.dataeditor.undo.UndoManager;
import com.ibm.rational.test.ct.ui.selection.NXTSelectionManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Each action is built with a reference to this view and reaches the view's state only through the
 * public getters and setters below, so changing a field's type or meaning affects every action and
 * listener class that calls back in.
 */
public class TDTView extends ViewPart{

	/**
	 * Stays null until createPartControl runs, which is why the cell editor and error-navigation
	 * entry points check it before use while others such as setFocus and setInput assume it
	 * exists.
	 */
	private DataViewer viewer = null;
	/**
	 * Set only through setEditor; its file input is the source for both the error markers and the
	 * dirty-model listener registration.
	 */
	private ITextEditor editor = null;
	/**
	 * Attached to the current editor in setEditor and removed from it either when another editor
	 * is set or in dispose.
	 */
	private IPropertyListener propertyListener = null;
	/**
	 * Registered with the core event dispatcher in createPartControl and removed from it in
	 * dispose.
	 */
	private NXTListener nxtListener = null;
	/**
	 * Registered with DirtyModelsManager against one file at a time; setDirtyModelListener and
	 * dispose look that file up again through the current editor when unregistering.
	 */
	private NXTDirtyListener nxtDirtyModelListener = null;

	/**
	 * Starts true so that getViewer returns null and setStatusBarText does nothing before
	 * createPartControl; it turns false there and back to true in dispose.
	 */
	private boolean viewDisposed = true;

	/**
	 * Whatever setInput last received; saveTDT and removeAllTDTBreakpoints branch on whether it is
	 * a test case behavior or a stub method.
	 */
	private Object nxtInput = null;

	/**
	 * Maps each NXTData to a LinkedList of its error IMarkers; null until initializeMarkers first
	 * runs, after which each call replaces it with a fresh map.
	 */
	private HashMap markersMap;
	
	// Clipboard
	private Clipboard clipboard;
	
	// Errors actions
	private SaveAction saveAction;
	/**
	 * Toolbar buttons that move the selection to the next or previous error cell;
	 * setErrorActionsStatus and the per-action setters switch them on and off.
	 */
	private NextErrorAction nextErrorAction;
	private PreviousErrorAction previousErrorAction;

	/**
	 * Installed as the workbench-wide Undo and Redo handlers for this view rather than registered
	 * with the key binding service.
	 */
	private UndoAction undoAction;
	private RedoAction redoAction;

	//TDT Actions
	private AddListElementAction addListElementAction;
	/**
	 * These list, clear, delete and clipboard actions, like the cell and insert actions below, are
	 * created in initXDTActions, enabled and bound in registerAction, and stay null until
	 * createPartControl runs.
	 */
	private AddListChildElementAction addListChildElementAction;
	private DeleteListElementAction deleteListElementAction;
	private ClearAction clearAction;
	private DeleteAction deleteAction;
	private CutAction cutAction;
	private CopyAction copyAction;
	private PasteAction pasteAction;

	// PEDatum Actions
	private ClearCellAction clearCellAction;
	/**
	 * Cell-level actions; actionIsAllowedOnCurrentCell decides whether one applies by looking for
	 * the same instance in the menu built for the selected cell.
	 */
	private CutCellAction cutCellAction;
	private CopyCellAction copyCellAction;
	private PasteCellAction pasteCellAction;
	private DefineNegateAction defineNegateAction;
	private DefineRangeCheckAction defineRangeCheckAction;
	private DefineRangeGenerateAction defineRangeGenerateAction;
	private DefineSetAction defineSetAction;
	private DefineSimpleAction defineSimpleAction;
	
	//Clipboard Actions
	private ClearStubStateAction clearStubStateAction;
	/**
	 * Stub state and equivalence class actions that work on the list fields holding cut or copied
	 * data bodies.
	 */
	private DeleteStubStateAction deleteStubStateAction;
	private ClearEquivalenceClassAction clearEquivalenceClassAction;
	private DeleteEquivalenceClassAction deleteEquivalenceClassAction;
	private CutEquivalenceClassAction cutEquivalenceClassAction;
	private CopyEquivalenceClassAction copyEquivalenceClassAction;
	private PasteEquivalenceClassAction pasteEquivalenceClassAction;
	private CutStubStateAction cutStubStateAction;
	private PasteStubStateAction pasteStubStateAction;
	
	// Initialization point Actions
	private InsertInitializationPointBeforeAction insertInitializationPointBeforeAction;
	/**
	 * Paired before and after insert actions; each pair is created, enabled and bound together.
	 */
	private InsertInitializationPointAfterAction insertInitializationPointAfterAction;
	
	//TimerVerificationPoint actions
	private InsertTimerVerificationPointBeforeAction insertTimerVerificationPointBeforeAction;
	/**
	 * Timer verification point insert actions, created in initXDTActions and bound in
	 * registerAction like the other insert pairs.
	 */
	private InsertTimerVerificationPointAfterAction insertTimerVerificationPointAfterAction;
	
	//VP Actions
	private InsertVerificationPointBeforeAction insertVerificationPointBeforeAction;
	/**
	 * Verification point insert actions, created and bound together with the other insert pairs.
	 */
	private InsertVerificationPointAfterAction insertVerificationPointAfterAction;
	
	// Stub Actions
	private InsertStubStateAction insertStubStateAction;
	
	// Equivalence class Actions
	private InsertEquivalenceClassAction insertEquivalenceClassAction;
	/**
	 * Created together with the insert, delete, clear, cut, copy and paste equivalence class
	 * actions in initXDTActions.
	 */
	private RenameEquivalenceClassAction renameEquivalenceClassAction;
	
	/**
	 * Copy action for stub states, grouped with the other stub state clipboard actions during
	 * setup.
	 */
	private CopyStubStateAction copyStubStateAction;

	/**
	 * Created in createPartControl after the actions; enableTDT and enableView call it without a
	 * null check, so they must not run before it exists.
	 */
	private UndoManager undoManager = null;
	
	// Contents of the clipboard when a cell value is CUT or COPYied
	private NXTValue clipboardCellValue;
	
	// Contents of the clipboard when one or multiple EquivalenceClasses are CUT or 
	// COPYied
	private LinkedList clipboardEquivalenceClassDataBodies;
	
	// Contents of the clipboard when one or multiple StubStates are CUT or 
	// COPYied
	private LinkedList clipboardStubStateDataBodies;
	
	// Contents of the clipboard when one or multiple Actions are copied or cut
	private LinkedList clipboardActionDataBodies;

	// Last selected item in the model
	private Object currentModelItem;

	/**
	 * Keyboard-driven helpers for menus, code completion, exceptions and datapool links; like
	 * every other action they are null until initXDTActions builds them.
	 */
	private SelectExceptionAction selectExceptionAction;
	private OpenContextualMenuAction openContextualMenuAction;
	private OpenHeaderContextualMenuAction openHeaderContextualMenuAction;
	private CodeCompletionAction requestCodeCompletionAction;

	private AddLinkToHyadesDatapoolAction addLinkToHyadesDatapoolAction;
	private OpenHyadesDatapoolAction openHyadesDatapoolAction;
	private OpenExceptionStackTraceAction openExceptionStackTraceAction;
	private OpenInfobarContextualMenuAction openInfobarContextualMenuAction;
	private ToggleRowBreakPointAction toggleRowBreakPointAction;
	private ToggleHeaderBreakpointAction toggleHeaderBreakpointAction;

	/**
	 * Header collapse and expand actions plus the loop-count toggle, registered last in
	 * registerAction and unregistered last in unregisterAction.
	 */
	private CollapseOthersHeaderCellAction collapseHeaderCellOthers;
	private CollapseCurrentHeaderCellAction collapseHeaderCellCurrent;
	private ExpandCurrentEquivalenceClassAction expandCurrentEquivalenceClassAction;
	private ExpandAllEquivalenceClassAction expandAllEquivalenceClassAction;
	private ToggleEquivalenceLoopsNumberStatusAction toggleEquivalenceLoopsNumberStatusAction;
	
	/**
	 * Does no setup of its own; the viewer, listeners and actions are all built later by the
	 * workbench call to createPartControl.
	 */
	public TDTView() {
		super();
	}
	
	/** 
	 * This is a callback that will allow us to create the viewer and initialize it. 
	 */
	public void createPartControl(Composite parent) {		
		// Marked live before anything else so that getViewer and setStatusBarText, which do
		// nothing useful while the flag is true, work for the rest of the setup.
		viewDisposed = false;
		// The same active window is used for registering with Controller, reading the current
		// selection and setting the initial input.
		IWorkbenchWindow window = DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		// Registration happens before the viewer exists; dispose undoes it with
		// Controller.unregisterView.
		Controller.registerView(this,window);
		// The DataViewer is created on the parent composite and then receives one provider per
		// concern before any input is set.
		viewer = new DataViewer(parent);
		// Only the content provider receives this view; getRoot later reads the table root back
		// from it.
		viewer.setContentProvider(new ViewContentProvider(this));
		// Label, cell editor and cell menu providers are created without a reference to the view.
		viewer.setLabelProvider(new ViewLabelProvider());
		viewer.setCellEditorProvider(new ViewCellEditorProvider());
		viewer.setCellMenuProvider(new ViewCellMenuProvider());
		// Cell selection events go to a listener holding this view.
		viewer.addCellSelectionListener(new CellSelectionListener(this));
		viewer.setHeaderMenuProvider(new ViewHeaderMenuProvider());
		viewer.setCellStyleProvider(new ViewCellStyleProvider());
		viewer.setHeaderCellSelectionProvider(new ViewHeaderCellSelectionActionProvider());
		viewer.setHeaderCellDoubleClickProvider(new ViewHeaderCellDoubleClickActionProvider());
		viewer.setHeaderCellIconSelectionProvider(new ViewHeaderCellIconSelectionActionProvider());
		viewer.setCellActionProvider(new ViewCellActionProvider());
		// Breakpoint support is split between the row, column and breakpoint menu providers.
		viewer.setRowBreakpointManager(new ViewRowBreakPointProvider());
		viewer.setColBreakpointManager(new ViewColumnBreakPointProvider());
		viewer.setBreakpointMenuProvider(new ViewBreakpointMenuProvider());
		// Both bars are shown because setStatusBarText, disableView and the enable and disable
		// methods write their messages into the status bar.
		viewer.setStatusBarVisible(true);
		viewer.setInfoBarVisible(true);
		
		// The tab icon is loaded from the data plugin's icon folder.
		setTitleImage(CommonPluginImages.createImage(DataPlugin.getDefault(), "icons/obj16/tdt_obj.gif")); //$NON-NLS-1$
		
		// Enregistrement sur le dispatcher d'entité du Core
		NXTEventDispatcher dispatcher = NXTCore.getDefault().getEventDispatcher();
		// The listener is kept in a field so dispose can remove the same instance from the
		// dispatcher.
		nxtListener = new NXTListener(this);
		// Subscribes only to event kinds 1 and 3 of the dispatcher.
		dispatcher.addListener(nxtListener, new int[] { 1, 3 });
		
		// Recherche de l'élément actuellement sélectionné
		NXTSelectionManager selectionManager = NXTUiPlugin.getDefault().getSelectionManager();
		// Picks up what was already selected in this window before the view opened, together with
		// the editor that holds it, so the view does not start empty.
		Object item = selectionManager.getSelectedItem(window);
		// The editor may be null; it is only passed on to Controller together with the item.
		IEditorPart part = selectionManager.getSelectedItemEditor(window);
		
		// Actions and the undo manager are created before the input is set, so any enable or
		// disable call made while the input is applied finds them in place.
		initXDTActions();
		// The undo manager is created after the actions and keeps a reference to this view.
		undoManager = new UndoManager(this);
		
		// With no selection the view falls back to disableView: status text set to the
		// not-available message, grey background, and save, error, undo and redo actions off.
		if (item != null){
			Controller.setViewInput(item,window,part);
		}
		else
			disableView();
	}
	
	/**
	 * Open the cell editor of the current cell
	 */
	public void openCellEditor(){
		// Does nothing before createPartControl has built the viewer.
		if (viewer != null)
			viewer.openCellEditor();
	}
	
	/**
	 * Open the cell editor with a pre-defined text
	 * @param text Alternative text
	 */
	public void openCellEditor(String text){
		// Same as the no-argument form but starts the editor with the given text; ignored while
		// there is no viewer.
		if (viewer != null)
			viewer.openCellEditor(text);
	}
	
	/**
	 * 
	 * Open the contextual menu for the current cell, if permitted
	 */
	public void openContextualMenu()
	{
		// Delegates to the viewer, which decides whether a menu may open on the current cell;
		// ignored while there is no viewer.
		if (viewer != null)
			viewer.openContextualMenu();
	}

	/**
	 * Reports whether the action appears in the menu that the current cell would show, so actions
	 * can check applicability before running. Null action or no cell manager gives false, while an
	 * empty table gives true so every action stays usable on an empty view. Otherwise a fresh menu
	 * is built from the selected cell's model data and searched by equals; for example a node
	 * selected in column 3 builds getNewMenu(3) and the result is true only if that menu holds
	 * this very action instance.
	 */
	public boolean actionIsAllowedOnCurrentCell(Action action){
		if (action == null)
			return false;
		else if (viewer.getCellManager() == null)
			return false;
		else if (viewer.getTableTree().getItemCount() == 0)
			return true;
		
		// Stays false unless the loop below finds a match, including the case where building the
		// menu threw.
		boolean result = false;
		ICellMenu menu = null;
		// Only node menus depend on the column; item menus are built without one.
		int col = viewer.getCurrentlySelectedColumn();
		// The model object behind the selected cell decides which kind of menu is built.
		Object itemData = viewer.getCellManager().getModelData();
		
		try {
			// Interfaces are tested before the abstract classes, so an object matching both takes
			// the interface branch; any other kind of object returns false at once.
			if (itemData instanceof ITreeNodeItem)
				menu = ((ITreeNodeItem)itemData).getNewMenu();
			else if (itemData instanceof ITreeNode)
				menu = ((ITreeNode)itemData).getNewMenu(col);
			else if (itemData instanceof AbstractTreeNodeItem)
				menu = ((AbstractTreeNodeItem)itemData).getNewMenu();
			else if (itemData instanceof AbstractTreeNode)
				menu = ((AbstractTreeNode)itemData).getNewMenu(col);
			else
				return false;
		}
		catch(CoreException e){
			// A CoreException while building the menu is logged and leaves the menu null, so the
			// method returns false instead of propagating the error.
			Log.error(DataPlugin.getDefault(), 1283, "CoreException in TDTView::actionIsAllowedOnCurrentCell", e);
		}
		
		// A null or empty action list counts as not allowed.
		if ((menu != null) && (menu.getActions() != null) && !(menu.getActions().isEmpty())){
			Iterator i = menu.getActions().iterator();
			while (i.hasNext()){
				Action a = (Action) i.next();
				// Comparison uses equals on the action objects, so the menu must contain the same
				// registered instance, not merely an action of the same class.
				if ((a != null) && (a.equals(action))) {
					result = true;
					break;
				}
			}
		}
		// False when the menu was null, empty, or had no matching action.
		return result;
	}
	
	/**
	 * Init all actions of the XDT Perspective
	 */
	private void initXDTActions(){
		// Key bindings are looked up in the view's own scope first and then in the global scope.
		getSite().getKeyBindingService().setScopes(new String[]{ "org.eclipse.ui.tdtScope", "org.eclipse.ui.globalScope" });
		// Toolbar items added here appear on the view's own toolbar.
		IActionBars actionBars = getViewSite().getActionBars();
		IToolBarManager play = actionBars.getToolBarManager();
		
		// Clipboard init
		clipboard = new Clipboard(Display.getDefault());

		// Error actions
		saveAction = new SaveAction(this);
		// The error actions need this view to call getNextError and getPreviousError.
		nextErrorAction = new NextErrorAction(this);
		previousErrorAction = new PreviousErrorAction(this);

		// Undo and redo are built before registerAction runs, which disables both.
		undoAction = new UndoAction(this);
		redoAction = new RedoAction(this);
		
		// Routes the workbench Undo and Redo commands to this view's actions while it is the
		// active part.
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(),undoAction);
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.REDO.getId(),redoAction);
		// Toolbar order is save, separator, previous error, next error.
		play.add(saveAction);
		play.add(new Separator());
		play.add(previousErrorAction);
		play.add(nextErrorAction);

		
		// TDT actions
		addListElementAction = new AddListElementAction(this);
		// Every action receives this view and reads the selection and clipboard state back through
		// it.
		addListChildElementAction = new AddListChildElementAction(this);
		deleteListElementAction = new DeleteListElementAction(this);
		clearAction = new ClearAction(this);
		deleteAction = new DeleteAction(this);
		cutAction = new CutAction(this);
		copyAction = new CopyAction(this);
		pasteAction = new PasteAction(this);
		
		// PEData Actions
		clearCellAction = new ClearCellAction(this);
		// Cell-level clipboard actions share the single Clipboard created above.
		cutCellAction = new CutCellAction(this);
		copyCellAction = new CopyCellAction(this);
		pasteCellAction = new PasteCellAction(this);
		defineNegateAction = new DefineNegateAction(this);
		defineRangeCheckAction = new DefineRangeCheckAction(this);
		defineRangeGenerateAction = new DefineRangeGenerateAction(this);
		defineSetAction = new DefineSetAction(this);
		defineSimpleAction = new DefineSimpleAction(this);

		// Initialization point Actions
		insertInitializationPointBeforeAction = new InsertInitializationPointBeforeAction(this);
		insertInitializationPointAfterAction = new InsertInitializationPointAfterAction(this);
		
		//Timer VerificationPoint actions
		insertTimerVerificationPointBeforeAction = new InsertTimerVerificationPointBeforeAction(this);
		insertTimerVerificationPointAfterAction = new InsertTimerVerificationPointAfterAction(this);
		
		// VP Actions
		insertVerificationPointBeforeAction = new InsertVerificationPointBeforeAction(this);
		insertVerificationPointAfterAction = new InsertVerificationPointAfterAction(this);
		
		// IState Actions
		insertStubStateAction = new InsertStubStateAction(this);
		deleteStubStateAction = new DeleteStubStateAction(this);
		
		// Stub State & Equivalence Class actions for Cut-Past
		clearStubStateAction = new ClearStubStateAction(this);
		cutStubStateAction = new CutStubStateAction(this);
		copyStubStateAction = new CopyStubStateAction(this);
		pasteStubStateAction = new PasteStubStateAction(this);	
		insertEquivalenceClassAction = new InsertEquivalenceClassAction(this);
		renameEquivalenceClassAction = new RenameEquivalenceClassAction(this);
		deleteEquivalenceClassAction = new DeleteEquivalenceClassAction(this);
		clearEquivalenceClassAction = new ClearEquivalenceClassAction(this);
		cutEquivalenceClassAction = new CutEquivalenceClassAction(this);
		copyEquivalenceClassAction = new CopyEquivalenceClassAction(this);
		pasteEquivalenceClassAction = new PasteEquivalenceClassAction(this);
		
		// These actions are mostly triggered by key bindings rather than toolbar buttons, since
		// none of them is added to the toolbar.
		selectExceptionAction = new SelectExceptionAction(this);
		openContextualMenuAction = new OpenContextualMenuAction(this);
		openHeaderContextualMenuAction = new OpenHeaderContextualMenuAction(this);
		requestCodeCompletionAction = new CodeCompletionAction(this);
		// Datapool link and open actions are built like the others but not shown on the toolbar.
		addLinkToHyadesDatapoolAction = new AddLinkToHyadesDatapoolAction(this);
		openHyadesDatapoolAction = new OpenHyadesDatapoolAction(this);
		openExceptionStackTraceAction = new OpenExceptionStackTraceAction(this);
		openInfobarContextualMenuAction = new OpenInfobarContextualMenuAction(this);
		// Breakpoint toggles for rows and headers are bound to keys in registerAction.
		toggleRowBreakPointAction = new ToggleRowBreakPointAction(this);
		toggleHeaderBreakpointAction = new ToggleHeaderBreakpointAction(this);
		// Header collapse and expand actions, registered at the end of registerAction.
		collapseHeaderCellOthers = new CollapseOthersHeaderCellAction(this);
		collapseHeaderCellCurrent =  new CollapseCurrentHeaderCellAction(this);
		expandCurrentEquivalenceClassAction = new ExpandCurrentEquivalenceClassAction(this);
		expandAllEquivalenceClassAction = new ExpandAllEquivalenceClassAction(this);
		toggleEquivalenceLoopsNumberStatusAction = new ToggleEquivalenceLoopsNumberStatusAction(this);
		
		// Must come after every action field above is assigned, because registerAction
		// dereferences each one.
		registerAction();
	}
	
	/**
	 * Register all actions of the XDT Perspective
	 */
	private void registerAction(){
		// Every action is both given its initial enabled state and registered with the site's key
		// binding service here; unregisterAction reverses the registration.
		IKeyBindingService bindingService = getSite().getKeyBindingService();
		
		// Error actions
		setSaveActionStatus(false);
		// setSaveActionStatus(false) also schedules a title update that strips a leading asterisk,
		// on the display thread.
		bindingService.registerAction(saveAction);

		// Error navigation starts off; it is switched on elsewhere once errors are known.
		setErrorActionsStatus(false);
		bindingService.registerAction(nextErrorAction);
		bindingService.registerAction(previousErrorAction);
		
		// Undo and redo start disabled and are not registered with the binding service; they work
		// through the global handlers set in initXDTActions.
		setUndoStatus(false);
		setRedoStatus(false);
		
		// TDT actions
		addListElementAction.setEnabled(true);
		// All remaining actions start enabled; whether one applies to the current cell is decided
		// later, for example by actionIsAllowedOnCurrentCell.
		bindingService.registerAction(addListElementAction);

		addListChildElementAction.setEnabled(true);
		bindingService.registerAction(addListChildElementAction);

		deleteListElementAction.setEnabled(true);
		bindingService.registerAction(deleteListElementAction);			

		clearAction.setEnabled(true);
		bindingService.registerAction(clearAction);

		deleteAction.setEnabled(true);
		bindingService.registerAction(deleteAction);

		cutAction.setEnabled(true);
		bindingService.registerAction(cutAction);
		
		copyAction.setEnabled(true);
		bindingService.registerAction(copyAction);
		
		pasteAction.setEnabled(true);
		bindingService.registerAction(pasteAction);

		// PEDatum actions
		clearCellAction.setEnabled(true);
		bindingService.registerAction(clearCellAction);
		
		cutCellAction.setEnabled(true);
		bindingService.registerAction(cutCellAction);
		
		copyCellAction.setEnabled(true);
		bindingService.registerAction(copyCellAction);
		
		pasteCellAction.setEnabled(true);
		bindingService.registerAction(pasteCellAction);
		
		defineNegateAction.setEnabled(true);
		bindingService.registerAction(defineNegateAction);
		
		defineRangeCheckAction.setEnabled(true);
		bindingService.registerAction(defineRangeCheckAction);
		
		defineRangeGenerateAction.setEnabled(true);
		bindingService.registerAction(defineRangeGenerateAction);
		
		defineSetAction.setEnabled(true);
		bindingService.registerAction(defineSetAction);
		
		defineSimpleAction.setEnabled(true);
		bindingService.registerAction(defineSimpleAction);
		
		// Equivalence class actions
		deleteEquivalenceClassAction.setEnabled(true);
		// Equivalence class editing actions are enabled and bound as a group.
		bindingService.registerAction(deleteEquivalenceClassAction);
		
		clearEquivalenceClassAction.setEnabled(true);
		bindingService.registerAction(clearEquivalenceClassAction);		
		
		cutEquivalenceClassAction.setEnabled(true);
		bindingService.registerAction(cutEquivalenceClassAction);
		
		copyEquivalenceClassAction.setEnabled(true);
		bindingService.registerAction(copyEquivalenceClassAction);
		
		pasteEquivalenceClassAction.setEnabled(true);
		bindingService.registerAction(pasteEquivalenceClassAction);

		//IState actions
		deleteStubStateAction.setEnabled(true);
		bindingService.registerAction(deleteStubStateAction);

		clearStubStateAction.setEnabled(true);
		bindingService.registerAction(clearStubStateAction);		
		
		cutStubStateAction.setEnabled(true);
		bindingService.registerAction(cutStubStateAction);
		
		copyStubStateAction.setEnabled(true);
		bindingService.registerAction(copyStubStateAction);
		
		pasteStubStateAction.setEnabled(true);
		bindingService.registerAction(pasteStubStateAction);	
		
		//Insert actions
		insertInitializationPointBeforeAction.setEnabled(true);
		bindingService.registerAction(insertInitializationPointBeforeAction);

		insertInitializationPointAfterAction.setEnabled(true);
		bindingService.registerAction(insertInitializationPointAfterAction);
		
		insertTimerVerificationPointBeforeAction.setEnabled(true);
		bindingService.registerAction(insertTimerVerificationPointBeforeAction);

		insertTimerVerificationPointAfterAction.setEnabled(true);
		bindingService.registerAction(insertTimerVerificationPointAfterAction);

		insertVerificationPointBeforeAction.setEnabled(true);
		bindingService.registerAction(insertVerificationPointBeforeAction);

		insertVerificationPointAfterAction.setEnabled(true);
		bindingService.registerAction(insertVerificationPointAfterAction);
		
		// Stub actions
		insertStubStateAction.setEnabled(true);
		bindingService.registerAction(insertStubStateAction);
		
		// Equivalence class actions
		insertEquivalenceClassAction.setEnabled(true);
		bindingService.registerAction(insertEquivalenceClassAction);

		renameEquivalenceClassAction.setEnabled(true);
		bindingService.registerAction(renameEquivalenceClassAction);
		
		// Keyboard helpers and header actions follow the same enable-then-register pattern.
		selectExceptionAction.setEnabled(true);
		bindingService.registerAction(selectExceptionAction);

		openHeaderContextualMenuAction.setEnabled(true);
		bindingService.registerAction(openHeaderContextualMenuAction);

		openContextualMenuAction.setEnabled(true);
		bindingService.registerAction(openContextualMenuAction);
		
		requestCodeCompletionAction.setEnabled(true);
		bindingService.registerAction(requestCodeCompletionAction);

		addLinkToHyadesDatapoolAction.setEnabled(true);
		bindingService.registerAction(addLinkToHyadesDatapoolAction);

		openHyadesDatapoolAction.setEnabled(true);
		bindingService.registerAction(openHyadesDatapoolAction);

		openExceptionStackTraceAction.setEnabled(true);
		bindingService.registerAction(openExceptionStackTraceAction);

		openInfobarContextualMenuAction.setEnabled(true);
		bindingService.registerAction(openInfobarContextualMenuAction);
		
		toggleRowBreakPointAction.setEnabled(true);
		bindingService.registerAction(toggleRowBreakPointAction);
		
		toggleHeaderBreakpointAction.setEnabled(true);
		bindingService.registerAction(toggleHeaderBreakpointAction);
		
		collapseHeaderCellOthers.setEnabled(true);
		bindingService.registerAction(collapseHeaderCellOthers);
		
		collapseHeaderCellCurrent.setEnabled(true);
		bindingService.registerAction(collapseHeaderCellCurrent);

		expandAllEquivalenceClassAction.setEnabled(true);
		bindingService.registerAction(expandAllEquivalenceClassAction);
		
		expandCurrentEquivalenceClassAction.setEnabled(true);
		bindingService.registerAction(expandCurrentEquivalenceClassAction);
		
		toggleEquivalenceLoopsNumberStatusAction.setEnabled(true);
		bindingService.registerAction(toggleEquivalenceLoopsNumberStatusAction);
	}

	/**
	 * Mirrors registerAction for every action it bound; undo and redo are absent here because they
	 * were never registered with the binding service.
	 */
	private void unregisterAction()
	{
		IKeyBindingService bindingService = getSite().getKeyBindingService();
		
		// Unregisters whatever instance each field holds now, so an action replaced through a
		// setter after registration is not the one removed here.
		bindingService.unregisterAction(saveAction);
		bindingService.unregisterAction(nextErrorAction);
		bindingService.unregisterAction(previousErrorAction);
		
		// List, clear, delete and clipboard actions follow in the same groups as in
		// registerAction.
		bindingService.unregisterAction(addListElementAction);
		bindingService.unregisterAction(addListChildElementAction);
		bindingService.unregisterAction(deleteListElementAction);			
		bindingService.unregisterAction(clearAction);
		bindingService.unregisterAction(deleteAction);
		bindingService.unregisterAction(cutAction);
		bindingService.unregisterAction(copyAction);
		bindingService.unregisterAction(pasteAction);


		bindingService.unregisterAction(clearCellAction);
		bindingService.unregisterAction(cutCellAction);
		bindingService.unregisterAction(copyCellAction);
		bindingService.unregisterAction(pasteCellAction);
		bindingService.unregisterAction(defineNegateAction);
		bindingService.unregisterAction(defineRangeCheckAction);
		bindingService.unregisterAction(defineRangeGenerateAction);
		bindingService.unregisterAction(defineSetAction);
		bindingService.unregisterAction(defineSimpleAction);

		// Equivalence class actions
		bindingService.unregisterAction(deleteEquivalenceClassAction);
		bindingService.unregisterAction(clearEquivalenceClassAction);		
		bindingService.unregisterAction(cutEquivalenceClassAction);
		bindingService.unregisterAction(copyEquivalenceClassAction);
		bindingService.unregisterAction(pasteEquivalenceClassAction);

		//IState actions
		bindingService.unregisterAction(deleteStubStateAction);
		bindingService.unregisterAction(clearStubStateAction);		
		bindingService.unregisterAction(cutStubStateAction);
		bindingService.unregisterAction(copyStubStateAction);
		bindingService.unregisterAction(pasteStubStateAction);	
		
		//Insert actions
		bindingService.unregisterAction(insertInitializationPointBeforeAction);
		bindingService.unregisterAction(insertInitializationPointAfterAction);
		bindingService.unregisterAction(insertTimerVerificationPointBeforeAction);
		bindingService.unregisterAction(insertTimerVerificationPointAfterAction);
		bindingService.unregisterAction(insertVerificationPointBeforeAction);
		bindingService.unregisterAction(insertVerificationPointAfterAction);
		bindingService.unregisterAction(insertStubStateAction);
		bindingService.unregisterAction(insertEquivalenceClassAction);
		bindingService.unregisterAction(renameEquivalenceClassAction);
		
		// Keyboard helpers and header actions close the list, matching the end of registerAction.
		bindingService.unregisterAction(selectExceptionAction);
		bindingService.unregisterAction(openContextualMenuAction);
		bindingService.unregisterAction(openHeaderContextualMenuAction);
		bindingService.unregisterAction(openInfobarContextualMenuAction);
		bindingService.unregisterAction(requestCodeCompletionAction);
		bindingService.unregisterAction(addLinkToHyadesDatapoolAction);
		bindingService.unregisterAction(openHyadesDatapoolAction);
		bindingService.unregisterAction(openExceptionStackTraceAction);
		bindingService.unregisterAction(toggleRowBreakPointAction);
		bindingService.unregisterAction(toggleHeaderBreakpointAction);
		bindingService.unregisterAction(collapseHeaderCellOthers);
		bindingService.unregisterAction(collapseHeaderCellCurrent);
		bindingService.unregisterAction(expandAllEquivalenceClassAction);
		bindingService.unregisterAction(expandCurrentEquivalenceClassAction);
		bindingService.unregisterAction(toggleEquivalenceLoopsNumberStatusAction);
	}
	
	/**
	 * Show an information dialog with the given message
	 */
	public void showMessage(String message) {
		// Needs the viewer's control for the dialog's parent shell, so this only works after
		// createPartControl; the view title is used as the dialog title.
		MessageDialog.openInformation(viewer.getControl().getShell(), getTitle(), message);
	}
	
	/**
	 * Passing the focus request to the viewer's control. 
	 */
	public void setFocus() {
		// Assumes createPartControl has run, since there is no null check on the viewer.
		viewer.getControl().setFocus();
	}
	
	/**
	 * Getter on the DataViewer attached to the View
	 */
	public DataViewer getViewer(){
		// Returns null before createPartControl and after dispose, because of the disposed flag,
		// even though the viewer field may still hold an object after dispose.
		if (!isDisposed())
			return viewer;
		// Callers must handle null here rather than assume a live viewer.
		return null;
	}

	/**
	 * Getter for the Root of the TDT
	 * @return ITreeNodeRoot Root of the TDT
	 */
	public ITreeNodeRoot getRoot(){
		// Reads the table root from the content provider installed in createPartControl; any other
		// provider type yields null.
		IContentProvider provider = null;
		// The assignment inside the condition fetches the provider once and tests it in the same
		// step.
		if ((viewer != null) && (((provider = viewer.getContentProvider()) != null) && (provider instanceof ViewContentProvider))){
			// The root must also implement ITreeNodeRoot; any other object is treated as missing.
			Object root = ((ViewContentProvider)provider).getRoot();
			if ((root != null) && (root instanceof ITreeNodeRoot))
				return (ITreeNodeRoot)root;
		}
		// A missing root is logged with the view's string form before null is returned, so callers
		// such as getTreeNode can receive null.
		Log.error(DataPlugin.getDefault(), 1284, "Cannot retrieve the Root of the TDT View: "+this);
		return null;
	}
	
	/**
	 * Setter for the title of the TDTView tab
	 * @param title Title of the TDTView tab
	 */
	public void setViewTitle(String title){
		// setSaveActionStatus calls this with or without a leading asterisk to mark the view dirty
		// or clean.
		setPartName(title);
	}
	
	/**
	 * Setter of the ITextEditor with which the TDTView is associated.
	 * Add a PropertyListener on it (and remove it on exit).
	 * @param part ITextEditor
	 */
	public void setEditor(ITextEditor part){
		// The listener is removed from the old editor before the field changes, so no stale editor
		// keeps calling back into this view.
		if ((editor != null) && (propertyListener != null))
			editor.removePropertyListener(propertyListener);
		// A null part detaches the view from any editor; the old listener reference is kept but is
		// no longer attached.
		editor = part;
		if (editor != null){
			// A new PropertyListener is made for each editor because it is built with both the
			// view and that editor.
			propertyListener = new PropertyListener(this,editor);
			editor.addPropertyListener(propertyListener);
		}
		// Markers are rebuilt for the new editor's file on every call; with a null editor the map
		// ends up empty.
		initializeMarkers();
	}
	
	/**
	 * Getter for the current ITextEditor attached to the TDTView
	 * @return ITextEditor
	 */
	public ITextEditor getEditor(){
		// May be null when no editor is attached; disableTDT reads its title when given a null
		// message.
		return editor;
	}

	/**
	 * Setter for the IResource listener.
	 * @param part ITextEditor matching the listened IResource repository file
	 */
	public void setDirtyModelListener(ITextEditor part){
		// Moves the dirty-model listener from the current editor's file to the file of the given
		// part and syncs the save action with that file's dirty state. Because the old file is
		// found through getEditor, this must run before setEditor switches to the new editor, or
		// the old registration is looked up on the wrong file.
		IFile file = null;
		// The dirty models manager is shared across the core plugin, so listeners must be removed
		// from it explicitly.
		DirtyModelsManager model = NXTCore.getDefault().getDirtyModelsManager();
		
		// Remove the previously added listener on the model
		if (nxtDirtyModelListener != null){
			// The previous registration is located through the editor still attached to the view.
			ITextEditor textEditor = getEditor();
			if (textEditor != null){
				IEditorInput input = textEditor.getEditorInput();
				// Only file-based editor inputs have an IFile; other inputs leave nothing to
				// unregister.
				if ((input != null) && (input instanceof FileEditorInput))
					file = ((FileEditorInput) input).getFile();
				if (file != null)
					model.unregisterListener(nxtDirtyModelListener,file);
			}
		}
		// Add a listener on the corresponding model
		if (part != null){
			// The new part's file is looked up the same way, through its FileEditorInput.
			IEditorInput input = part.getEditorInput();
			if ((input != null) && (input instanceof FileEditorInput))
				file = ((FileEditorInput) input).getFile();
			// A new listener instance is made per file so dispose and later calls can unregister
			// exactly this one.
			if (file != null){
				// The listener holds this view, so dirty-state changes of the file can reach the
				// view.
				nxtDirtyModelListener = new NXTDirtyListener(this);
				model.registerListener(nxtDirtyModelListener, file);
				// The save action starts in step with the file's current dirty state instead of
				// waiting for the next change event.
				setSaveActionStatus(model.isDirty(file));
			}
		}
		else
			setSaveActionStatus(false);
	}

	/** 
	 * Dispose listeners
	 */
	public void dispose() {
		// Undoes the setup in createPartControl, setEditor and setDirtyModelListener: listeners
		// come off the dispatcher, editor and dirty models manager, the marker map is emptied, and
		// the view is removed from Controller and the key binding service.
		IFile file = null;
		
		// The workbench part is disposed first; the rest of the cleanup still uses getSite for the
		// key binding service.
		super.dispose();
		// From here getViewer returns null and setStatusBarText is ignored.
		viewDisposed = true;

		viewer.addCellSelectionListener(null);
		
		NXTEventDispatcher dispatcher = NXTCore.getDefault().getEventDispatcher();
		// Removes the same instance registered in createPartControl.
		dispatcher.removeListener(nxtListener);
		
		// Cleared rather than set to null, so getMarkers still returns null for every key
		// afterwards.
		if (markersMap != null)
			markersMap.clear();
		
		// Same removal as in setEditor, for the editor attached at close time.
		if ((editor != null) && (propertyListener != null))
			editor.removePropertyListener(propertyListener);
		
		// Unregister from the corresponding model
		DirtyModelsManager model = NXTCore.getDefault().getDirtyModelsManager();
		// The file is looked up again through the editor's input, matching how
		// setDirtyModelListener registered it.
		if ((nxtDirtyModelListener != null) && (editor != null)){
			IEditorInput input = editor.getEditorInput();
			if ((input != null) && (input instanceof FileEditorInput))
				file = ((FileEditorInput) input).getFile();
			if (file != null)
				model.unregisterListener(nxtDirtyModelListener,file);
		}
		// Uses the window that is active at dispose time for the Controller lookup.
		Controller.unregisterView(this,DataPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());
		// Runs last; each action field must still be set here, since the binding service receives
		// them one by one.
		unregisterAction();
	}
	
	/**
	 * Preserve the TDT into the current model
	 * @see NXTListener
	 * @see SaveAction
	 */
	public void saveTDT(){
		
		// Closing with true commits any edit in progress so it is part of what gets saved.
		viewer.closeCellEditor(true); // Save and close the cell editor
		// Only EMF objects that still belong to a resource are saved; an input removed from its
		// resource is skipped without error.
		if ((nxtInput instanceof EObject) && (((EObject) nxtInput).eResource() != null)){ 
			// Test for deleted objects for this TDT
			try {
				// For a test case the whole owning test suite behavior resource is saved, not just
				// the test case.
				if ((nxtInput != null) && (nxtInput instanceof NXTTestCaseBehavior)){
					NXTTestSuiteBehavior behavior = ((NXTTestCaseBehavior)nxtInput).getTestSuiteBehavior();
					// The save is skipped when the test case has no test suite behavior.
					if (behavior != null){
						IFile file = BehaviorUtils.getStorageFile(behavior);
						// Saving is skipped when no storage file is found or its project is
						// closed.
						if ((file!=null) && (file.getProject().isOpen()))
							BehaviorUtils.saveResource(behavior);
					}
				}
				else if ((nxtInput != null) && (nxtInput instanceof NXTStubMethod)){
					// For a stub method the save goes to the stub file of the method's stub.
					NXTStubFile stub = ((NXTStubMethod)nxtInput).getStub().getStubFile();
					if (stub != null){
						// Same open-project check as for test cases before writing the stub file.
						IFile file = ConfigurationUtils.getStorageFile(stub);
						if ((file!=null) && (file.getProject().isOpen()))
							ConfigurationUtils.saveResource(stub);
					}
				}
			} 
			catch (ModelException e) {
				// A ModelException is logged with the input's string form and not rethrown, so the
				// caller is not told that the save failed.
				Log.error(DataPlugin.getDefault(), 1285, "Cannot save the TDT into the current Model: "+nxtInput,e);
			}
		}
	}

	/**
	 * Getter for the next ModelDataSelection with an error
	 * @return ModelDataSelection the ModelDataSelection to the next column with an error in the TDT
	 */
	public ModelDataSelection getNextError(){

		// Searches forward from the cell after the current selection for the next cell with an
		// error, moving through tree nodes until one is found. For example, with node A column 2
		// selected, A is searched from column 3; if Controller returns -1, the next node B is
		// searched from column 0, and an error at index 4 there gives a selection for B column 4.
		// Null means there was no viewer, the selection was not a node, or getNextTreeNode ran
		// out.
		ITreeNode node = null;
		ModelDataSelection selection = null;
		Object tmpItem = null;
		// Start column for the search in the current node.
		int column = 0;
		// -1 is the not-found value returned by Controller.getNextErrorIndex and also ends the
		// loop when anything else is returned.
		int indexColumn = -1;

		// Without a viewer there is no selection to start from, so the result is null.
		if (viewer != null){
			// Relies on the viewer always returning a selection object here.
			selection = viewer.getCurrentModelDataSelection();
			tmpItem = selection.getModelData();

			if ((tmpItem instanceof ITreeNode) && (tmpItem != null)){
				node = (ITreeNode)tmpItem;
				// Adds one so the currently selected error cell is not found again.
				column = selection.getColumn() + 1;  

				// Get next node with an error
				while ((node != null) && (indexColumn == -1)){
					// Controller scans the node from the given column and returns the column index
					// of an error or -1.
					indexColumn = Controller.getNextErrorIndex(node, column);
					// Nothing left in this node from that column on, so the search moves to the
					// next node.
					if (indexColumn == -1){
						// A null next node ends the loop with indexColumn still -1.
						node = Controller.getNextTreeNode(node);
						// Every later node is scanned from its first column.
						column = 0;
					}
				}
			}
			else
				return null;
		}
		else
			return null;

		// Only a found index builds a selection; the current selection is not changed here.
		if (indexColumn != -1)
			return new ModelDataSelection(node,indexColumn);
		else
			return null;
	}

	/**
	 * Getter for the previous ModelDataSelection with an error
	 * @return ModelDataSelection the ModelDataSelection to the previous column with an error in the TDT
	 */
	public ModelDataSelection getPreviousError(){

		// Backward counterpart of getNextError. The search starts one column left of the
		// selection, and each earlier node is scanned from its last column down. For example, with
		// node B column 0 selected, B is searched from column -1; on -1 the previous node A with 5
		// column items is searched from column 4.
		ITreeNode node = null;
		ModelDataSelection selection = null;
		Object tmpItem = null;
		int column = 0;
		int indexColumn = -1;

		if (viewer != null){
			selection = viewer.getCurrentModelDataSelection();
			tmpItem = selection.getModelData();
			if ((tmpItem instanceof ITreeNode) && (tmpItem != null)){
				node = (ITreeNode)tmpItem;
				// Subtracting one skips the selected cell; a start of -1 is passed to Controller
				// unchanged.
				column = selection.getColumn() - 1; // begin the search at previous column

				// Get previous node with an error
				while ((node != null) && (indexColumn == -1)){
					// Controller returns the column index of an error at or before the start
					// column, or -1.
					indexColumn = Controller.getPreviousErrorIndex(node, column);
					if (indexColumn == -1){
						// A null previous node ends the loop with the index still -1.
						node = Controller.getPreviousTreeNode(node);
						// The start column is the last index of that node's column items.
						if (node != null)
							column = node.getColumnItems().length - 1;
					}
				}
			}
			else
				return null;
		}
		else
			return null;

		// Null when no earlier error exists; otherwise the node and column of the error found.
		if (indexColumn != -1)
			return new ModelDataSelection(node,indexColumn);
		else
			return null;
	}

	/**
	 * Select the cell with the next error
	 */
	public void goToNextError(){
		// Leaves the selection where it is when no further error exists.
		ModelDataSelection dataSel = getNextError();
		if (dataSel != null)
			viewer.setCurrentModelDataSelection(dataSel);
	}

	/**
	 * Select the cell with the previous error
	 */
	public void goToPreviousError(){
		// Same as goToNextError but searching backwards.
		ModelDataSelection dataSel =  getPreviousError();
		if (dataSel != null)
			viewer.setCurrentModelDataSelection(dataSel);
	}

	/**
	 * Getter for the view status
	 * @return boolean True is the viewer is disposed
	 */
	public boolean isDisposed() {
		// True before createPartControl and after dispose.
		return viewDisposed;
	}

	/**
	 * Enable tables after analyze has been completed or a pertinent TDT has been displayed
	 * @param message Message to display on the status bar
	 * @param saveMustBeEnabled Whether the viewer must be refreshed
	 */
	public void enableTDT(String message, boolean saveMustBeEnabled){

		// A message goes to status item 2; with no message, item 0 is set to an empty string
		// instead.
		if (message != null)
			setStatusBarText(2, message);
		else
			setStatusBarText(0, ""); //$NON-NLS-1$

		// Ignored while the viewer is missing or its widgets are disposed.
		if ((viewer != null) && (!viewer.isDisposed())) {
			viewer.setDisabled(false);
			// Only this flag triggers a refresh, despite the parameter name.
			if (saveMustBeEnabled){
				viewer.refresh();
			}
			// Undo and redo are only switched on here, never off; disableTDT and disableView are
			// what turn them off.
			if (getUndoManager().isUndoable())
				setUndoStatus(true);
			if (getUndoManager().isRedoable())
				setRedoStatus(true);
		}
	}

	/**
	 * Disable tables while analyze messages are displayed 
	 * @param message Message to display on the status bar
	 */
	public void disableTDT(String message) {
		// Save, error navigation, undo and redo all go off while the table is disabled.
		setSaveActionStatus(false);
		setErrorActionsStatus(false);
		setUndoStatus(false);
		setRedoStatus(false);
		
		// A null message falls back to the editor's title followed by the localized disabled text,
		// which needs an editor to be attached.
		if (message != null)
			setStatusBarText(2, message);
		else
			setStatusBarText(2, editor.getTitle()+DataPlugin.getString("TDTVIEW_TDT_DISABLED")); //$NON-NLS-1$

		// The table is disabled and redrawn; the actions above are switched off even when the
		// viewer is missing.
		if ((viewer != null) && (!viewer.isDisposed())) {
			viewer.setDisabled(true);
			viewer.refresh();
		}
	}

	/**
	 * Enable table and actions if enabled when TDT is actually displayed
	 */
	public void enableView(){
		// Does not turn save or error navigation back on; only undo and redo follow the undo
		// manager's state.
		if ((viewer != null) && (!viewer.isDisposed())) {
			// The active table gets the list background; disableView uses the widget background
			// for the unavailable state.
			viewer.getTableTree().getTable().setBackground(Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
			// Needs the undo manager from createPartControl, since it is used without a null
			// check.
			if (getUndoManager().isUndoable())
				setUndoStatus(true);
			if (getUndoManager().isRedoable())
				setRedoStatus(true);
		}
	}

	/**
	 * Disable tables when "pertinent" TDTView is closed
	 */
	public void disableView() {
		// Turns off the same actions as disableTDT but leaves the table enabled and only marks it
		// unavailable.
		setSaveActionStatus(false);
		setErrorActionsStatus(false);
		setUndoStatus(false);
		setRedoStatus(false);
		// Widget changes are skipped once the viewer is gone.
		if ((viewer != null) && (!viewer.isDisposed())) {
			// Writes directly to the viewer, bypassing setStatusBarText and its disposed check.
			viewer.setStatusBarText(2,DataPlugin.getString("TDTVIEW_TDT_NOT_AVAILABLE")); //$NON-NLS-1$
			// Widget background marks the table as unavailable; enableView restores the list
			// background.
			viewer.getTableTree().getTable().setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			// Passing false discards any edit in progress instead of writing it into the model.
			viewer.closeCellEditor(false); // Cancel the cell editor if there is one
		}
	}

	/**
	 * Setter for the content of the status bar
	 * @param priority ID of the status bar item
	 * @param message Message to display on the status bar
	 */
	public void setStatusBarText(int priority, String message) {
		// Silently ignored while the view is disposed or the viewer is missing or disposed, so
		// callers need not check first.
		if (!isDisposed())
			if ((viewer != null) && (!viewer.isDisposed()))
				viewer.setStatusBarText(priority,message);						
		
	}

	/**
	 * Set the input of the viewer
	 * @param input Object linked to the data opened in the TDTView
	 */
	public void setInput(Object input){
		// Passing false discards a pending edit so it is not applied to the new input.
		viewer.closeCellEditor(false); // Cancel the cell editor if there is one
		// The input is stored before the viewer gets it, so getInput already returns the new
		// object while the viewer loads it.
		nxtInput = input;
		viewer.setInput(nxtInput);
	}

	/**
	 * Getter for the TDT input
	 */
	public Object getInput(){
		return nxtInput;
	}    

	/**
	 * Set the status of the next/previous error actions
	 * @param enabled new status
	 */
	public void setErrorActionsStatus(boolean enabled){
		// Changes neither action unless both exist, which is the case only after initXDTActions.
		if ((nextErrorAction != null) && (previousErrorAction != null)){
			nextErrorAction.setEnabled(enabled);
			previousErrorAction.setEnabled(enabled);
		}
	}

	/**
	 * Set the status of the next error action
	 * @param enabled new status
	 */
	public void setNextErrorActionStatus(boolean enabled){
		// Lets callers enable one direction alone, for example when errors exist only after the
		// selection.
		if (nextErrorAction != null)
			nextErrorAction.setEnabled(enabled);
	}

	/**
	 * Set the status of the previous error action
	 * @param enabled new status
	 */
	public void setPreviousErrorActionStatus(boolean enabled){
		// Counterpart for the previous-error action; ignored before the actions exist.
		if (previousErrorAction != null)
			previousErrorAction.setEnabled(enabled);
	}   

	/**
	 * Set the status of the save action
	 * In case of enabling/disabling the save action, update the tab title
	 * @param isDirty new status
	 */
	public void setSaveActionStatus(final boolean isDirty){
		// Enables save to match the dirty flag and marks the tab title with a leading asterisk
		// while dirty. The title update is posted with asyncExec, so it happens later on the UI
		// thread and may come after the caller returns.
		if (saveAction != null)
			saveAction.setEnabled(isDirty);

		// asyncExec lets this be called from a non-UI thread, such as a model listener.
		Display.getDefault().asyncExec(new Runnable(){
			public void run() {
				// The title is read when the runnable executes, not when it was scheduled.
				String title = getTitle();

				// Update title
				if (title != null){
					// Example: "Data" becomes "*Data" when dirty, and "*Data" becomes "Data" when
					// clean.
					if (isDirty){
						// The prefix check stops repeated dirty notifications from stacking
						// asterisks.
						if (!title.startsWith("*")) //$NON-NLS-1$
							setViewTitle("*"+title); //$NON-NLS-1$
					}
					else if (title.startsWith("*")) //$NON-NLS-1$
						setViewTitle(title.substring(1));					}
			}
		});
	}


	/**
	 * Ignored before the undo action exists.
	 */
	public void setUndoStatus(boolean enabled) {
		if (undoAction != null)
			undoAction.setEnabled(enabled);
	}
	
	/**
	 * Ignored before the redo action exists.
	 */
	public void setRedoStatus(boolean enabled) {
		if (redoAction != null)
			redoAction.setEnabled(enabled);
	}
	
	/**
	 * Create all the HashMap of markers for NXTData
	 */
	public void initializeMarkers(){
		// Rebuilds the marker map from the error markers on the attached editor's file; each
		// marker whose data element resolves goes into that element's list. With no editor, a
		// non-file input, or no error markers, the result is an empty map.
		NXTData testData = null;
		IFile file = null;
		IMarker[] errorMarkers = null;

		// A new map replaces the old one on every call, so markers added earlier through addMarker
		// are dropped.
		markersMap = new HashMap(10);

		// Markers are only read for an attached editor.
		if (editor != null){
			IEditorInput input = editor.getEditorInput();
			// Only file-based inputs provide the file that the markers are read from.
			if (input instanceof FileEditorInput)
				file = ((FileEditorInput) input).getFile();

			//recuperation des markers en erreur pour ce fichier
			if (file != null) 
				errorMarkers = NXTMarker.getErrorMarkers(file);
		}

		// The marker array stays null when there is no file, and then the map is left empty.
		if (errorMarkers != null)
			for (int i=0;i<errorMarkers.length;i++){
				// Markers with no associated data element are skipped.
				if ((testData = NXTMarker.getData(errorMarkers[i])) != null)
					addMarker(testData,errorMarkers[i]);
			}
	}  
	
	/**
	 * Returns the stored list itself, so changes to it change the map; null when the data has no
	 * markers or initializeMarkers never ran.
	 */
	public LinkedList getMarkers(NXTData data){
		if (markersMap != null)
			return (LinkedList)markersMap.get(data);
		return null;
	}
	
	/**
	 * Null data or marker is ignored; adding the same marker twice stores it twice, because the
	 * list does no duplicate check.
	 */
	public void addMarker(NXTData data, IMarker marker){
		if ((data == null) || (marker == null))
			return;
			
		// Requires initializeMarkers to have created the map first.
		LinkedList list = (LinkedList)markersMap.get(data);
		// A data element's first marker creates its list; later ones append to it.
		if (list != null)
			list.add(marker);
		else {
			list = new LinkedList();
			list.add(marker);
			markersMap.put(data,list);
		}			
	}
	
	/**
	 * Null arguments are ignored, as in addMarker.
	 */
	public void removeMarker(NXTData data, IMarker marker){
		if ((data == null) || (marker == null))
			return;
		// A data element with no list has nothing to remove.
		LinkedList list = (LinkedList)markersMap.get(data);
		if (list != null){
			// Removes only the first equal entry, so a marker added twice needs two removals.
			list.remove(marker);
			// The key is dropped once its list is empty, so getMarkers returns null rather than an
			// empty list.
			if (list.size() == 0)
				markersMap.remove(data);
		}
	}
	
	/**
	 * Null before initXDTActions runs.
	 */
	public SaveAction getSaveAction() {
		return saveAction;
	}
	
	/**
	 * Only swaps the field; the toolbar and key binding service keep the instance added during
	 * setup.
	 */
	public void setSaveAction(SaveAction action) {
		saveAction = action;
	}
	
	public NextErrorAction getNextErrorAction() {
		return nextErrorAction;
	}
	
	public void setNextErrorAction(NextErrorAction action) {
		nextErrorAction = action;
	}
    
	public PreviousErrorAction getPreviousErrorAction() {
		return previousErrorAction;
	}
    
	public void setPreviousErrorAction(PreviousErrorAction action) {
		previousErrorAction = action;
	}
	
	public UndoAction getUndoAction() {
		return undoAction;
	}
	
	public void setUndoAction(UndoAction action) {
		undoAction = action;
	}
	
	public RedoAction getRedoAction() {
		return redoAction;
	}
	
	/**
	 * This overload takes a RedoAction and replaces the redo action field.
	 */
	public void setUndoAction(RedoAction action) {
		redoAction = action;
	}
	
	/**
	 * These getters return null before createPartControl, since every action is created in
	 * initXDTActions.
	 */
	public AddListElementAction getAddListElementAction() {
		return addListElementAction;
	}

	public void setAddListElementAction(AddListElementAction addListElementAction){
		this.addListElementAction = addListElementAction;
	}

	public AddListChildElementAction getAddListChildElementAction() {
		return addListChildElementAction;
	}

	public void setAddListChildElementAction(AddListChildElementAction addListChildElementAction){
		this.addListChildElementAction = addListChildElementAction;
	}

	public DeleteListElementAction getDeleteListElementAction() {
		return deleteListElementAction;
	}

	public void setDeleteListElementAction(DeleteListElementAction deleteListElementAction){
		this.deleteListElementAction = deleteListElementAction;
	}

	public ClearCellAction getClearCellAction() {
		return clearCellAction;
	}

	public void setClearCellAction(ClearCellAction clearCellAction){
		this.clearCellAction = clearCellAction;
	}

	public CutCellAction getCutCellAction() {
		return cutCellAction;
	}

	public void setCutCellAction(CutCellAction cutCellAction){
		this.cutCellAction = cutCellAction;
	}

	public CopyCellAction getCopyCellAction() {
		return copyCellAction;
	}

	public void setCopyCellAction(CopyCellAction copyCellAction){
		this.copyCellAction = copyCellAction;
	}

	public PasteCellAction getPasteCellAction() {
		return pasteCellAction;
	}

	public void setPasteCellAction(PasteCellAction pasteCellAction){
		this.pasteCellAction = pasteCellAction;
	}

	public DefineNegateAction getDefineNegateAction() {
		return defineNegateAction;
	}

	public void setDefineNegateAction(DefineNegateAction defineNegateAction){
		this.defineNegateAction = defineNegateAction;
	}

	public DefineRangeCheckAction getDefineRangeCheckAction() {
		return defineRangeCheckAction;
	}

	public void setDefineRangeCheckAction(DefineRangeCheckAction defineRangeCheckAction){
		this.defineRangeCheckAction = defineRangeCheckAction;
	}

	public DefineRangeGenerateAction getDefineRangeGenerateAction() {
		return defineRangeGenerateAction;
	}

	public void setDefineRangeGenerateAction(DefineRangeGenerateAction defineRangeGenerateAction){
		this.defineRangeGenerateAction = defineRangeGenerateAction;
	}

	public DefineSetAction getDefineSetAction() {
		return defineSetAction;
	}

	public void setDefineSetAction(DefineSetAction defineSetAction){
		this.defineSetAction = defineSetAction;
	}

	public DefineSimpleAction getDefineSimpleAction() {
		return defineSimpleAction;
	}

	public void setDefineSimpleAction(DefineSimpleAction defineSimpleAction){
		this.defineSimpleAction = defineSimpleAction;
	}

	public DeleteAction getDeleteAction() {
		return deleteAction;
	}

	public void setDeleteAction(DeleteAction deleteAction){
		this.deleteAction = deleteAction;
	}

	public ClearAction getClearAction() {
		return clearAction;
	}

	public void setClearAction(ClearAction clearAction){
		this.clearAction = clearAction;
	}

	public CutAction getCutAction() {
		return cutAction;
	}

	public void setCutAction(CutAction cutAction){
		this.cutAction = cutAction;
	}

	public CopyAction getCopyAction() {
		return copyAction;
	}

	public void setCopyAction(CopyAction copyAction){
		this.copyAction = copyAction;
	}

	public PasteAction getPasteAction() {
		return pasteAction;
	}

	public void setPasteAction(PasteAction pasteAction){
		this.pasteAction = pasteAction;
	}
	
	public ClearEquivalenceClassAction getClearEquivalenceClassAction() {
		return clearEquivalenceClassAction;
	}

	public void setClearEquivalenceClassAction(ClearEquivalenceClassAction clearEquivalenceClassAction){
		this.clearEquivalenceClassAction = clearEquivalenceClassAction;
	}

	public DeleteEquivalenceClassAction getDeleteEquivalenceClassAction() {
		return deleteEquivalenceClassAction;
	}

	public void setDeleteEquivalenceClassAction(DeleteEquivalenceClassAction deleteEquivalenceClassAction){
		this.deleteEquivalenceClassAction = deleteEquivalenceClassAction;
	}
	
	public CutEquivalenceClassAction getCutEquivalenceClassAction() {
		return cutEquivalenceClassAction;
	}

	public void setCutEquivalenceClassAction(CutEquivalenceClassAction cutEquivalenceClassAction){
		this.cutEquivalenceClassAction = cutEquivalenceClassAction;
	}

	public CopyEquivalenceClassAction getCopyEquivalenceClassAction() {
		return copyEquivalenceClassAction;
	}

	public void setCopyEquivalenceClassAction(CopyEquivalenceClassAction copyEquivalenceClassAction){
		this.copyEquivalenceClassAction = copyEquivalenceClassAction;
	}

	public PasteEquivalenceClassAction getPasteEquivalenceClassAction() {
		return pasteEquivalenceClassAction;
	}

	public void setPasteEquivalenceClassAction(PasteEquivalenceClassAction pasteEquivalenceClassAction){
		this.pasteEquivalenceClassAction = pasteEquivalenceClassAction;
	}
	
	public ClearStubStateAction getClearStubStateAction() {
		return clearStubStateAction;
	}

	public void setClearStubStateAction(ClearStubStateAction clearStubStateAction){
		this.clearStubStateAction = clearStubStateAction;
	}

	public DeleteStubStateAction getDeleteStubStateAction() {
		return deleteStubStateAction;
	}

	public void setDeleteStubStateAction(DeleteStubStateAction deleteStubStateAction){
		this.deleteStubStateAction = deleteStubStateAction;
	}
	
	public CutStubStateAction getCutStubStateAction() {
		return cutStubStateAction;
	}

	public void setCutStubStateAction(CutStubStateAction cutStubStateAction){
		this.cutStubStateAction = cutStubStateAction;
	}

	public CopyStubStateAction getCopyStubStateAction() {
		return copyStubStateAction;
	}

	public void setCopyStubStateAction(CopyStubStateAction copyStubStateAction){
		this.copyStubStateAction = copyStubStateAction;
	}

	public PasteStubStateAction getPasteStubStateAction() {
		return pasteStubStateAction;
	}

	public void setPasteStubStateAction(PasteStubStateAction pasteStubStateAction){
		this.pasteStubStateAction = pasteStubStateAction;
	}
	
	public InsertEquivalenceClassAction getInsertEquivalenceClassAction() {
		return insertEquivalenceClassAction;
	}

	public void setInsertEquivalenceClassAction(InsertEquivalenceClassAction insertEquivalenceClassAction){
		this.insertEquivalenceClassAction = insertEquivalenceClassAction;
	}

    /**
     * Getter and setter pairs from here on follow the same rule: the setter only swaps the field,
     * not the toolbar or key binding entries.
     */
    public RenameEquivalenceClassAction getRenameEquivalenceClassAction() {
		return renameEquivalenceClassAction;
	}

	public void setRenameEquivalenceClassAction(RenameEquivalenceClassAction rec) {
		renameEquivalenceClassAction = rec;
	}
	
	public InsertInitializationPointAfterAction getInsertInitializationPointAfterAction() {
		return insertInitializationPointAfterAction;
	}

	public void setInsertInitializationPointAfterAction(InsertInitializationPointAfterAction insertAfterAction){
		this.insertInitializationPointAfterAction = insertAfterAction;
	}

	public InsertInitializationPointBeforeAction getInsertInitializationPointBeforeAction() {
		return insertInitializationPointBeforeAction;
	}

	public void setInsertInitializationPointBeforeAction(InsertInitializationPointBeforeAction insertbeforeAction){
		this.insertInitializationPointBeforeAction = insertbeforeAction;
	}
	
	public InsertStubStateAction getInsertStubStateAction() {
		return insertStubStateAction;
	}

	public void setInsertStubStateAction(InsertStubStateAction insertStubStateAction){
		this.insertStubStateAction = insertStubStateAction;
	}

	/**
	 * @return Returns the insertTimerVerificationPointAfterAction.
	 */
	public InsertTimerVerificationPointAfterAction getInsertTimerVerificationPointAfterAction() {
		return insertTimerVerificationPointAfterAction;
	}

	/**
	 * @param insertTimerVerificationPointAfterAction The insertTimerVerificationPointAfterAction to set.
	 */
	public void setInsertTimerVerificationPointAfterAction(InsertTimerVerificationPointAfterAction insertTimerVerificationPointAfterAction) {
		this.insertTimerVerificationPointAfterAction = insertTimerVerificationPointAfterAction;
	}

	/**
	 * @return Returns the insertTimerVerificationPointBeforeAction.
	 */
	public InsertTimerVerificationPointBeforeAction getInsertTimerVerificationPointBeforeAction() {
		return insertTimerVerificationPointBeforeAction;
	}

	/**
	 * @param insertTimerVerificationPointBeforeAction The insertTimerVerificationPointBeforeAction to set.
	 */
	public void setInsertTimerVerificationPointBeforeAction(InsertTimerVerificationPointBeforeAction insertTimerVerificationPointBeforeAction) {
		this.insertTimerVerificationPointBeforeAction = insertTimerVerificationPointBeforeAction;
	}

	public InsertVerificationPointAfterAction getInsertVerificationPointAfterAction() {
		return insertVerificationPointAfterAction;
	}

	public void setInsertVerificationPointAfterAction(InsertVerificationPointAfterAction insertVerificationPointAfterAction){
		this.insertVerificationPointAfterAction = insertVerificationPointAfterAction;
	}

	public InsertVerificationPointBeforeAction getInsertVerificationPointBeforeAction() {
		return insertVerificationPointBeforeAction;
	}

	public void setInsertVerificationPointBeforeAction(InsertVerificationPointBeforeAction insertVerificationPointBeforeAction){
		this.insertVerificationPointBeforeAction = insertVerificationPointBeforeAction;
	}
	
	/**
	 * Set from outside the view; getTreeNode and getTreeNodeItem interpret it.
	 */
	public Object getCurrentModelItem() {
		return currentModelItem;
	}

	/**
	 * Stores any object; the typed getters return null when it is not of their kind.
	 */
	public void setCurrentModelItem(Object item) {
		currentModelItem = item;
	}

	/**
	 * Null when the last selected model object is not an item.
	 */
	public ITreeNodeItem getTreeNodeItem(){
		if (currentModelItem instanceof ITreeNodeItem)
			return (ITreeNodeItem)currentModelItem;
		return null;
	}
	
	/**
	 * Gives the node that node-level actions should work on.
	 */
	public ITreeNode getTreeNode(){
		// With an empty table the root stands in as the target node, matching
		// actionIsAllowedOnCurrentCell allowing every action there; getRoot may still return null.
		if (viewer.getTableTree().getItemCount() <= 0)
			return getRoot();
		
		// Otherwise the last selected model object is used only if it is a node.
		if (currentModelItem instanceof ITreeNode){
			return (ITreeNode)currentModelItem;
		}
		// Item selections and other objects yield null here.
		return null;
	}

	/**
	 * The single SWT clipboard created in initXDTActions; null before then.
	 */
	public Clipboard getClipboard() {
		return clipboard;
	}

	public SelectExceptionAction getSelectExceptionAction() {
		return selectExceptionAction;
	}

	public void setSelectExceptionAction(SelectExceptionAction selectExceptionAction) {
		this.selectExceptionAction = selectExceptionAction;
	}

	public OpenContextualMenuAction getOpenContextualMenuAction() {
		return openContextualMenuAction;
	}

	public void setOpenContextualMenuAction(OpenContextualMenuAction openContextualMenuAction) {
		this.openContextualMenuAction = openContextualMenuAction;
	}

	public OpenHeaderContextualMenuAction getOpenHeaderContextualMenuAction() {
		return openHeaderContextualMenuAction;
	}

	public void setOpenHeaderContextualMenuAction(OpenHeaderContextualMenuAction openHeaderContextualMenuAction) {
		this.openHeaderContextualMenuAction = openHeaderContextualMenuAction;
	}

	public AddLinkToHyadesDatapoolAction getAddLinkToHyadesDatapoolAction() {
		return addLinkToHyadesDatapoolAction;
	}

	public void setAddLinkToHyadesDatapoolAction(AddLinkToHyadesDatapoolAction addLinkToDatapoolAction) {
		this.addLinkToHyadesDatapoolAction = addLinkToDatapoolAction;
	}

	public OpenHyadesDatapoolAction getOpenHyadesDatapoolAction() {
		return openHyadesDatapoolAction;
	}

	public void setOpenHyadesDatapoolAction(OpenHyadesDatapoolAction openDatapoolAction) {
		this.openHyadesDatapoolAction = openDatapoolAction;
	}

	public OpenExceptionStackTraceAction getOpenExceptionStackTraceAction() {
		return openExceptionStackTraceAction;
	}

	public void setOpenExceptionStackTraceAction(OpenExceptionStackTraceAction openExceptionStackTraceAction) {
		this.openExceptionStackTraceAction = openExceptionStackTraceAction;
	}

	public ToggleRowBreakPointAction getToggleRowBreakPointAction() {
		return toggleRowBreakPointAction;
	}

	public void setToggleRowBreakPointAction(ToggleRowBreakPointAction toggleRowBreakPointAction) {
		this.toggleRowBreakPointAction = toggleRowBreakPointAction;
	}

	public ToggleHeaderBreakpointAction getToggleHeaderBreakpointAction() {
		return toggleHeaderBreakpointAction;
	}

	public void setToggleHeaderBreakpointAction(ToggleHeaderBreakpointAction toggleHeaderBreakpointAction) {
		this.toggleHeaderBreakpointAction = toggleHeaderBreakpointAction;
	}

	public OpenInfobarContextualMenuAction getOpenInfobarContextualMenuAction() {
		return openInfobarContextualMenuAction;
	}

	public void setOpenInfobarContextualMenuAction(OpenInfobarContextualMenuAction openInfobarContextualMenuAction) {
		this.openInfobarContextualMenuAction = openInfobarContextualMenuAction;
	}

	public ExpandAllEquivalenceClassAction getExpandAllEquivalenceClassAction() {
		return expandAllEquivalenceClassAction;
	}

	public void setExpandAllEquivalenceClassAction(ExpandAllEquivalenceClassAction expandAllEquivalenceClassAction) {
		this.expandAllEquivalenceClassAction = expandAllEquivalenceClassAction;
	}

	public ExpandCurrentEquivalenceClassAction getExpandCurrentEquivalenceClassAction() {
		return expandCurrentEquivalenceClassAction;
	}

	public void setExpandCurrentEquivalenceClassAction(ExpandCurrentEquivalenceClassAction expandCurrentEquivalenceClassAction) {
		this.expandCurrentEquivalenceClassAction = expandCurrentEquivalenceClassAction;
	}

	public ToggleEquivalenceLoopsNumberStatusAction getToggleEquivalenceLoopsNumberStatusAction() {
		return toggleEquivalenceLoopsNumberStatusAction;
	}

	public void setToggleEquivalenceLoopsNumberStatusAction(ToggleEquivalenceLoopsNumberStatusAction toggleEquivalenceLoopsNumberStatusAction) {
		this.toggleEquivalenceLoopsNumberStatusAction = toggleEquivalenceLoopsNumberStatusAction;
	}
	
	/**
	 * Stores the result of copy() rather than the argument itself; a null argument throws a
	 * NullPointerException.
	 */
	public void setClipboardCellValue(NXTValue clipboardData){
		clipboardCellValue = clipboardData.copy();
	}
	
	/**
	 * Get the value the clipboard has
	 * @return the value selected
	 */
	public NXTValue getClipboardCellValue(){
		// Returns copy() again on each call, so each paste gets its own result; calling it before
		// any value was stored throws a NullPointerException.
		return clipboardCellValue.copy();
	}
	
	/**
	 * A null list is ignored and the previous contents stay; a non-null list is stored by
	 * reference.
	 */
	public void setClipboardEquivalenceClassDataBodies(LinkedList clipboardBody){
		if (clipboardBody != null)
			clipboardEquivalenceClassDataBodies = clipboardBody;
	}
	
	/**
	 * Get the selection of DataBodies the clipboard has
	 * @return the DataBodies list selected
	 */
	public LinkedList getClipboardEquivalenceClassDataBodies(){
		// Returns the stored list itself, or null if nothing was ever stored.
		return clipboardEquivalenceClassDataBodies;
	}
	
	/**
	 * Same rules as the equivalence class setter: null is ignored, otherwise the reference is
	 * kept.
	 */
	public void setClipboardStubStateDataBodies(LinkedList clipboardBody){
		if (clipboardBody != null)
			clipboardStubStateDataBodies = clipboardBody;
	}
	
	/**
	 * Get the selection of DataBodies the clipboard has
	 * @return the DataBodies list selected
	 */
	public LinkedList getClipboardStubStateDataBodies(){
		return clipboardStubStateDataBodies;
	}

	/**
	 * Null is ignored so earlier action data stays available.
	 */
	public void setClipboardActionDataBodies(LinkedList dataBodies) {
		if (dataBodies != null)
			clipboardActionDataBodies = dataBodies;
	}

	/**
	 * The list last stored, or null when no actions were cut or copied.
	 */
	public LinkedList getClipboardActionDataBodies(){
		return clipboardActionDataBodies;
	}
	
	/**
	 * Null before createPartControl runs.
	 */
	public UndoManager getUndoManager() {
		return undoManager;
	}

	// Collapse actions of the header cell
	public CollapseOthersHeaderCellAction getCollapseHeaderCellOthers() {
		return collapseHeaderCellOthers;
	}

	public void setCollapseHeaderCellOthers(CollapseOthersHeaderCellAction collapseOthersHeaderCells) {
		this.collapseHeaderCellOthers = collapseOthersHeaderCells;
	}

	public CollapseCurrentHeaderCellAction getCollapseHeaderCellCurrent() {
		return collapseHeaderCellCurrent;
	}

	public void setCollapseHeaderCellCurrent(CollapseCurrentHeaderCellAction collapseCurrentHeaderCell) {
		this.collapseHeaderCellCurrent = collapseCurrentHeaderCell;
	}
	
	/**
	 * Remove all the breakpoints associated with the elements of this common behavior.
	 */
	public void removeAllTDTBreakpoints(){
		
		// Clears breakpoints over the whole owning suite or stub, not only on the input object.
		// Inputs of any other type are left untouched.
		if (nxtInput != null){
			// A test case input walks every test case behavior of its test suite behavior.
			if (nxtInput instanceof NXTTestCaseBehavior) {
				// All sibling test cases are visited, so breakpoints are cleared suite-wide.
				for (Iterator i=((NXTTestCaseBehavior) nxtInput).getTestSuiteBehavior().getTestCaseBehaviors().iterator();i.hasNext();){
					NXTTestCaseBehavior behavior = (NXTTestCaseBehavior) i.next();
					// Remove all breakpoints on the actions
					for (Iterator j = behavior.getMainBlock().getActions().iterator(); j.hasNext();) {
						// Only the actions of each main block are visited.
						NXTAction action = (NXTAction) j.next();
						action.setBreakpoint(null);
					}
					// Remove also all breakpoints on equivalence classes
					for (Iterator k = behavior.getEquivalenceClasses().iterator(); k.hasNext();) {
						// Equivalence class breakpoints are cleared the same way, by setting null.
						NXTEquivalenceClass nxtec = (NXTEquivalenceClass) k.next();
						nxtec.setBreakpoint(null);
					}
				}
			}
			else if (nxtInput instanceof NXTStubMethod){
				// A stub method input walks every method of its stub.
				for (Iterator i=((NXTStubMethod) nxtInput).getStub().getMethods().iterator();i.hasNext();){
					NXTStubMethod method = (NXTStubMethod) i.next();
					// The method's own breakpoint is cleared before its states.
					method.setBreakpoint(null);
					//remove breakpoints on the states
					for (Iterator j = method.getStates().iterator(); j.hasNext();) {
						// Each state of the method loses its breakpoint as well.
						NXTStubState state = (NXTStubState) j.next();
						state.setBreakpoint(null);
					}
				}

			}
		}
	}    
}
