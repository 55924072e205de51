/*
 * Shows a pop-up list of code completion proposals under the open cell editor of the data table
 * and writes the chosen proposal back into that editor's Text or Combo field. Running the action
 * creates a top-level shell holding a proposals table, and swaps the cell editor's own field
 * listeners for a shared listener that drives the list from the field's keys, edits and repaints.
 * Proposals are computed later on the UI thread by a runnable: the edited tree node is mapped to
 * its valued element, and the text before the caret goes to DataCompletion. Closing the list
 * applies the selected proposal, or the first one, and restores the editor's listeners when the
 * table is disposed.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.core.java.codeassist.DataCompletion;
import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellMultipleChoiceEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellEditorArea;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.infrastructure.ui.java.codeassist.CodeCompletionProposal;
import com.ibm.rational.test.ct.infrastructure.ui.java.codeassist.CodeCompletionProposalContainer;
import com.ibm.rational.test.ct.infrastructure.ui.java.codeassist.CodeCompletionProposalsContentProvider;
import com.ibm.rational.test.ct.infrastructure.ui.java.codeassist.CodeCompletionProposalsLabelProvider;
import com.ibm.rational.test.ct.infrastructure.ui.java.codeassist.CodeCompletionProposalsTableViewer;
import com.ibm.rational.test.ct.infrastructure.ui.java.codeassist.CodeCompletionReplaceData;
import com.ibm.rational.test.ct.infrastructure.ui.java.codeassist.CodeCompletionRequestor;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeExpectedExceptionDataItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeGeneratedExceptionDataItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeInOutDataItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeInputDataItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeOutputDataItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeTDCItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeTimerDataItem;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.TreeNodeTypeItem;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTStubExceptionNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTStubParameterNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTArgumentNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTComplexObjectNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTExpectedExceptionNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTExpressionNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTInitializationPointNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTTestInvocationNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTTimerVerificationPointNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTVerificationPointNode;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Built once per view; the listeners, runnable and providers made in the constructor are reused by
 * every pop-up opened later, while the shell and table viewer are created again each time the list
 * has been disposed.
 */
public class CodeCompletionAction extends Action {
	
	protected TDTView view;
	protected DataViewer viewer;
	protected CellEditorArea cellEditorArea;
	/**
	 * Top-level shell that holds the proposals table; null before the first display and disposed
	 * whenever the list is closed, so every user checks both null and isDisposed.
	 */
	protected Shell proposalArea;
	protected CodeCompletionRequestor javaCompletionRequestor;
	protected CodeCompletionProposalsTableViewer proposalsTableViewer;
	protected NXTAsynchronousProposalsListUpdateRunnable asynchronousProposalUpdater;
	protected NXTFieldModificationListener fieldModificationListener;
	protected NXTProposalsTableViewerListener proposalsTableViewerListener;
	protected CodeCompletionProposalsLabelProvider javaCompletionProposalsLabelProvider;
	protected CodeCompletionProposalsContentProvider javaCompletionProposalsContentProvider;
	/**
	 * Latest container computed by the asynchronous runnable; applying a proposal reads its
	 * document, so it should come from the same computation that filled the table.
	 */
	protected CodeCompletionProposalContainer javaCompletionContainer;
	/**
	 * Selection of the edited field recorded each time proposals are computed; it decides which
	 * part of the field text is kept after the inserted proposal.
	 */
	protected Point cellEditorCurrentFieldSelection;
	
	/**
	 * Initial pop-up size in pixels, used both as the shell size and as the layout hints.
	 */
	private static int WIDTH = 300;
	private static int HEIGHT = 175;
	private static String VOID = ""; //$NON-NLS-1$
	/**
	 * Marker searched for in the completion document; the text between its end and the proposal's
	 * replacement offset is taken as the prefix written back into the field.
	 */
	private static String DATACOMPLETION_TMP_VAR = "internal_nxt_syntaxverification_foo_temporary_1299_variable____internal="; //$NON-NLS-1$
	
	/**
	 * Installed on the cell editor's current field in place of its own listeners, on the editor
	 * control for Dispose and on the data table for Paint, so one instance receives events from
	 * all three.
	 */
	class NXTFieldModificationListener implements Listener {

		public void handleEvent(Event e) {
			switch (e.type) {
			// When the table is repainted, keep the proposal list next to the edited cell
			case SWT.Paint:
				// Repaints of the table happen while scrolling or resizing; the shell is only
				// moved while an editor is open and the shell is still alive.
				if ((view.getViewer() != null) && (view.getViewer().cellEditorIsOpened()) && (proposalArea != null)
						&& (!proposalArea.isDisposed())) {
					Rectangle newLocation = view.getViewer().getCurrentlySelectedCellBounds();
					Rectangle rect = view.getViewer().getCellManager().getCellEditorArea().getEditor().getCurrentField().getBounds();
					newLocation.x += rect.x;
					// Example: cell at y 40 with height 20 and field height 18 gives 38 here; the
					// display conversion then adds the cell height, placing the list at 58, just
					// below the field's bottom edge at 40 + 18.
					newLocation.y = newLocation.y - newLocation.height + rect.height;
					proposalArea.setLocation(getProposalViewerDisplayRelativePosition(newLocation));
				}
				break;
				
			// When the cell editor control is disposed
			case SWT.Dispose:
				// Closing the editor closes the list without applying anything, and the table
				// stops forwarding repaints since there is no cell left to follow.
				disposeProposalList(false);
				viewer.getTableTree().getTable().removeListener(SWT.Paint, fieldModificationListener);
				break;
				
			// When modifying the cell editor content
			case SWT.Modify:
				updateProposals();
				break;
				
			// When pressing Tab we don't want to get the popup stolen
			case SWT.KeyDown:
				
				switch (e.keyCode) {
				
				case SWT.ESC:
					disposeProposalList(false);
					break;
				
				case SWT.CR :
				case SWT.KEYPAD_CR:
					
					disposeProposalList(true);
					break;
					
				case SWT.ARROW_LEFT:
				case SWT.ARROW_RIGHT:
					// Moving the caret changes the text before it, so the proposals are computed
					// again for the new prefix.
					updateProposals();
					break;
					
				case SWT.TAB:
				case SWT.ARROW_UP:
				case SWT.ARROW_DOWN:
					
					// Tab and the vertical arrows are cancelled in the field and move keyboard
					// focus into the list instead, so arrows browse proposals rather than the
					// field or the table.
					hideEvent(e);
					setFocusOnProposals();
					break;
					
				default:
					break;
				}
				
				break;
			
			// When pressing Tab we don't want to get the popup stolen
			case SWT.Traverse:
				
				switch (e.detail) {
					case SWT.TRAVERSE_TAB_NEXT:
					case SWT.TRAVERSE_TAB_PREVIOUS:
						
						// Tab traversal is cancelled here too; without it the field would give up
						// focus and the editor would move to another cell.
						hideEvent(e);
						setFocusOnProposals();
						break;
						
					case SWT.TRAVERSE_ESCAPE: 
						disposeProposalList(false);
						break;
						
					case SWT.TRAVERSE_RETURN:
					case SWT.KEYPAD_CR:
						disposeProposalList(true);
						break;
					default:
						break;
				
				}
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Cancels the event through doit and also sets the key code and detail to -1, so later
	 * listeners switching on either value match none of their cases.
	 */
	protected void hideEvent(Event e) {
		
		// Make every possible Traverse event related field be invalid
		// to prevent SWT Code Completion popup display on Tab key
		e.keyCode = -1;
		e.detail = -1;
		e.doit = false;
		
	}
	
	/**
	 * Wraps the keyboard selection at the ends of the list; the flag is true when called for the
	 * up arrow. Example with three proposals: up on the first one cancels the key and selects the
	 * third, down on the third selects the first. In any other position the key is not cancelled
	 * and the table moves the selection itself.
	 */
	private void manageProposalsSelection(ArrayList proposalList, Event e, boolean down) {
		
		// Assumes a selection exists; setFocusOnProposals selects an item when focus first enters
		// the list.
		if (((StructuredSelection) proposalsTableViewer.getSelection()).getFirstElement().equals(proposalList.get( down ? 0: proposalList.size() - 1))) {

			hideEvent(e);
			
			// When reaching limit, jump to the other limit
			proposalsTableViewer.setSelection(new StructuredSelection(proposalList.get( down ? proposalList.size() - 1 : 0 )));
			
		} else {
			setFocusOnProposals();	
		}
		
	}

	/**
	 * Attached to both the proposals table and its shell, so keys are handled whichever of the two
	 * has focus.
	 */
	class NXTProposalsTableViewerListener implements Listener {

		public void handleEvent(Event e) {
			
			// Read on each event, so the list reflects the requestor's latest computation.
			ArrayList proposalList = javaCompletionRequestor.getCompletionProposalList();
					
			switch (e.type) {
				
			// When double clicking on an item from the table
			case SWT.MouseDoubleClick:
				
				// A double click applies the clicked proposal, which the table has selected by
				// then.
				disposeProposalList(true);
				break;
				
			// When pressing Tab we don't want to get the popup stolen
			case SWT.Traverse:
				
				switch (e.detail) {
					case SWT.TRAVERSE_TAB_NEXT:
					case SWT.TRAVERSE_TAB_PREVIOUS:
						
						hideEvent(e);
						setFocusOnProposals();
						break;
						
					case SWT.TRAVERSE_ESCAPE: 
						disposeProposalList(false);
						break;
						
					case SWT.TRAVERSE_RETURN:
					case SWT.KEYPAD_CR:
						disposeProposalList(true);
						break;
					default:
						break;
					
				}
				
				break;
				
			// When pressing any key or key sequence
			case SWT.KeyDown:
				
				 switch (e.keyCode) {
			        // If pressing Tab, give the focus back to the editor content
					case SWT.TAB:
						
						hideEvent(e);
						// Tab in the list returns focus to the field, letting the user keep typing
						// with the list still open.
						setFocusOnEditorCurrentField();

						break;
						
					// If Enter apply current selected proposal
					case SWT.CR :
					case SWT.KEYPAD_CR: 
						
						disposeProposalList(true);
						break;
						
					// If ESC, close proposal list
					case SWT.ESC:
						disposeProposalList(false);
						break;
						
					// If pressing up arrow key
			        case SWT.ARROW_UP:
			        	
			        	// Up arrow: passes true, so the wrap check looks at the first proposal.
			        	manageProposalsSelection(proposalList, e, true);
						
			        	break;
			        	
			        // If pressing down arrow key
			        case SWT.ARROW_DOWN:
			        	
			        	// Down arrow: passes false, so the wrap check looks at the last proposal.
			        	manageProposalsSelection(proposalList, e, false);
			        	
			        	break;
			        	
			        // If pressing left or right arrow keys, hand the key over to the editor field
			        case SWT.ARROW_RIGHT:
			        case SWT.ARROW_LEFT:

			        	// The key is sent again to the field after it regains focus; the field's
			        	// replacement listener then recomputes proposals for the moved caret.
			        	setFocusOnEditorCurrentField();
			        	notifyEditorCurrentFieldListeners(e);
			        	break;
			        	
			        default:
			        	break;
				}
				 
				break;
				
			// When the table is disposed
			case SWT.Dispose:
				
				// Disposing the table or shell ends the pop-up, so the editor's original field
				// listeners are put back unless the editor area is already gone.
				if ((cellEditorArea != null) && !cellEditorArea.isDisposed()) {
					restoreCellEditorListeners(cellEditorArea.getEditor());
				}
				
				break;

			default:
				
				break;
			}
		}
	}
	
	/**
	 * Queued through Display.asyncExec, so it runs on the UI thread after the current event has
	 * been handled, when the field text already holds the latest edit.
	 */
	class NXTAsynchronousProposalsListUpdateRunnable implements Runnable {
		public void run() {
			
			// Initialize the proposal list
			javaCompletionContainer = getNXTJavaCompletionProposalContainer();
			
			if (javaCompletionContainer != null) {
				
				ArrayList currentProposals = javaCompletionContainer.getProposals();
				
				if (( currentProposals != null ) && (!currentProposals.isEmpty())) {
					
					if ((proposalArea != null) && (proposalsTableViewer != null) && (proposalsTableViewer.getContentProvider() != null)) {
						
						// Non-empty proposals are shown in the table, and the shell becomes
						// visible only now, after it was positioned in displayProposals.
						proposalsTableViewer.setInput(currentProposals);
						proposalArea.setVisible(true);
						proposalsTableViewer.getTable().moveAbove(proposalArea);
						proposalsTableViewer.getTable().setVisible(true);
						proposalsTableViewer.getTable().update();
						// The table is kept one pixel smaller than the shell in each direction;
						// the paint listener below repeats this so a resized shell also resizes
						// the table and its first column.
						proposalsTableViewer.getTable().setSize(proposalArea.getSize().x - 1, proposalArea.getSize().y - 1);
						
						proposalsTableViewer.getTable().addPaintListener(new PaintListener() {
							public void paintControl(PaintEvent e) {
								if (!proposalsTableViewer.getTable().isDisposed()) {
									
									proposalsTableViewer.getTable().setSize(proposalArea.getSize().x - 1, proposalArea.getSize().y - 1);
									
									if (proposalsTableViewer.getTable().getColumnCount() > 0) {
										
									    TableColumn tc = proposalsTableViewer.getTable().getColumn(0);
									    
									    if( ( tc == null )||( tc.isDisposed() ) ){
									    	return;
									    }
									
									    tc.setWidth(proposalArea.getSize().x);
									}
								}
						
							}
						});
					}
					
				} else {
					// An empty proposal list closes the pop-up without touching the field text.
					disposeProposalList(false);
				}
				
				if ((cellEditorArea != null) && (cellEditorArea.getEditor() != null)) {
					
					// explicitly force the focus on the editor field when updating the item list
					if (cellEditorArea.getEditor() instanceof CellMultipleChoiceEditor) {
						// Only for multiple-choice editors, focus is forced back to the field
						// after the update so typing continues there.
						cellEditorArea.getEditor().getCurrentField().setFocus();
						cellEditorArea.getEditor().getCurrentField().forceFocus();
					}
				}
			}
		}
	}
	
	/**
	 * Reads the viewer and its cell editor area once; if the viewer or cell manager is missing,
	 * cellEditorArea stays null and displayProposals returns at once.
	 */
	public CodeCompletionAction(TDTView view) {
		super("Code Completion"); //$NON-NLS-1$
		
		this.view = view;
		
		this.setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CodeCompletionAction"); //$NON-NLS-1$
		this.setImageDescriptor(CommonPluginImages.createImageDescriptor(DataPlugin.getDefault(), "icons/obj16/exception_obj.gif")); //$NON-NLS-1$
		
		this.viewer = this.view.getViewer();
		if ((this.viewer != null) && (this.viewer.getCellManager() != null)) {
			this.cellEditorArea = this.viewer.getCellManager().getCellEditorArea();
		}
		
		javaCompletionRequestor = new CodeCompletionRequestor();
		asynchronousProposalUpdater = new NXTAsynchronousProposalsListUpdateRunnable();
		fieldModificationListener = new NXTFieldModificationListener();
		proposalsTableViewerListener = new NXTProposalsTableViewerListener();
		javaCompletionProposalsLabelProvider = new CodeCompletionProposalsLabelProvider();
		// The content provider is given the same requestor that collects proposals.
		javaCompletionProposalsContentProvider = new CodeCompletionProposalsContentProvider(javaCompletionRequestor);
		
		cellEditorCurrentFieldSelection = new Point(0, 0);
		
	}
	
	/**
	 * Read-only fields get no pop-up; in every other case displayProposals decides, returning
	 * early when there is no editor area or current field.
	 */
	public void run() {
		
        // Default behavior is to display the proposal list when activating the code completion action
		if ((viewer != null) && (viewer.getCellManager() != null) && (viewer.getCellManager().cellEditorIsOpened())) {
			Control currentField = cellEditorArea.getEditor().getCurrentField();
			if (currentField != null) {
				if ((currentField.getStyle() & SWT.READ_ONLY) != 0) {
					// don't display proposals for read only widgets
					return;
				}
			}
	    }
		displayProposals();
	}
	
	/**
	 * Closes the pop-up, applying a proposal to the field only when the flag is true. Nothing
	 * happens unless both the shell and the table are alive, so a second call after closing does
	 * nothing. Disposing the table fires its Dispose listener, which restores the editor's field
	 * listeners before focus is given back to the field.
	 */
	protected void disposeProposalList(boolean updateEditorField) {
		
		if ((proposalArea != null) && (proposalsTableViewer != null) && (proposalsTableViewer.getTable() != null)) {
			if (( !proposalArea.isDisposed() ) && ( !proposalsTableViewer.getTable().isDisposed() )) {
				StructuredSelection selection = (StructuredSelection) proposalsTableViewer.getSelection();
				CodeCompletionProposal proposal;
				
				if ((selection == null) || (selection.isEmpty())) {
					// The default choice is to apply the first proposal, if none has been selected
					proposal = (CodeCompletionProposal)proposalsTableViewer.getElementAt(0);
				} else {
					proposal = (CodeCompletionProposal)selection.getFirstElement();
				}
				    				
				// With no selection and no first element, the proposal is null and the list closes
				// with the field left unchanged.
				if ((selection != null) && (proposal != null)) {
					if (updateEditorField) {
						updateCurrentCellEditorFieldWithProposal(proposal);
					}
				}
				proposalsTableViewer.getTable().dispose();
				proposalArea.dispose();
				setFocusOnEditorCurrentField();
			}
		}
	}
	
	/**
	 * Replaces the whole text of a Combo or Text field and places the caret right after the
	 * inserted proposal; other field types, a closed editor or a disposed area leave the field
	 * unchanged.
	 */
	protected void updateCurrentCellEditorFieldWithProposal(CodeCompletionProposal proposal) {
		
		if ((cellEditorArea != null) && (!cellEditorArea.isDisposed())) {
			if ((cellEditorArea.getEditor() != null) && (viewer.cellEditorIsOpened())) {
				
				Control currentField = cellEditorArea.getEditor().getCurrentField();
				
				if (currentField != null) {

					if (currentField instanceof Combo) {
						
						Combo combo = (Combo) currentField;

						// When inserting a proposal in a Combo we also need to take care of the rest of the tree node value

						CodeCompletionReplaceData data = getProposalCompletionTextAccordingToContext(combo.getText(), cellEditorCurrentFieldSelection, proposal);
						
						combo.setText(data.getText());
						combo.setSelection(new Point(data.getPos(), data.getPos()));
						
					}
					
					if (currentField instanceof Text) {

						Text text = (Text) currentField;
						
						// When inserting a proposal in a Text we also need to take care of the rest of the tree node value

						CodeCompletionReplaceData data = getProposalCompletionTextAccordingToContext(text.getText(), cellEditorCurrentFieldSelection, proposal);
						
						text.setText(data.getText());
						text.setSelection(new Point(data.getPos(), data.getPos()));
					}
						
				}
			}
		}
		
		return;
	}
	
	/**
	 * Builds the new field text as prefix, proposal and trailing text. Applying the proposal to
	 * the completion document inserts its replacement string at the replacement offset, and both
	 * pieces are then read back from that document. Example: if the document holds the marker
	 * followed by "abc." with the offset right after it, the replacement is "length()", and the
	 * field is "abc.xyz" with the caret at 4, the result is "abc.length()xyz" with the caret at
	 * 12.
	 */
	protected CodeCompletionReplaceData getProposalCompletionTextAccordingToContext(String fieldText, Point fieldSelection, CodeCompletionProposal proposal) {
		
		StringBuffer text;
		String tdtTypeSubstring;
		String proposalValue;
		String tdtValueSubstring;
		// The document is changed in place by applying the proposal, so it reflects only the
		// latest applied proposal.
		Document doc = (Document) javaCompletionContainer.getDocument();
		
		// apply proposal in the completion namespace

		proposal.apply(doc);
		
		String result = VOID;
		
		try {
			// An exception from reading the document is swallowed and the empty default is kept.
			result = doc.get();
		} catch (Throwable e) {
			// skip the exception
		}
		
		//returned substring of type name can be used to insert data into combos and texts 
		int startPos = result.indexOf(DATACOMPLETION_TMP_VAR) + DATACOMPLETION_TMP_VAR.length();
		int endPos = proposal.getReplacementOffset();
		
		tdtTypeSubstring = result.substring(startPos, endPos);
		// The proposal text is read back from the document at the offset it was applied, rather
		// than taken from the proposal.
		proposalValue = result.substring(endPos, endPos + proposal.getReplacementString().length());
		
		tdtValueSubstring = fieldText;
		// Everything after the field selection is kept as the trailing part of the value; the
		// larger selection bound is used, so a selected range is replaced rather than kept.
		// Example: text "abc.de|fg" with caret at 6 keeps "fg". The bounds refer to the untrimmed
		// text and are applied to the untrimmed text.
		tdtValueSubstring = tdtValueSubstring.substring(fieldSelection.y > fieldSelection.x ? fieldSelection.y : fieldSelection.x);
		
		text = new StringBuffer();
		text.append(tdtTypeSubstring).append(proposalValue).append(tdtValueSubstring);
		
		// The caret goes right after the inserted proposal
		StringBuffer insertedText = new StringBuffer();
		insertedText.append(tdtTypeSubstring).append(proposalValue);
		
		// The caret position is the length of prefix plus proposal, which puts it between the
		// proposal and the kept trailing text.
		return new CodeCompletionReplaceData(text.toString(), insertedText.toString().length());
		
	}
	
	/**
	 * Runs on every display of the pop-up; it does nothing unless the viewer and its table tree
	 * exist and neither is disposed.
	 */
	private void initListeners() {
		
		if ((view.getViewer() != null) && (view.getViewer().getTableTree() != null) && (!view.getViewer().isDisposed())
				&& (!view.getViewer().getTableTree().isDisposed())) {
			
			// When the editor gain focus, force the disposal of the currently opened list
			cellEditorArea.addFocusListener(new FocusListener() {
	
				public void focusGained(FocusEvent e) {
					// Focus returning to the editor area closes the list without applying it.
					disposeProposalList(false);
				}
	
				public void focusLost(FocusEvent e) {
					
				}
				
			});
			
			// When the mouse is used on the table, hide the currently opened list
			view.getViewer().getTableTree().addMouseListener(new MouseListener() {
				
				public void mouseUp(MouseEvent e) {
					
				}
				
				public void mouseDoubleClick(MouseEvent e) {
					
				}
				
				public void mouseDown(MouseEvent e) {
					// Pressing the mouse anywhere on the data table closes the list without
					// applying it.
					disposeProposalList(false);
				}
			});
			
			// Replace the existing listeners by custom ones 
			replaceCellEditorListeners(cellEditorArea.getEditor());
			
			// Add the listeners on another elements
			cellEditorArea.getEditor().getControl().addListener(SWT.Dispose, fieldModificationListener);
			viewer.getTableTree().getTable().addListener(SWT.Paint, fieldModificationListener);
	
		}
		
	}
	
	/**
	 * Disables the editor's own field listeners and adds the shared listener for Modify, KeyDown,
	 * Traverse and MouseUp; restoreCellEditorListeners removes the same event types, so both
	 * arrays must stay in step.
	 */
	private void replaceCellEditorListeners(AbstractCellEditor cellEditor) {
		
		if (cellEditor != null) {
			
			cellEditor.disableFieldListeners();
			cellEditor.addListenerToCurrentField(new int[] {SWT.Modify, SWT.KeyDown, SWT.Traverse, SWT.MouseUp}, fieldModificationListener);
			
		}
		
	}
	
	/**
	 * Undoes replaceCellEditorListeners: removes the shared listener from the editor's fields for
	 * the same event types, then re-enables the editor's own listeners.
	 */
	private void restoreCellEditorListeners(AbstractCellEditor cellEditor) {
		
		if (cellEditor != null) {
			
			cellEditor.removeListenerFromChildrenFields(new int[] {SWT.Modify, SWT.KeyDown, SWT.Traverse, SWT.MouseUp}, fieldModificationListener);
			cellEditor.enableFieldListeners();
			
		}
		
	}
	
	/**
	 * Sends an event again to the proposals table's listeners when the table still exists and is
	 * not disposed.
	 */
	protected void notifyProposalTableViewerListeners(Event e) {
		
		if (proposalsTableViewer != null) {
			 Table table = proposalsTableViewer.getTable();
			 if ((table != null) && (!table.isDisposed())) {
				 
					 table.notifyListeners(e.type, e);
					 
			 }
		}
		
	}
	
	/**
	 * Sends an event again to the current field's listeners; used to hand arrow keys pressed in
	 * the list over to the field.
	 */
	protected void notifyEditorCurrentFieldListeners(Event e) {
		
		if (cellEditorArea == null) {
			return;
		}
		
		AbstractCellEditor cellEditor = cellEditorArea.getEditor();
		
		if ((cellEditor != null) && (cellEditor.getCurrentField() != null)) {
			if (!cellEditor.getCurrentField().isDisposed()) {
				
				cellEditor.getCurrentField().notifyListeners(e.type, e);
				
			}
		}
		
	}
	
	/**
	 * Converts a rectangle given in viewer coordinates to display coordinates and moves it down by
	 * its height, giving the point just under it. Returns (0,0) for a null rectangle, a missing or
	 * disposed viewer, or any failure during conversion.
	 */
	protected Point getProposalViewerDisplayRelativePosition(Rectangle rect) {
		
		if (rect != null) {
			
			if ((view != null) && (view.getViewer() != null) && !view.getViewer().isDisposed()) {
				
				try {
					Point loc = new Point(rect.x, rect.y);
					
					loc = view.getViewer().getControl().toDisplay(loc.x, loc.y);
					loc.y += rect.height;
					
					return loc;
				} catch (Throwable e) {
					// ignore the exception and return the default (0,0) location if the table widget is disposed
				}
			}
		}
		
		return new Point(0,0);
		
	}
	
	/**
	 * Focus goes through the editor's setFocus rather than the control directly; nothing happens
	 * when the area is missing or disposed.
	 */
	protected void setFocusOnEditorCurrentField() {
		
		if ((cellEditorArea == null) || (cellEditorArea.isDisposed())) {
			return;
		}
		
		AbstractCellEditor cellEditor = cellEditorArea.getEditor();
		
		if (cellEditor != null) {
			if (cellEditor.getCurrentField() != null) {
				cellEditor.setFocus(cellEditor.getCurrentField());
			}
		}
		
	}
	
	/**
	 * Puts keyboard focus in the table and, when proposals exist, keeps the current selection or
	 * else selects the first proposal, so Enter and the wrap logic always have an item to work
	 * with.
	 */
	protected void setFocusOnProposals() {
		
		proposalsTableViewer.getTable().setFocus();
		
		// Only select a proposal when there is at least one
		if ((proposalsTableViewer != null) && (!javaCompletionRequestor.getCompletionProposalList().isEmpty())) {
			
			// If an item has been previously selected, this item will be selected again
			ISelection elementSelection = proposalsTableViewer.getSelection();
			if ((elementSelection != null) && (!elementSelection.isEmpty())) {
				proposalsTableViewer.setSelection(elementSelection);
			} else {
				Object firstSelectableItem = javaCompletionRequestor.getCompletionProposalList().get(0);
				proposalsTableViewer.setSelection(new StructuredSelection(firstSelectableItem));
			}
		}
	}
	
	/**
	 * Deferred instead of computed in place, so edits are already applied to the field when the
	 * proposals are computed; several calls in a row queue the same runnable several times.
	 */
	protected void updateProposals() {
		
		if (asynchronousProposalUpdater != null) {
			Display.getDefault().asyncExec(asynchronousProposalUpdater);
		}
		
	}
	
	/**
	 * Opens the pop-up: hooks listeners, creates the shell and table if none is alive, queues the
	 * proposal update and places the shell under the edited field. The shell stays hidden until
	 * the queued update finds proposals.
	 */
	protected void displayProposals() {
		
		if ((cellEditorArea == null) || (cellEditorArea.isDisposed())) {
			return;
		}
		
		AbstractCellEditor cellEditor = cellEditorArea.getEditor();
		
		if ((cellEditor == null) || (cellEditor.getCurrentField() == null)) {
			return;
		}
		
		// Set listeners on views components that can trigger a proposal list disposal action
		initListeners();

		if ((proposalArea == null) || (proposalArea.isDisposed())) {
			
			// A child of the table's shell that stays on top and can be resized by the user.
			proposalArea = new Shell(view.getViewer().getTableTree().getShell(), SWT.ON_TOP | SWT.RESIZE);
			
			GridLayout gridLayout = new GridLayout();
			GridData gridLayoutData = new GridData(GridData.FILL_BOTH);
			gridLayoutData.widthHint = WIDTH;
			gridLayoutData.heightHint = HEIGHT;
			// Zero margins and spacing let the table fill the shell, matching the size kept by the
			// runnable's paint listener.
			gridLayout.marginHeight = 0;
			gridLayout.marginWidth = 0;
			gridLayout.horizontalSpacing = 0;
			gridLayout.verticalSpacing = 0;

			proposalArea.setLayout(gridLayout);
			proposalArea.setLayoutData(gridLayoutData);
			proposalArea.setSize(WIDTH, HEIGHT);

			proposalsTableViewer = new CodeCompletionProposalsTableViewer(proposalArea, SWT.RESIZE);
			proposalsTableViewer.getTable().setFont(view.getViewer().getEditorFont());
			proposalsTableViewer.setContentProvider(javaCompletionProposalsContentProvider);
			proposalsTableViewer.setLabelProvider(javaCompletionProposalsLabelProvider);

			// Set listeners on the proposals table viewer
			proposalsTableViewer.getTable().addListener(SWT.KeyDown, proposalsTableViewerListener);
			proposalsTableViewer.getTable().addListener(SWT.Traverse, proposalsTableViewerListener);
			proposalsTableViewer.getTable().addListener(SWT.Dispose, proposalsTableViewerListener);
			proposalsTableViewer.getTable().addListener(SWT.MouseDoubleClick, proposalsTableViewerListener);
			
			// Place a listener on the completion proposal area
			proposalArea.addListener(SWT.Traverse, proposalsTableViewerListener);
			proposalArea.addListener(SWT.KeyDown, proposalsTableViewerListener);
			proposalArea.addListener(SWT.Dispose, proposalsTableViewerListener);

			cellEditor.disableFieldListeners();
		}

		// Update the proposal list (populate it)
		updateProposals();
		
		Rectangle newLocation = view.getViewer().getCurrentlySelectedCellBounds();
		Rectangle rect = view.getViewer().getCellManager().getCellEditorArea().getEditor().getCurrentField().getBounds();
		newLocation.x += rect.x;
		newLocation.y = newLocation.y - newLocation.height + rect.height;
		// Same placement rule as the Paint case: the list starts at the bottom edge of the edited
		// field.
		setLocation(getProposalViewerDisplayRelativePosition(newLocation));
		
	}
	
    public void setLocation(Point point) {
        setLocation(point.x, point.y);
    }
    
    /**
     * Keeps the pop-up on the display by moving it left or up by the amount it overflows the
     * display bounds. Example: display width 1920, pop-up width 300, x 1800 gives an overflow of
     * 180 and x 1620. Does nothing when no pop-up is alive.
     */
    public void setLocation(int x, int y) {
    	
    	if ((proposalArea == null) || (proposalArea.isDisposed())) {
    		return;
    	}
    	
        Display display = Display.getDefault();
        Rectangle displayBounds = display.getBounds();
        int width = proposalArea.getBounds().width;
        int height = proposalArea.getBounds().height;
        
        if ((x + width) > displayBounds.width) {
            // Move the proposals above and/or to the left if they don't fit otherwise
            
            int deltaX = ((x + width) - displayBounds.width);
            
            // When the overflow is larger than the display itself, x is first set to 0 and then
            // reduced by the overflow.
            if (deltaX > displayBounds.width) {
                // Reset case
                x = 0;
            }
            
            x -= deltaX;
        }
        
        if ((y + height) > displayBounds.height) {
            // Move the proposals above and/or to the left if they don't fit otherwise
            
            int deltaY = ((y + height) - displayBounds.height);
            
            if (deltaY > displayBounds.height) {
                // Reset case
                y = 0;
            }
            
            y -= deltaY;
        }

        proposalArea.setLocation(x, y);
    }
	
	/**
	 * Only Combo and Text fields can have proposals, since those are the only types whose text and
	 * selection are read and written here.
	 */
	private boolean fieldIsValidForProposal(Control currentField) {
		
		if (currentField instanceof Combo) {
			return true;
		}
		
		if (currentField instanceof Text) {
			return true;
		}
		
		return false;
		
	}
	
	/**
	 * Returns the field text up to the start of the selection, or up to the caret when nothing is
	 * selected. Example: "foo.ba" with the caret at 4 gives "foo."; with "ba" selected the result
	 * is also "foo.". Other field types give the empty default.
	 */
	private String getUserTextFromCurrentFieldSelection(Control currentField, String text) {
		
		if (currentField instanceof Combo) {
			
			Combo combo = (Combo) currentField;
			
			Point selectionBounds = combo.getSelection();
			
			if (selectionBounds.x != selectionBounds.y) {
				return text.substring(0, selectionBounds.x);
			} else {
				return text.substring(0, selectionBounds.y);
			}
		}
		
		if (currentField instanceof Text) {
			
			Text textField = (Text) currentField;
			
			Point selectionBounds = textField.getSelection();
			
			if (selectionBounds.x != selectionBounds.y) {
				return text.substring(0, selectionBounds.x);
			} else {
				return text.substring(0, selectionBounds.y);
			}
			
		}
		
		return VOID;
		
	}
	
	/**
	 * Accepts the same nine node types that getParentTreeNodeFromTreeNodeItem maps to a parent, so
	 * a node accepted here also gets a non-null result from that mapping unless its parent is
	 * null.
	 */
	public static boolean isCodeCompletionValid(Object nodeItem) {
		
		if (nodeItem instanceof TreeNodeInputDataItem) {
			return true;
		}
		
		if (nodeItem instanceof TreeNodeOutputDataItem) {
			return true;
		}
		
		if (nodeItem instanceof TreeNodeInOutDataItem) {
			return true;
		}
		
		if (nodeItem instanceof TreeNodeExpectedExceptionDataItem) {
			return true;
		}
		
		if (nodeItem instanceof TreeNodeGeneratedExceptionDataItem) {
			return true;
		}
		
		if (nodeItem instanceof TreeNodeTDCItem) {
			return true;
		}
		
		if (nodeItem instanceof TreeNodeTimerDataItem) {
			return true;
		}
		
		if (nodeItem instanceof TreeNodeTypeItem) {
			return true;
		}
		
		if (nodeItem instanceof TDTComplexObjectNode) {
			return true;
		}
		
		return false;
		
	}
	
	/**
	 * Maps a data item to its parent node, the first matching type winning; a complex object node
	 * maps to itself and any other object gives null.
	 */
	private Object getParentTreeNodeFromTreeNodeItem(Object nodeItem) {
		
		Object obj = null;
		
		if ((obj == null) && (nodeItem instanceof TreeNodeInputDataItem)) {
			obj = ((TreeNodeInputDataItem)nodeItem).getParent();
		} else {
			if ((obj == null) && (nodeItem instanceof TreeNodeOutputDataItem)) {
				obj = ((TreeNodeOutputDataItem)nodeItem).getParent();
			} else {
				if ((obj == null) && (nodeItem instanceof TreeNodeInOutDataItem)) {
					obj = ((TreeNodeInOutDataItem)nodeItem).getParent();
				} else {
					if ((obj == null) && (nodeItem instanceof TreeNodeExpectedExceptionDataItem)) {
						obj = ((TreeNodeExpectedExceptionDataItem)nodeItem).getParent();
					} else {
						if ((obj == null) && (nodeItem instanceof TreeNodeGeneratedExceptionDataItem)) {
							obj = ((TreeNodeGeneratedExceptionDataItem)nodeItem).getParent();
						} else {
							if ((obj == null) && (nodeItem instanceof TreeNodeTDCItem)) {
								obj = ((TreeNodeTDCItem)nodeItem).getParent();
							} else {
								if ((obj == null) && (nodeItem instanceof TreeNodeTimerDataItem)) {
									obj = ((TreeNodeTimerDataItem)nodeItem).getParent();
								} else {
									if ((obj == null) && (nodeItem instanceof TreeNodeTypeItem)) {
										obj = ((TreeNodeTypeItem)nodeItem).getParent();
									} else {
										if ((obj == null) && (nodeItem instanceof TDTComplexObjectNode)) {
											obj = nodeItem;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		return obj;
		
	}
	
	/**
	 * Fetches the valued element for the node types that carry one, the first matching type
	 * winning; any other object gives null, which stops proposal computation.
	 */
	private NXTValuedElement getValuedElementFromTreeNodeItem(Object nodeItem) {
		
		NXTValuedElement astNode = null;
		
		if ((astNode == null) && (nodeItem instanceof TDTInitializationPointNode)) {
			
			astNode = ((TDTInitializationPointNode)nodeItem).getNXTValuedElement();
			
		} else {
			if ((astNode == null) && (nodeItem instanceof TDTVerificationPointNode)) {
				
				astNode = ((TDTVerificationPointNode)nodeItem).getNXTValuedElement();
				
			} else {
				if ((astNode == null) && (nodeItem instanceof TDTExpressionNode)) {
					
					astNode = ((TDTExpressionNode)nodeItem).getNXTValuedElement();
					
				} else {
					if ((astNode == null) && (nodeItem instanceof TDTTimerVerificationPointNode)) {
						
						astNode = ((TDTTimerVerificationPointNode)nodeItem).getNXTValuedElement();
						
					} else {
						if ((astNode == null) && (nodeItem instanceof TDTTestInvocationNode)) {
							
							astNode = ((TDTTestInvocationNode)nodeItem).getNXTValuedElement();
							
						} else {
							if ((astNode == null) && (nodeItem instanceof TDTExpectedExceptionNode)) {
								
								astNode = ((TDTExpectedExceptionNode)nodeItem).getNXTValuedElement();
								
							} else {
								if ((astNode == null) && (nodeItem instanceof TDTArgumentNode)) {
									
									astNode = ((TDTArgumentNode)nodeItem).getNXTValuedElement();
									
								} else {
									if ((astNode == null) && (nodeItem instanceof SDTStubExceptionNode)) {
										
										astNode = ((SDTStubExceptionNode)nodeItem).getNXTValuedElement();
										
									} else {
										if ((astNode == null) && (nodeItem instanceof SDTStubParameterNode)) {
											
											astNode = ((SDTStubParameterNode)nodeItem).getNXTValuedElement();
											
										} else {
											if ((astNode == null) && (nodeItem instanceof TDTComplexObjectNode)) {
												
												astNode = ((TDTComplexObjectNode)nodeItem).getNXTValuedElement();
												
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		return astNode;
		
	}
	
	/**
	 * Returns the Text or Combo selection, or (0,0) for any other control.
	 */
	private Point getFieldSelection(Control currentField) {
		
		Point selection = new Point(0, 0);
		
		if (currentField instanceof Text) {
			
		    selection = ((Text)currentField).getSelection();
		    
		} else if (currentField instanceof Combo) {
			
			selection = ((Combo)currentField).getSelection();
			
		}
		
		return selection;
		
	}
	
	/**
	 * Computes proposals for the open editor. It checks that an editor and a Text or Combo field
	 * exist, records the field selection, rejects disabled items, maps the item to a top-level
	 * node and its valued element, then asks DataCompletion for proposals on the text before the
	 * caret. The container pairs those proposals with the document that applying a proposal will
	 * edit.
	 */
	protected CodeCompletionProposalContainer getNXTJavaCompletionProposalContainer() {
		
		if (!view.getViewer().getCellManager().cellEditorIsOpened()) {
			return null;
		}
		
		if ((cellEditorArea == null) || cellEditorArea.isDisposed()) {
			return null;
		}
		
		Control currentField = cellEditorArea.getEditor().getCurrentField();
		
		if (cellEditorArea.getEditor() == null) {
			return null;
		}
		
		if (view.getEditor() == null) {
			return null;
		}
		
		if (!fieldIsValidForProposal(currentField)) {
			return null;
		}
		
		// Recorded before any check that can still return null, so the stored selection follows
		// the field even when no proposals result.
		cellEditorCurrentFieldSelection = getFieldSelection(currentField);

		Object item = view.getCurrentModelItem();
		
		if (item == null) {
			return null;
		}
		
		// No proposals for disabled items
		if (item instanceof AbstractTreeNodeItem) {
			if (((AbstractTreeNodeItem)item).getNewStyle().getKind() == ICellStyle.Kind.TDT_DISABLED) {
				return null;
			}
		} else {
			if (item instanceof AbstractTreeNode) {
				try {
					// Nodes are styled per column, so the editor area's column is passed; a
					// failure to read the style counts as disabled.
					if (((AbstractTreeNode)item).getNewStyle(cellEditorArea.getColumn()).getKind() == ICellStyle.Kind.TDT_DISABLED) {
						return null;
					}
				} catch (CoreException e) {
					return null;
				}
			}
		}
		
		// RETURN NULL IF ITEM IS NOT A TOPLEVEL NODE
		Object topLevelNode = getParentTreeNodeFromTreeNodeItem(item);
		
		if (topLevelNode == null) {
			return null;
		}
		
		//RETURN NULL IF NO ASTNODE IS FOUND IN TOPLEVELNODE 
		NXTValuedElement astNode = getValuedElementFromTreeNodeItem(topLevelNode);

		if (astNode == null) {
			return null;
		}
		
		// Cleared first so proposals from an earlier computation do not mix with the new ones.
		javaCompletionRequestor.clearCompletionProposalList();
		
		//if a substring of text in the editor is selected create a string having from the beginning of the original string until 
		// the first character of the selected substring
		String editorFieldContentBeforeDotCharacter = getUserTextFromCurrentFieldSelection(currentField, cellEditorArea.getEditor().getCurrentCellEditorFieldText());
		
		DataCompletion dataCompletion = DataCompletion.getInstance();
		
		try {
			dataCompletion.completeData(astNode, editorFieldContentBeforeDotCharacter, astNode.getType(), javaCompletionRequestor);
		} catch (CoreException e) {
			// A failing completion is logged and a container is still returned, holding whatever
			// proposals the requestor collected.
			Log.error(NXTUiPlugin.getDefault(), -1, "Unexpected exception", e); //$NON-NLS-1$
		}
		
		return new CodeCompletionProposalContainer(javaCompletionRequestor.getCompletionProposalList(), dataCompletion.getTestBehaviorCompilationUnit());
		
	}

}
