/*
 * Adapts one column cell of a tree node to an EMF model object, linking the model value to the
 * table's cell editors, styles and change events. The cell's index among its parent's column items
 * decides its item kind (action, type, input or output) and which notifications it reacts to.
 * getNewEditor builds an editor from the stored editor kind, then initializes it, attaches
 * listeners and adds code-completion decorations in that order. notifyChanged keeps the editor
 * kind in step with model SET events and forwards a change event to the parent's listeners. The
 * parent link is shared state: without it the index is -1 and root lookup fails.
 */
package com.ibm.rational.test.ct.ui.dataeditor.core;

import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellExpressionEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellMultipleChoiceEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellPrimitiveEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellRangeBasicEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellRangeWithStepEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellSetEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellStringEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellTimeConstraintEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellValueManagerEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.fields.FieldDecorator;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellEditorField;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.CellStyle;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil.EditorKind;
import com.ibm.rational.test.ct.ui.dataeditor.datapool.DatapoolUtil;
import com.ibm.rational.test.ct.ui.dataeditor.events.TDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.CodeCompletionAction;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTComplexObjectNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTComplexObjectNode;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Extends AdapterImpl so instances can be attached to EMF model objects and receive notifyChanged
 * calls; the interface methods not written here (value access, editor listeners, model cleanup and
 * others) are left to concrete subclasses.
 */
public abstract class AbstractTreeNodeItem extends AdapterImpl implements
		ITreeNodeItem {

	/**
	 * Completion image.
	 */
	static final Image completionImage = 
		CommonPluginImages.createImage(DataPlugin.getDefault(), 
				"icons/obj16/completion.gif");

	

	// ---------------------------------------------------------------------
	// ATTRIBUTES
	//
	/**
	 * Corresponding node in which this item is shown.
	 */
	private ITreeNode parent;
	
	/**
	 * The editor kind (can be editable or not and how to edit or not).
	 */
	private byte editorKind = EditorKind.NONE;
	
	/**
	 * If the type of the item is complex or not.
	 */
	private boolean complex = false;
	
	

	// ---------------------------------------------------------------------
	// ACCESSORS
	//	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#getRoot()
	 */
	public ITreeNodeRoot getRoot() throws CoreException {
		// Delegates to the parent node, so calling this with no parent, before setParent or after
		// dispose, throws NullPointerException.
		return parent.getRoot();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#getParent()
	 */
	public ITreeNode getParent() {
		return parent;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#setParent(com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode)
	 */
	public void setParent(ITreeNode parent) {
		this.parent = parent;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#getIndex()
	 */
	public int getIndex() {
		// The index is the item's position in the parent's column items, or -1 when unattached;
		// getKind and notifyChanged both depend on it.
		return (parent != null)?parent.getColumnItemIndex(this):-1;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#isComplex()
	 */
	public boolean isComplex() {
		return complex;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#setComplex(boolean)
	 */
	public void setComplex(boolean complex) {
		this.complex = complex;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#getKind()
	 */
	public byte getKind() throws CoreException {
		// Maps the index with TDT rules whatever the table kind: 0 is ACTION, 1 is TYPE, then even
		// is INPUT and odd is OUTPUT, so index 4 gives INPUT and 5 gives OUTPUT. With no parent,
		// -1 % 2 is -1 in Java and matches neither case, so the lookup goes to Log.throwException.
		return CoreUtil.getTDTKind(getIndex());
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#getEditorKind()
	 */
	public byte getEditorKind() {
		return editorKind;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#setEditorKind(byte)
	 */
	public void setEditorKind(byte editorKind) {
		this.editorKind = editorKind;
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#isEditable()
	 */
	public boolean isEditable() {
		// False at this level, which makes getNewEditor return null and getNewStyle return the
		// locked style unless a subclass overrides it.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#isNegated()
	 */
	public boolean isNegated() {
		NXTValue value = getNXTValue();
		// Items under TDT or SDT complex object nodes are reported as not negated even when their
		// value carries the flag.
		if ((value == null) || 
			(getParent() instanceof TDTComplexObjectNode) ||
			(getParent() instanceof SDTComplexObjectNode) ){ 
			return false;
		}
		return value.isNegated(); 
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#setNegated(boolean)
	 */
	public void setNegated(boolean negation) {
		NXTValue value = getNXTValue();
		// With no value the negation request is silently dropped.
		if (value != null)
			value.setNegated(negation);
	}
	
	
	// ---------------------------------------------------------------------
	// EDITORS
	//
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#getNewEditor(org.eclipse.swt.widgets.Composite)
	 */
	public AbstractCellEditor getNewEditor(Composite tree) throws CoreException 
	{

		AbstractCellEditor editor = null;
		// Non-editable items get no editor, whatever the editor kind.
		if (! isEditable()) 
			return editor;
		
		// NONE and any value not listed leave the editor null, so null is returned without any
		// setup.
		switch (getEditorKind())
		{
			case EditorKind.NONE:
				editor = null;
				break;
						
			case EditorKind.SIMPLE:
				// The match is exact, so only a parent type of "boolean" gets the choice editor;
				// "Boolean" or any other type gets the free text editor.
				if (parent.getType().equals("boolean"))
					editor = new CellMultipleChoiceEditor(
							tree, 
							parent, 
							getIndex());
				else
					editor = new CellStringEditor(
							tree,
							parent,
							getIndex());
				setupEditor(editor);
				break;

			case EditorKind.SET:
				editor = new CellSetEditor(
						tree,
						parent,
						getIndex());
				setupEditor(editor);
				break;

			case EditorKind.TIMER:
				editor = new CellTimeConstraintEditor(
						tree,
						parent,
						getIndex());
				setupEditor(editor);
				break;

			case EditorKind.RANGE_GENERATE:
				editor = new CellRangeWithStepEditor(
						tree,
						parent,
						getIndex());
				setupEditor(editor);
				break;

			case EditorKind.RANGE_CHECK:
				editor = new CellRangeBasicEditor(
						tree,
						parent,
						getIndex());
				setupEditor(editor);
				break;

			case EditorKind.VALUE_CLASS:
				editor = new CellValueManagerEditor(
						tree,
						parent,
						getIndex());
				setupEditor(editor);
				break;

		}

		return editor;
	}
	
	/**
	 * Order matters: the editor receives its current value first, then listeners are attached, and
	 * decoration reads the field map last; if initializeEditor throws, the later two steps never
	 * run.
	 */
	private void setupEditor(AbstractCellEditor editor) throws CoreException {
		initializeEditor(editor);
		setEditorListener(editor);
		editorDecoration(editor);
	}
	
	/**
	 * Decorates nothing unless the editor exists and code completion is valid for this item.
	 */
	private void editorDecoration(AbstractCellEditor editor) {
		/*
		 * Decorate each field with a code completion icon.
		 */
		if (editor != null && CodeCompletionAction.isCodeCompletionValid(this)) {
			Map fields = editor.getChildrenFieldMap();
			Iterator iter;
			int i;

			if (! fields.isEmpty()) {
				iter = fields.entrySet().iterator();
				// i counts every map entry, skipped ones included, so it is the entry's position
				// in the map's iteration order, which computeFieldDecoratorHelpText reads as the
				// field's role.
				i = 0;
				while(iter.hasNext()) {
					Map.Entry entry = (Map.Entry)iter.next();
					Control field;
					Object ceField = entry.getValue();
					// Entries that are null or not a CellEditorField are skipped but still counted
					// by i.
					if (ceField != null && ceField instanceof CellEditorField) {
						field = ((CellEditorField)ceField).getField();
						/*
						 * Don't decorate the auto-completion menu.
						 */
						if ((field.getStyle() & SWT.POP_UP) == 0)
							computeFieldDecoratorHelpText(editor, field, i);
					}
					i++;
				}
			}
		}		
	}
	
	/**
	 * Builds the tooltip from the localized prefix plus an editor-specific suffix; the first
	 * matching instanceof branch wins. For a CellRangeBasicEditor at i = 1 the text is the prefix,
	 * a space, then "for Range upper bound field". Editors without a suffix branch get only the
	 * prefix and the space.
	 */
	private void computeFieldDecoratorHelpText(AbstractCellEditor editor, Control field, int i) {
		// Retrieve help from resources files.
		String result = DataPlugin.getString("CELL_CODE_COMPLETION_TOOLTIP") + ' '; // NON-NLS-1
		
		if (editor instanceof CellRangeBasicEditor) {
			String s = result + "for Range "; // NON-NLS-1
			if (i == 0)
				s += "lower bound"; // NON-NLS-1
			if (i == 1)
				s += "upper bound"; // NON-NLS-1
			
			result = s + " field";
		}
		else if (editor instanceof CellRangeWithStepEditor) {
			String s = result + "for Range "; // NON-NLS-1
			if (i == 0)
				s += "lower bound"; // NON-NLS-1
			if (i == 1)
				s += "upper bound"; // NON-NLS-1
			if (i == 2)
				s += " step";
			
			result = s + " field";
		}
		else if (editor instanceof CellMultipleChoiceEditor) {
			result += "for Multiple Choice text field"; // NON-NLS-1
		}
		else if (editor instanceof CellExpressionEditor) {
			result += "for Expression text field"; // NON-NLS-1
		}
		else if (editor instanceof CellStringEditor) {
			result += "for String text field"; // NON-NLS-1
		}
		else if (editor instanceof CellPrimitiveEditor) {
			/*
			 * No specific help text for this editor.
			 */
		}
		else if (editor instanceof CellSetEditor) {
			result += "for Set element field"; // NON-NLS-1
		}
		else if (editor instanceof CellTimeConstraintEditor) {
			result += "for Time Constraint value field"; // NON-NLS-1
		}
		else if (editor instanceof CellValueManagerEditor) {
			/*
			 * No specific help text for this editor.
			 */
		}
		
		// Each decorated field gets the shared completion image along with the computed text.
		editor.addFieldDecorator(new FieldDecorator(field, completionImage, result, false));	
	}

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#getNewStyle()
	 */
	public ICellStyle getNewStyle() 
	{
		ICellStyle style = null;
		
		if (isEditable())
		{
			// Editable cells get the normal style and read-only cells the locked one.
			style = (ICellStyle) new CellStyle(ICellStyle.Kind.TDT_NORMAL);
		}
		else
		{
			style = (ICellStyle) new CellStyle(ICellStyle.Kind.TDT_LOCKED);
		}
		
		return style;
	}
	
	
	// ---------------------------------------------------------------------
	// FUNCTIONS
	//
	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#initializeEditor(com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor)
	 */
	public void initializeEditor(AbstractCellEditor editor) throws CoreException {
		// Only the SIMPLE kind paired with a CellStringEditor is filled here, using getValue();
		// any other pairing is reported through Log.throwException, so a subclass supporting other
		// editor kinds needs to override this method.
		if (getEditorKind() == EditorKind.SIMPLE && 
			editor instanceof CellStringEditor) {
			((CellStringEditor)editor).setCurrentValue(getValue());
		}
		else {
			Log.throwException(
				DataPlugin.getDefault(), 
				"Item " + this + " cannot initialize the editor " +  
				editor + "." );
		}
	}
	
	
	// ---------------------------------------------------------------------
	// UTILS
	//
	/**
	 * Notify a change in an item on which we register as an adapter. 
	 * This method aims to be sub-class. 
	 * 
	 * @param event The content of the notification event.
	 */
	public void notifyChanged(Notification event) {
		// Changes to transient features are dropped before any handling.
		Object notifier = event.getFeature();
		//ignore all transient features
		if ((notifier instanceof org.eclipse.emf.ecore.EStructuralFeature)
			 && ((org.eclipse.emf.ecore.EStructuralFeature)notifier).isTransient()) {
            // ignore the notification from a transient setting
            return;
	  }

		switch(event.getEventType()) {
			/*
			 * When a value is set, we just change the editor kind
			 * according to the new value.
			 */
			case (Notification.SET) : 
				boolean update = true;
				Object o = event.getNotifier();
				// For NXTInOutData notifiers, a SET of feature ID 2 on an input column, or of
				// feature ID 3 on an output column, is not propagated; for example ID 2 at index 4
				// (INPUT) sets update to false, while any other feature or column still updates.
				if (o instanceof NXTInOutData) {
					int featureID = 0;
					// If the index kind lookup throws, as with index -1 when there is no parent,
					// the exception is swallowed and update stays true.
					try {
						featureID = event.getFeatureID(NXTInOutData.class);
						int itemIndex = getIndex();
						switch(featureID) {
							case 2:
								if (CoreUtil.isInput(itemIndex)) {
									update = false;
								}
								break;
							case 3:
								if (CoreUtil.isOutput(itemIndex)) {
									update = false;
								}
						}
					}
					catch (CoreException ce) {
						// Ignore this exception for the moment.
					}
					
				}
				if (update) {		
					// The parent's listeners hear about the change before the editor kind is
					// recomputed.
					this.getParent().notifyTDTListeners(
							new TDTEvent((byte) 4, this.getParent()));
					o = event.getNewValue();
					// A null new value is still passed to DatapoolUtil.getEditorKind; a value of
					// another type, or a CoreException, leaves the editor kind unchanged.
					if (o == null || o instanceof NXTValue)
						try {
							setEditorKind(DatapoolUtil.getEditorKind((NXTValue)o));
						} catch (CoreException e) {
							// Ignore
						}
				}
				break;

			case (Notification.REMOVING_ADAPTER) :
				// Do nothing
				break;

			// Every event type other than SET and REMOVING_ADAPTER is logged as unhandled rather
			// than thrown.
			default:
				Log.error(DataPlugin.getDefault(), 1204, "ATNI: The notification on " +
						this + " is " + event.getEventType() + 
						" and is not handled.");
		}
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem#dispose()
	 */
	public void dispose() {
		// Model listening is removed while the parent is still set; afterwards getIndex returns -1
		// and getRoot throws NullPointerException.
		removeModelListening();
		setParent(null);
	}
	

}
