package com.ibm.rational.test.ct.ui.dataeditor.datapool;

import com.ibm.rational.test.ct.core.builder.NXTMarker;
import com.ibm.rational.test.ct.core.facade.values.RangeCheckValue;
import com.ibm.rational.test.ct.core.facade.values.RangeGenerateValue;
import com.ibm.rational.test.ct.core.facade.values.SetValue;
import com.ibm.rational.test.ct.core.facade.values.SingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTDatapoolValue;
import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.CelleditorsCst;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellMultipleChoiceEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellRangeBasicEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellRangeWithStepEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellSetEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellStringEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.events.ICellEditorEvent;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.events.ICellEditorListener;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.CellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.CellStyle;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles.ICellStyle;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeRoot;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoCellModification;
import com.ibm.rational.test.ct.ui.dataeditor.values.DatapoolValue;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Tree item holding the input or output value of a data row.
 */
public class TreeNodeInOutDataItem extends AbstractTreeNodeItem {

	//////////////////////////////////} Data Members {///////////////////////////////////

	/** Datapool */
	private NXTInOutData data = null;

	//////////////////////////////////} Constructors {///////////////////////////////////

	/** Constructor
	 * @param _data NXTInOutData
	 * @param _complex boolean
	 */
	public TreeNodeInOutDataItem(NXTInOutData _data, boolean _complex) {
		// The item starts on editor kind SIMPLE, the plain value editor, until setParent reads the
		// model value.
		super();
		data = _data;
		setComplex(_complex);
		setEditorKind(CoreUtil.EditorKind.SIMPLE);
		// register the tree item to the EObject modifications.
		if (data != null) {
			// The item listens to model changes on data; removeModelListening must be called
			// before disposal to detach it again.
			data.eAdapters().add(this);
		}
	}

	///////////////////////////////{ Methods Of AbstractTreeNodeItem: Set/Get }///////////////////////////////

	/** Sets the parent of this item.
	 * The parent also determines the column for this item.
	 * @param _parent the parent
	 */
	public void setParent(ITreeNode _parent) {
		super.setParent(_parent);
		// The column index, and so whether the input or the output value is read, is only known
		// once a parent is set.
		if (_parent == null) {
			setEditorKind(CoreUtil.EditorKind.SIMPLE);
		} else if (data != null) {
			try {
				if (CoreUtil.isInput(getIndex())) {
					setEditorKind(DatapoolUtil.getEditorKind(data.getInputValue()));
				} else {
					setEditorKind(DatapoolUtil.getEditorKind(data.getOutputValue()));
				}
			} catch (CoreException ce) {
				Log.error(DataPlugin.getDefault(), 1224, "Cannot set an editor kind for the Input/Output Data Item: " + this, ce);
				setEditorKind(CoreUtil.EditorKind.SIMPLE);
			}
		} else {
			setEditorKind(CoreUtil.EditorKind.SIMPLE);
		}
	}

	/** Get the value of the TreeNode to display it in the table
	 * @return String
	 */
	public String getValue() {
		ITreeNode parent = getParent();
		try {
			if (parent == null || data == null) {
				return null;
			}
			if (CoreUtil.isInput(getIndex())) {
				//////// Input Value ////////
				// Value not set
				if (parent.hasChildren()) {
					return null;
				}
				// Complex Value
				if (isComplex()) {
					return ValuesFacade.getComplexValue(parent.getParent(), data.getInputValue(), parent.getName(), parent.getType());
				}
				// Simple Value
				return ValuesFacade.getValue(data.getInputValue());
			} else {
				//////// Output Value ////////
				// Value not set
				if (parent.hasChildren()) {
					return null;
				}
				// Complex Value
				if (isComplex()) {
					return ValuesFacade.getComplexValue(parent.getParent(), data.getOutputValue(), parent.getName(), parent.getType());
				}
				// Simple Value
				return ValuesFacade.getValue(data.getOutputValue());
			}
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), 1225, "Cannot get the Value from the Input/Output Data Item: " + this, ce);
			return null;
		}
	}

	/** Get the value of the NXT TreeNodeItem 
	 * @return NXTValue : containing the model value
	 */
	public NXTValue getNXTValue() {
		ITreeNode parent = getParent();
		try {
			if (parent == null || data == null) {
				return null;
			}
			if (CoreUtil.isInput(getIndex())) {
				return data.getInputValue();
			} else {
				return data.getOutputValue();
			}
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), 1226, "Cannot get the NXT Value from the Input/Output Data Item: " + this, ce);
			return null;
		}
	}

	/** Set the value of the NXT TreeNodeItem to any value that is a NXTValue 
	 * @param _value NXTValue
	 */
	public void setNXTValue(NXTValue _value) {
		ITreeNode parent = getParent();
		try {
			if (parent == null || data == null) {
				return;
			}
			if (CoreUtil.isInput(getIndex())) {
				// A value that this column and table kind do not accept is dropped silently; the
				// editor kind is updated only when the value is stored.
				if (isCompliantValue(_value)) {
					setEditorKind(DatapoolUtil.getEditorKind(_value));
					data.setInputValue(_value);
				} else {
					return;
				}
			} else {
				if (isCompliantValue(_value)) {
					setEditorKind(DatapoolUtil.getEditorKind(_value));
					data.setOutputValue(_value);
				} else {
					return;
				}
			}
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), 1227, "Cannot set the NXT Value from the Input/Output Data Item: " + this, ce);
			return;
		}
	}

	/** Set the value of a single TreeNode to any value 
	 * @param _value String
	 */
	public void setSingleValue(String _value) {
		ITreeNode parent = getParent();
		try {
			if (parent == null || data == null) {
				return;
			}
			// Type value has children - need to re-initialize it
			if (parent.hasChildren()) {
				ITreeNodeItem typeItem = parent.getColumnItem(1);
				if (typeItem != null && typeItem instanceof TreeNodeTypeItem) {
					((TreeNodeTypeItem)typeItem).reInitializeType();
				}
			}
			if (CoreUtil.isInput(getIndex())) {
				// A complex value is built from the parent's grandparent, name and type and is
				// always written, even for a null or empty string.
				if (isComplex()) {
					NXTSingleValue _nxtValue = SingleValue.createSingleValue(ValuesFacade.createComplexValue(parent.getParent(), data.getInputValue(), data, _value, parent.getName(), parent.getType()));
					_nxtValue.setComplex(true);
					data.setInputValue(_nxtValue);
				} else {
					NXTSingleValue _nxtValue = null;
					// For a simple value, null or an empty string clears the cell by storing null
					// rather than an empty single value.
					if (_value != null && _value.length() != 0) {
						_nxtValue = SingleValue.createSingleValue(_value);
						_nxtValue.setComplex(false);
					}
					data.setInputValue(_nxtValue);
				}
			} else {
				if (isComplex()) {
					NXTSingleValue _nxtValue = SingleValue.createSingleValue(ValuesFacade.createComplexValue(parent.getParent(), data.getOutputValue(), data, _value, parent.getName(), parent.getType()));
					_nxtValue.setComplex(true);
					data.setOutputValue(_nxtValue);
				} else {
					NXTSingleValue _nxtValue = null;
					if (_value != null && _value.length() != 0) {
						_nxtValue = SingleValue.createSingleValue(_value);
						_nxtValue.setComplex(false);
					}
					data.setOutputValue(_nxtValue);
				}
			}
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), 1228, "Cannot set the Single Value on the Input/Output Data Item: " + this, ce);
		}
	}

	/** Set the value of an i/o cell to NXTSetValue
	 * @param _values String[].
	 */
	public void setSetValue(String[] _values) {
		try {
			ITreeNode parent = getParent();
			if (parent == null || data == null) {
				return;
			}
			// Type value has children - need to re-initialize it
			if (parent.hasChildren()) {
				ITreeNodeItem typeItem = parent.getColumnItem(1);
				if (typeItem != null && typeItem instanceof TreeNodeTypeItem) {
					((TreeNodeTypeItem)typeItem).reInitializeType();
				}
			}
			setEditorKind(CoreUtil.EditorKind.SET);
			if (CoreUtil.isInput(getIndex())) {
				data.setInputValue(SetValue.createSetValue(_values));
			} else {
				data.setOutputValue(SetValue.createSetValue(_values));
			}
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), 1229, "Cannot set the Set Value on the Input/Output Data Item: " + this, ce);
		}
	}

	/** Set the value of an i/o cell to NXTRangeGenerateValue
	 * @param _min,_max,_step String.
	 */
	public void setRangeGenerateValue(String _min, String _max, String _step) {
		try {
			ITreeNode parent = getParent();
			if (parent == null || data == null) {
				return;
			}
			// Type value has children - need to re-initialize it
			if (parent.hasChildren()) {
				ITreeNodeItem typeItem = parent.getColumnItem(1);
				if (typeItem != null && typeItem instanceof TreeNodeTypeItem) {
					((TreeNodeTypeItem)typeItem).reInitializeType();
				}
			}
			setEditorKind(CoreUtil.EditorKind.RANGE_GENERATE);
			if (CoreUtil.isInput(getIndex())) {
				data.setInputValue(RangeGenerateValue.createRangeGenerateValue(_min, _max, _step));
			} else {
				data.setOutputValue(RangeGenerateValue.createRangeGenerateValue(_min, _max, _step));
			}
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), 1230, "Cannot set the Range Generate Value on the Input/Output Data Item: " + this, ce);
		}
	}

	/** Set the value of an i/o cell to NXTRangeCheckValue
	 * @param _min,_max String.
	 */
	public void setRangeCheckValue(String _min, String _max) {
		try {
			ITreeNode parent = getParent();
			if (parent == null || data == null) {
				return;
			}
			// Type value has children - need to re-initialize it
			if (parent.hasChildren()) {
				ITreeNodeItem typeItem = parent.getColumnItem(1);
				if (typeItem != null && typeItem instanceof TreeNodeTypeItem) {
					((TreeNodeTypeItem)typeItem).reInitializeType();
				}
			}
			setEditorKind(CoreUtil.EditorKind.RANGE_CHECK);
			if (CoreUtil.isInput(getIndex())) {
				data.setInputValue(RangeCheckValue.createRangeCheckValue(_min, _max));
			} else {
				data.setOutputValue(RangeCheckValue.createRangeCheckValue(_min, _max));
			}
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), 1231, "Cannot set the Range Check Value on the Input/Output Data Item: " + this, ce);
		}
	}

	/** Set the value of an i/o item to DatapoolValue
	 */
	public void setDatapoolValue(NXTDatapoolValue _value) {
		try {
			ITreeNode parent = getParent();
			if (parent == null || data == null) {
				return;
			}
			// Type value has children - need to re-initialize it
			if (parent.hasChildren()) {
				ITreeNodeItem typeItem = parent.getColumnItem(1);
				if (typeItem != null && typeItem instanceof TreeNodeTypeItem) {
					((TreeNodeTypeItem)typeItem).reInitializeType();
				}
			}
			setEditorKind(CoreUtil.EditorKind.NONE);
			if (CoreUtil.isInput(getIndex())) {
				data.setInputValue(_value);
			} else {
				data.setOutputValue(_value);
			}
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), -1, "Cannot set the Range Check Value on the Input/Output Data Item: " + this, ce);
		}
	}

	/** Returns whether or not the table Item is editable
	 * @return boolean
	 */
	public boolean isEditable() {
		if (data != null) {
			try {
				// In table kind 1 a cell holding a datapool link is read-only; in every other
				// case, including a failed read, the cell is editable.
				if (getRoot().getTableKind() == 1) {
					if (CoreUtil.isOutput(getIndex()) && data.getOutputValue() instanceof NXTDatapoolValue) {
						return false;
					} else if (CoreUtil.isInput(getIndex()) && data.getInputValue() instanceof NXTDatapoolValue) {
						return false;
					}
				}
				return true;
			} catch (CoreException ce) {
				Log.error(DataPlugin.getDefault(), -1, "Cannot determine if editable Input/Output Data Item: " + this, ce);
				return true;
			}
		}
		return true;
	}

	///////////////////////////////{ CellEditor Methods }///////////////////////////////

	/** Initialize the editor with the current value of the item
	 * @param _abstractEditor the editor to initialize
	 */
	public void initializeEditor(AbstractCellEditor _abstractEditor) throws CoreException {
		NXTValue _nxtValue = null;
		//EDITOR SWITCH
		if (data != null) {
			if (CoreUtil.isInput(getIndex())) {
				_nxtValue = data.getInputValue();
			} else {
				_nxtValue = data.getOutputValue();
			}
			// Each branch needs both the stored editor kind and the matching editor class; a
			// mismatch between them, for example kind SET with a string editor, falls through to
			// the throwing branch below.
			if (getEditorKind() == CoreUtil.EditorKind.SIMPLE && _abstractEditor instanceof CellStringEditor) {
				super.initializeEditor(_abstractEditor);
			} else if (getEditorKind() == CoreUtil.EditorKind.SET && _abstractEditor instanceof CellSetEditor) {
				// If the model value is not of the expected class, the editor keeps its own
				// defaults rather than failing.
				if (_nxtValue instanceof NXTSetValue) {
					((CellSetEditor)_abstractEditor)
						.setCurrentValues(SetValue.getValues((NXTSetValue)_nxtValue));
				}
			} else if (
				getEditorKind() == CoreUtil.EditorKind.RANGE_GENERATE
					&& _abstractEditor instanceof CellRangeWithStepEditor) {
				// RANGE GENERATE RANGE
				if (_nxtValue instanceof NXTRangeGenerateValue) {
					if (_nxtValue instanceof NXTRangeGenerateValue) {
						((CellRangeWithStepEditor)_abstractEditor)
							.setCurrentMin(
								RangeGenerateValue.getMinValue((NXTRangeGenerateValue)_nxtValue));
						((CellRangeWithStepEditor)_abstractEditor)
							.setCurrentMax(
								RangeGenerateValue.getMaxValue((NXTRangeGenerateValue)_nxtValue));
						((CellRangeWithStepEditor)_abstractEditor)
							.setCurrentStep(
								RangeGenerateValue.getStepValue((NXTRangeGenerateValue)_nxtValue));
					}
				}
			} else if (
				getEditorKind() == CoreUtil.EditorKind.RANGE_CHECK && _abstractEditor instanceof CellRangeBasicEditor) {
				// RANGE CHECK RANGE
				if (_nxtValue instanceof NXTRangeCheckValue) {
					if (_nxtValue instanceof NXTRangeCheckValue) {
						((CellRangeBasicEditor)_abstractEditor)
							.setCurrentMin(RangeCheckValue.getMinValue((NXTRangeCheckValue)_nxtValue));
						((CellRangeBasicEditor)_abstractEditor)
							.setCurrentMax(RangeCheckValue.getMaxValue((NXTRangeCheckValue)_nxtValue));
					}
				}
			} else if (
				getEditorKind() == CoreUtil.EditorKind.SIMPLE
					&& _abstractEditor instanceof CellMultipleChoiceEditor) {
				((CellMultipleChoiceEditor)_abstractEditor).setValues(new String[] { "true", "false" });
				((CellMultipleChoiceEditor)_abstractEditor).setCurrentValue(getValue());
			} else {
				Log.throwException(
					DataPlugin.getDefault(),
					"Intput/Output Data Item "
						+ this
						+ " cannot initialize the editor "
						+ _abstractEditor
						+ ".");
			}
		}
		// For standard Simple Text
		else {
			super.initializeEditor(_abstractEditor);
		}
	}

	/** Listener for single value edits */
	private final ICellEditorListener simpleListener = new ICellEditorListener() {
		public void handleCellEditorEvent(ICellEditorEvent _event) {
			List _dataList = null;
			Object _data = null;
			if (_event.getType() == CelleditorsCst.Events.CELL_STRING_EDITOR_UPDATE_EVT_TYPE_ID) {
				_dataList = _event.getDataList();
				if (_dataList != null) {
					// Only the first element of the data list is used; an event with an empty list
					// would throw from get(0).
					_data = _dataList.get(0);
					if (_data != null) {
						try {
							//Make UNDO 
							TDTView view = getRoot().getView();
							view.getUndoManager().addUndoAction(
								new UndoCellModification(
									view,
									getParent().getModelID(),
									getIndex(),
									getNXTValue()));
						} catch (CoreException e) {
							Log.error(
								DataPlugin.getDefault(),
								-1,
								"Cannot create an UndoAction for the Input/Output Data Item: " + this,
								e);
						}
						// This still runs when the undo action could not be created, so the edit
						// is applied without an undo entry.
						setSingleValue(_data.toString());
					}
				}
			}
		}
	};

	/** Listener for set value edits */
	private final ICellEditorListener setListener = new ICellEditorListener() {
		public void handleCellEditorEvent(ICellEditorEvent _event) {
			List _dataList = null;
			if (_event.getType() == CelleditorsCst.Events.CELL_SET_EDITOR_UPDATE_EVT_TYPE_ID) {
				_dataList = _event.getDataList();
				if (_dataList != null) {
					try {
						//Make undo
						TDTView view = getRoot().getView();
						view.getUndoManager().addUndoAction(
							new UndoCellModification(
								view,
								getParent().getModelID(),
								getIndex(),
								getNXTValue()));
					} catch (CoreException e) {
						Log.error(DataPlugin.getDefault(),
						-1,
								"Cannot create an UndoAction for the Input/Output Data Item: " + this,
								e);
					}
					// The cast assumes every element of the data list is a String; any other
					// element type fails with an ArrayStoreException.
					setSetValue((String[])_dataList.toArray(new String[_dataList.size()]));
				}
			}
		}
	};

	/** Listener for range generate edits (min, max, step) */
	private final ICellEditorListener rangeGenerateListener = new ICellEditorListener() {
		public void handleCellEditorEvent(ICellEditorEvent _event) {
			List _dataList = null;
			if (_event.getType() == CelleditorsCst.Events.CELL_RANGE_WITH_STEP_EDITOR_UPDATE_EVT_TYPE_ID) {
				_dataList = _event.getDataList();
				// Range generate edits need exactly three entries, in the order min, max, step;
				// events of any other size are ignored.
				if (_dataList != null && _dataList.size() == 3) {
					try {
						//Make undo
						TDTView view = getRoot().getView();
						view.getUndoManager().addUndoAction(
							new UndoCellModification(
								view,
								getParent().getModelID(),
								getIndex(),
								getNXTValue()));
					} catch (CoreException e) {
						Log.error(
							DataPlugin.getDefault(),
							-1,
							"Cannot create an UndoAction for the Input/Output Data Item: " + this,
							e);
					}
					setRangeGenerateValue(
						_dataList.get(0).toString(),
						_dataList.get(1).toString(),
						_dataList.get(2).toString());
				}
			}
		}
	};

	/** Listener for range check edits (min, max) */
	private final ICellEditorListener rangeCheckListener = new ICellEditorListener() {
		public void handleCellEditorEvent(ICellEditorEvent _event) {
			List _dataList = null;
			if (_event.getType() == CelleditorsCst.Events.CELL_RANGE_BASIC_EDITOR_UPDATE_EVT_TYPE_ID) {
				_dataList = _event.getDataList();
				// Range check edits need exactly two entries, min then max; events of any other
				// size are ignored.
				if (_dataList != null && _dataList.size() == 2) {
					try {
						//Make undo
						TDTView view = getRoot().getView();
						view.getUndoManager().addUndoAction(
							new UndoCellModification(
								view,
								getParent().getModelID(),
								getIndex(),
								getNXTValue()));
					} catch (CoreException e) {
						Log.error(
							DataPlugin.getDefault(),
							-1,
							"Cannot create an UndoAction for the Input/Output Data Item: " + this,
							e);
					}
					setRangeCheckValue(
						_dataList.get(0).toString(),
						_dataList.get(1).toString());
				}
			}
		}
	};

	/** Listener for the boolean combo */
	private final ICellEditorListener comboListener = new ICellEditorListener() {
		public void handleCellEditorEvent(ICellEditorEvent _event) {
			List _dataList = null;
			Object _data = null;
			// The combo reports its choice with its own event type, not the text editor's,
			// but the value is stored the same way as a single value.
			if (_event.getType() == CelleditorsCst.Events.CELL_COMBO_MULTIPLE_CHOICE_EDITOR_UPDATE_EVT_TYPE_ID) {
				_dataList = _event.getDataList();
				if (_dataList != null) {
					_data = _dataList.get(0);
					if (_data != null) {
						try {
							//Make UNDO 
							TDTView view = getRoot().getView();
							view.getUndoManager().addUndoAction(
								new UndoCellModification(
									view,
									getParent().getModelID(),
									getIndex(),
									getNXTValue()));
						} catch (CoreException e) {
							Log.error(
								DataPlugin.getDefault(),
								-1,
								"Cannot create an UndoAction for the Input/Output Data Item: " + this,
								e);
						}
						setSingleValue(_data.toString());
					}
				}
			}
		}
	};

	/** Set the proper listeners to the editor
	 * @param _abstractEditor the editor to listen to
	 */
	public void setEditorListener(AbstractCellEditor _abstractEditor) throws CoreException {
		//EDITOR SWITCH
		if (getEditorKind() == CoreUtil.EditorKind.SIMPLE && _abstractEditor instanceof CellStringEditor) {
			((CellStringEditor)_abstractEditor).setListener(simpleListener);
		} else if (getEditorKind() == CoreUtil.EditorKind.SET && _abstractEditor instanceof CellSetEditor) {
			((CellSetEditor)_abstractEditor).setListener(setListener);
		} else if (
			getEditorKind() == CoreUtil.EditorKind.RANGE_GENERATE
				&& _abstractEditor instanceof CellRangeWithStepEditor) {
			((CellRangeWithStepEditor)_abstractEditor).setListener(rangeGenerateListener);
		} else if (
			getEditorKind() == CoreUtil.EditorKind.RANGE_CHECK && _abstractEditor instanceof CellRangeBasicEditor) {
			((CellRangeBasicEditor)_abstractEditor).setListener(rangeCheckListener);
		} else if (
			getEditorKind() == CoreUtil.EditorKind.SIMPLE && _abstractEditor instanceof CellMultipleChoiceEditor) {
			((CellMultipleChoiceEditor)_abstractEditor).setListener(comboListener);
		} else {
			Log.throwException(
				DataPlugin.getDefault(),
				"Input/Output Data Item "
					+ this
					+ " cannot set a listener for the editor "
					+ _abstractEditor
					+ ".");
		}
	}

	/** Gives the appropriate popupMenu aspect for that column 
	 * @return Menu
	 */
	public ICellMenu getNewMenu() throws CoreException {
		// Complex items get no popup menu.
		if (isComplex()) {
			return null;
		}
		TDTView view = getRoot().getView();
		view.setCurrentModelItem(this);
		ICellMenu menu = new CellMenu();
		List actions = menu.getActions();
		actions.add(view.getClearCellAction());
		// Cut, copy and paste are offered only when the parent has no complex skeleton.
		if (getParent().getComplexSkeleton() == null) {
			// Null entries in the action list act as menu separators.
			actions.add(null);
			actions.add(view.getCutCellAction());
			actions.add(view.getCopyCellAction());
			actions.add(view.getPasteCellAction());
		}
		try {
			if (data != null) {
				// Input cells of table kind 1 get range generate, while other input cells and
				// output cells of table kind 1 get negate and range check. Output cells of other
				// table kinds get only the clear and clipboard actions.
				if (CoreUtil.isInput(getIndex())) {
					if (getRoot().getTableKind() == 1) {
						actions.add(null);
						actions.add(view.getDefineSimpleAction());
						actions.add(view.getDefineSetAction());
						if (DatapoolUtil.isRangeAllowed(getParent().getType())) {
							actions.add(view.getDefineRangeGenerateAction());
						}
						if (DatapoolUtil.isDatapoolLinkAllowed(getParent().getType())) {
							actions.add(null);
							actions.add(view.getAddLinkToHyadesDatapoolAction());
						}

					} else {
						actions.add(null);
						actions.add(view.getDefineNegateAction());
						actions.add(null);
						actions.add(view.getDefineSimpleAction());
						actions.add(view.getDefineSetAction());
						if (DatapoolUtil.isRangeAllowed(getParent().getType())) {
							actions.add(view.getDefineRangeCheckAction());
						}
						if (DatapoolUtil.isDatapoolLinkAllowed(getParent().getType())) {
							actions.add(null);
							actions.add(view.getAddLinkToHyadesDatapoolAction());
						}
					}
				} else {
					if (getRoot().getTableKind() == 1) {
						actions.add(null);
						actions.add(view.getDefineNegateAction());
						actions.add(null);
						actions.add(view.getDefineSimpleAction());
						actions.add(view.getDefineSetAction());
						if (DatapoolUtil.isRangeAllowed(getParent().getType())) {
							actions.add(view.getDefineRangeCheckAction());
						}
						if (DatapoolUtil.isDatapoolLinkAllowed(getParent().getType())) {
							actions.add(null);
							actions.add(view.getAddLinkToHyadesDatapoolAction());
						}
					}
				}
			}
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), 1224, "Cannot add Range Popup Actions on Input/Output Data Item: " + this, ce);
		}
		return menu;
	}

	/** Get the CellAction if this cell holds a valid datapool link
	 * @return CellAction : the generated cellaction
	 */
	public CellAction getNewCellAction() {
		if (data != null) {
			try {
				// Datapool link actions exist only in table kinds 1 and 2.
				if ((getRoot().getTableKind() != 1) && (getRoot().getTableKind() != 2)) {
					return null;
				}
				if (CoreUtil.isInput(getIndex())) {
					NXTValue _nxtValue = data.getInputValue();
					// If the actual value is a datapool value
					if (_nxtValue != null && _nxtValue instanceof NXTDatapoolValue) {
						// If the value is a resource link inside the model
						// utilize the Value Facade to test validity of datapool value.
						if (DatapoolValue.isValidDatapoolValueResourceLink((NXTDatapoolValue)_nxtValue)) {
							return new CellAction(getRoot().getView().getOpenHyadesDatapoolAction());
						}
					}
				} else if (CoreUtil.isOutput(getIndex())) {
					NXTValue _nxtValue = data.getOutputValue();
					// If the actual value is a datapool value
					if (_nxtValue != null && _nxtValue instanceof NXTDatapoolValue) {
						// If the value is a resource link inside the model
						if (DatapoolValue.isValidDatapoolValueResourceLink((NXTDatapoolValue)_nxtValue)) {
							return new CellAction(getRoot().getView().getOpenHyadesDatapoolAction());
						}
					}
				}
				return null;
			} catch (CoreException ce) {
				Log.error(DataPlugin.getDefault(), -1, "Cannot get Cell Action from on Input/Output Data Item: " + this, ce);
				return null;
			}
		}
		return null;
	}

	/** Puts a different Cellstyle for the datapool representations and marked items
	 * @return ICellStyle
	 */
	public ICellStyle getNewStyle() {
		CellStyle s = null;
		ICellStyle toReturn = null;
		if (data != null) {
			try {
				// A datapool link gets style 11 when it resolves to a valid resource link and
				// style 4 when it does not; this style takes precedence over marker styles.
				if ((getRoot().getTableKind() == 1) || (getRoot().getTableKind() == 2)) {
					if (CoreUtil.isInput(getIndex())) {
						NXTValue _nxtValue = data.getInputValue();
						// If the actual value is a datapool value
						if (_nxtValue != null && _nxtValue instanceof NXTDatapoolValue) {
							// If the value is a resource link inside the model
							// utilize the Value Facade to test validity of datapool value.
							if (DatapoolValue.isValidDatapoolValueResourceLink((NXTDatapoolValue)_nxtValue)) {
								s = new CellStyle(ICellStyle.Kind.TDT_HYADES_DATAPOOL_NORMAL);
							} else {
								s = new CellStyle(ICellStyle.Kind.TDT_SYNTAX_ERROR);
							}
						}
					} else if (CoreUtil.isOutput(getIndex())) {
						NXTValue _nxtValue = data.getOutputValue();
						// If the actual value is a datapool value
						if (_nxtValue != null && _nxtValue instanceof NXTDatapoolValue) {
							// If the value is a resource link inside the model
							// utilize the Value Facade to test validity of datapool value.
							if (DatapoolValue.isValidDatapoolValueResourceLink((NXTDatapoolValue)_nxtValue)) {
								s = new CellStyle(ICellStyle.Kind.TDT_HYADES_DATAPOOL_NORMAL);
							} else {
								s = new CellStyle(ICellStyle.Kind.TDT_SYNTAX_ERROR);
							}
						}
					}
				}
			} catch (CoreException ce) {
				Log.error(DataPlugin.getDefault(), -1, "Cannot get Cell Style from on Input/Output Data Item Hyades datapool link: " + this, ce);
			}
		}
		try {
			ITreeNodeRoot _root = getRoot();
			TDTView view;
			if (_root != null && (view = _root.getView()) != null) {
				// Markers mark the cell only when they point in this cell's direction and still
				// exist on their resource; the first match ends the search.
				List markers = view.getMarkers(data);
				if (markers != null) {
					Iterator iter = markers.iterator();
					// marker direction: 0 for input, 1 for output
					if (CoreUtil.isInput(getIndex())) {
						while (iter.hasNext() && s == null) {
							IMarker marker = (IMarker)iter.next();
							IResource res = marker.getResource();
							if (res != null && res.findMarker(marker.getId()) != null && NXTMarker.getDirection(marker) == 0) {
								s = new CellStyle(ICellStyle.Kind.TDT_SYNTAX_ERROR);
							}
						}
					} else {
						while (iter.hasNext() && s == null) {
							IMarker marker = (IMarker)iter.next();
							IResource res = marker.getResource();
							if (res != null && res.findMarker(marker.getId()) != null && NXTMarker.getDirection(marker) == 1) {
								s = new CellStyle(ICellStyle.Kind.TDT_SYNTAX_ERROR);
							}
						}
					}
				}
			}
			// When neither a link nor a marker gives a style, the default style of the superclass
			// is used.
			if (s != null) {
				toReturn = s;
			} else {
				toReturn = super.getNewStyle();
			}
		} catch (CoreException e) {
			Log.error(DataPlugin.getDefault(), 1225, "Cannot retrieve the Root of the TDT data item: " + this, e);
			toReturn = super.getNewStyle();
		}
		return toReturn;
	}

	/** Deletes the value of an item
	 * Removes the value from the model
	 */
	public void clearItem() {
		// The editor kind is reset to 21 first, so the cell reverts to the plain editor even if
		// clearing fails.
		setEditorKind(CoreUtil.EditorKind.SIMPLE);
		try {
			if (data != null) {
				// A complex item is cleared through setSingleValue(null) so the complex value is
				// rebuilt, and only when something is shown or stored; a simple item has its model
				// value nulled directly.
				if (isComplex()) {
					if (getValue() != null || getNXTValue() != null) {
						setSingleValue(null);
					}
				} else {
					if (CoreUtil.isInput(getIndex())) {
						data.setInputValue(null);
					} else {
						data.setOutputValue(null);
					}
				}
			}
		} catch (CoreException ce) {
			Log.error(DataPlugin.getDefault(), 1226, "Cannot get the Value from the Input/Output Data Item: " + this, ce);
		}
	}

	///////////////////////////////{ Life cycle methods }///////////////////////////////

	/** Removes the model listening to the tree item.
	 * Usually call before the disposal of the tree item.
	 */
	public boolean removeModelListening() {
		if (data != null) {
			// Returns whether this item was still registered as an adapter; with no model object
			// there is nothing to detach, so it returns true.
			return data.eAdapters().remove(this);
		}
		return true;
	}

	/** @return boolean, is true if this value will work in this kind of table
	 */
	public boolean isCompliantValue(NXTValue _value) throws CoreException {
		// Accepted values by column and table kind. Input in table kind 1 takes null, single, set,
		// range generate and datapool values. Input in other kinds takes null, single, set and
		// range check values. Output in table kind 1 takes null, single, set, range check and
		// datapool values. Output in other kinds takes only null and single values. Range values
		// pass only when the parent type allows ranges.
		if (CoreUtil.isInput(getIndex())) {
			if (getRoot().getTableKind() == 1) {
				if (_value == null) {
					return true;
				} else if (_value instanceof NXTSingleValue) {
					return true;
				}
				else if (_value instanceof NXTSetValue) {
					return true;
				}
				// Range Generate compatibility test
				else if (_value instanceof NXTRangeGenerateValue) {
					if (DatapoolUtil.isRangeAllowed(getParent().getType())) {
						return true;
					} else {
						return false;
					}
				} else if (_value instanceof NXTDatapoolValue) {
					return true;
				}
				return false;
			} else {
				if (_value == null) {
					return true;
				} else if (_value instanceof NXTSingleValue) {
					return true;
				}
				else if (_value instanceof NXTSetValue) {
					return true;
				}
				// Range Check compatibility test
				else if (_value instanceof NXTRangeCheckValue) {
					if (DatapoolUtil.isRangeAllowed(getParent().getType())) {
						return true;
					} else {
						return false;
					}
				}
				return false;
			}
		} else {
			if (getRoot().getTableKind() == 1) {
				if (_value == null) {
					return true;
				} else if (_value instanceof NXTSingleValue) {
					return true;
				}
				else if (_value instanceof NXTSetValue) {
					return true;
				}
				// Range Check compatibility test
				else if (_value instanceof NXTRangeCheckValue) {
					if (DatapoolUtil.isRangeAllowed(getParent().getType())) {
						return true;
					} else {
						return false;
					}
				}
				else if (_value instanceof NXTDatapoolValue) {
					return true;
				} 
				return false;
			} else {
				if (_value == null) {
					return true;
				} else if (_value instanceof NXTSingleValue) {
					return true;
				}
				return false;
			}
		}
	}

}
