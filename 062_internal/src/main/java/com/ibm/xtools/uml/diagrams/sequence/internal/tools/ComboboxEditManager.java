/*
 * Lets the user choose a message's signature from a read-only combo box placed over the message
 * label. When the editor opens, initCellEditor styles the combo from the label figure and
 * initCCombo fills it. initComboMap reads the model once, caching the result in operationsMap. It
 * collects either the operations of the receiving lifeline's type or the signals in that type's
 * nearest package, sorts them, and numbers them from 1, after a new-operation or new-signal entry
 * at 0. The index-to-element map goes to the ComboboxEditRequest, so on commit the chosen index
 * can be turned back into an element. Whether operations or signals are listed follows isCall(),
 * which treats a message with no semantic element as a call.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.tools;

import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.FigureUtilities;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.tools.TextDirectEditManager;
import com.ibm.xtools.uml.core.internal.providers.parser.OperationParser;
import com.ibm.xtools.uml.core.internal.util.UMLTypeContainmentUtil;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.requests.ComboboxEditRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.TypedElement;

/**
 * Direct edit manager that lets the user pick a message's signature
 * (operation or signal) from a combo box.
 */
public class ComboboxEditManager
        extends TextDirectEditManager {
    /**
     * Map that stores all operations of the owning class of the lifeline on
     * which the message is terminated.
     */
    private Map operationsMap;

    /*
     * The (int,Object(s)) tuples of this map are the valid signature values
     * (Operation, Signal) that should be displayed in this combo box
     */
    private Map comboMap = new HashMap();

    /**
     * Orders elements by what the user sees: operations by their signature print string, any other
     * named element by its plain name. Any argument that is not a NamedElement raises
     * ClassCastException.
     */
    static class NamedElementComparator
            implements Comparator {
        /**
         * The static block turns on SHOW_SIGNATURE before INSTANCE exists. initializeOperationsMap
         * reuses these options, so an operation's sort key equals the signature part of its combo
         * text.
         */
        public static ParserOptions options = new ParserOptions();

        static {
            options.set(ParserOptions.SHOW_SIGNATURE);
        }

        public static final NamedElementComparator INSTANCE = new NamedElementComparator();

        public int compare(Object obj, Object obj1) {
            if (obj instanceof NamedElement && obj1 instanceof NamedElement) {
                String s = null;
                String s1 = null;

                if (obj instanceof Operation) {
                    s = OperationParser.getInstance().getPrintString(
                            new EObjectAdapter((Operation) obj), options
                                    .intValue());
                } else {
                    s = ((NamedElement) obj).getName();
                }

                if (obj1 instanceof Operation) {
                    s1 = OperationParser.getInstance().getPrintString(
                            new EObjectAdapter((Operation) obj1), options
                                    .intValue());
                } else {
                    s1 = ((NamedElement) obj1).getName();
                }

                return s.compareTo(s1);
            }
            throw new ClassCastException();
        }
    }

    /**
     * The display string on the new operation combo box item.
     */
    public static String NEW_OPERATION = SequenceDiagramResourceMgr
            .getInstance().getString("createNewOperation"); //$NON-NLS-1$

    /**
     * The display string on the new signal combo box item.
     */
    public static String NEW_SIGNAL = SequenceDiagramResourceMgr
            .getExternalizedString("CreateNewSignal");//$NON-NLS-1$

    /**
     * Constructor
     * 
     * @param source
     *            The edit part in place of which the editor is placed.
     * @param editorType
     *            The cell editor type.
     * @param locator
     *            Places the cell editor when activated.
     */
    public ComboboxEditManager(GraphicalEditPart source, Class editorType,
            CellEditorLocator locator) {
        super(source, editorType, locator);
    }

    /**
     * Overridden as a no-op, so the call in initCellEditor has no effect here; the combo's items
     * and selection come only from initCCombo.
     */
    public void setEditText(String text) {
        // do nothing
    }

    /**
     * Initialize the cell editor.
     */
    protected void initCellEditor() {
        TextCompartmentEditPart textEP = (TextCompartmentEditPart) getEditPart();
        setEditText(textEP.getEditText());
        WrapLabel label = (WrapLabel) textEP.getFigure();
        // The control is the CCombo made by createCellEditorOn. It takes the label's scaled font
        // and colours, and typing is switched off so that only listed items can be picked.
        CCombo combo = (CCombo) getCellEditor().getControl();
        combo.setFont(FigureUtilities.getScaledFont(label));
        combo.setBackground(label.getBackgroundColor());
        combo.setForeground(label.getForegroundColor());
        combo.setEditable(false);
        initCCombo(combo);
    }

    /**
     * Creates an empty, read-only combo box cell editor.
     */
    protected CellEditor createCellEditorOn(Composite composite) {
        // Starts with no items, because initCCombo adds them later with combo.add. The editor's
        // value is the Integer index of the selected item.
        String blah[] = {};
        return new ComboBoxCellEditor(composite, blah, SWT.FLAT | SWT.READ_ONLY);
    }

    /**
     * This request's cell editor has only a combobox of signature choices.
     */
    protected DirectEditRequest createDirectEditRequest() {
        // The request carries the cell editor so the selected index can be read from it;
        // initComboMap later attaches the index-to-element map.
        ComboboxEditRequest result = new ComboboxEditRequest();
        result.setCellEditor(getCellEditor());
        return result;
    }

    /** Get the edit part associated with the message label being edited. */
    final MessageEditPart getMessageEditPart() {
        // Walks up two levels from the text compartment, through the compartment and the
        // connection label, to the message connection. The cast requires that this editor is only
        // opened on message labels.
        return (MessageEditPart) getEditPart().getParent()/* CompartmentEp */
                .getParent()/* ConnectionLabelEp */;
    }

    /** Put all of the operations of the lifeline's type into a Map. */
    private Map initializeOperationsMap() {
        // Runs inside a model read operation. For calls, the result maps each owning element to an
        // inner map of Operation to "Owner::signature" text: an operation printed as "op(int)" and
        // owned by A becomes "A::op(int)" under key A. For signals, each Signal maps to its name.
        // Any broken link yields an empty map: a target that is not a lifeline, no lifeline, an
        // untyped represented element, or a type that is not a Classifier.
        return (Map) OperationUtil.runAsRead(new MRunnable() {
            public Object run() {

                if (getMessageEditPart().getTarget() instanceof LifelineEditPart) {
                    LifelineEditPart target = (LifelineEditPart) getMessageEditPart()
                            .getTarget();

                    Lifeline lifeline = (Lifeline) target.getView()
                            .resolveSemanticElement();
                    boolean isCall = true; // assume defaults to call

                    // if newly created message, default to calls
                    Message message = (Message) (getMessageEditPart()
                            .getView().resolveSemanticElement());
                    if (message != null) {
                        isCall = message.getMessageSort() == MessageSort.SYNCH_CALL_LITERAL
                                || message.getMessageSort() == MessageSort.ASYNCH_CALL_LITERAL;
                    }

                    if (lifeline != null) {
                        ConnectableElement represents = lifeline.getRepresents();
                        if (represents instanceof TypedElement) {
                            EObject type = ((TypedElement) represents).getType();

                            if (type instanceof Classifier) {
                                Classifier clsfr = (Classifier) type;

                                Map map = new HashMap();

                                // UniqueEList drops elements that are added twice, so an operation
                                // reached through several of the lists below appears once.
                                UniqueEList members = new UniqueEList();
                                if (isCall()) {

                                    members.addAll(clsfr.getOwnedMembers());
                                    members.addAll(clsfr.getInheritedMembers());
                                    if (clsfr instanceof Component) {
                                        Component component = (Component) clsfr;
                                        members.addAll(component
                                                .getOwnedOperations());
                                    }
                                    if (clsfr instanceof org.eclipse.uml2.Class) {
                                        org.eclipse.uml2.Class uClass = (org.eclipse.uml2.Class) clsfr;
                                        LinkedHashSet interfaceOperations = new LinkedHashSet();
                                        interfaceOperations = UMLTypeContainmentUtil
                                                .getInterfaceOps(uClass,
                                                        interfaceOperations);
                                        members.addAll(interfaceOperations);
                                    }
                                } else {
                                    // For signals, the candidates are all elements owned by the
                                    // classifier's nearest package; the loop below keeps only
                                    // Signal instances.
                                    members.addAll(clsfr
                                            .getNearestPackage()
                                            .getOwnedElements());
                                }

                                for (ListIterator i = members.listIterator(); i
                                        .hasNext();) {
                                    Object next = i.next();
                                    if (isCall && next instanceof Operation) {
                                        Operation operation = (Operation) next;
                                        String s = OperationParser
                                                .getInstance().getPrintString(
                                                        new EObjectAdapter(
                                                                operation),
                                                        NamedElementComparator.options
                                                                .intValue());
                                        s = new StringBuffer(
                                                String.valueOf(((NamedElement) operation
                                                        .getOwner()).getName()))
                                                .append("::").append(s) //$NON-NLS-1$
                                                .toString();
                                        // Operations are grouped by their own owner, which for
                                        // inherited or interface operations can be a classifier
                                        // other than the lifeline's type. This lets initComboMap
                                        // sort by owner first.
                                        Map ownerMap = (Map) map
                                                .get(operation.getOwner());
                                        if (ownerMap == null) {
                                            ownerMap = new HashMap();
                                            map.put(operation.getOwner(),
                                                    ownerMap);
                                        }
                                        ownerMap.put(operation, s);
                                    } else if (!isCall && next instanceof Signal) {
                                        Signal signal = (Signal) next;
                                        map.put(signal, signal.getName());
                                    }
                                }
                                return map;
                            }
                        }
                    }
                }
                return new HashMap();
            }
        });
    }

    /**
     * Get map of operations.
     * 
     * @return Map of operations.
     */
    private Map getOperationsMap() {
        // Built on first use and cached for the life of this manager, so model changes made while
        // the editor is open are not seen.
        return operationsMap = operationsMap != null ? operationsMap
                : initializeOperationsMap();
    }

    /**
     * Initialize combo map. The value of the first entry is set to New Operation
     * / New Signal. Following entries are operations/signals of the type of
     * message's lifeline.
     */
    private void initComboMap() {
        // Rebuilt on each call, with key 0 holding the create-new text. Example for a call: owners
        // A (operations f, g) and B (operation h) give 0 the new-operation text, then 1 f, 2 g and
        // 3 h. Owners, and the operations within each owner, are taken in comparator order.
        comboMap = new HashMap();
        if (isCall()) {
            comboMap.put(new Integer(0), NEW_OPERATION);
        } else {
            comboMap.put(new Integer(0), NEW_SIGNAL);
        }
        List keys = new ArrayList(getOperationsMap().keySet());
        Collections.sort(keys, NamedElementComparator.INSTANCE);
        int count = 1;
        for (Iterator keyI = keys.iterator(); keyI.hasNext();) {
            if (isCall()) {
                Object clsfr = keyI.next();// classifier
                // Reads the field directly, which relies on getOperationsMap() a few lines above
                // having already filled it.
                Map innerMap = (Map) operationsMap.get(clsfr);
                List operList = new ArrayList(innerMap.keySet());
                Collections.sort(operList, NamedElementComparator.INSTANCE);
                for (Iterator inner = operList.iterator(); inner.hasNext();) {
                    comboMap.put(new Integer(count), inner.next());
                    count++;
                }
            } else {
                comboMap.put(new Integer(count), keyI.next());
                count++;
            }
        }
        ((ComboboxEditRequest) getDirectEditRequest()).setValuesMap(comboMap);
    }

    /**
     * Fill the combobox cell editor with valid items.
     * 
     * @param combo
     *            the combobox cell editor.
     */
    private void initCCombo(CCombo combo) {
        // The combo map must exist before items are added. Items are added in ascending key order,
        // so the combo position equals the key: the item at position 2 is the element under key 2.
        initComboMap();
        NamedElement signature = getCurrentSignature();
        List keys = new ArrayList(comboMap.keySet());
        Collections.sort(keys);

        for (ListIterator listI = keys.listIterator(); listI.hasNext();) {
            Object key = listI.next();
            Object value = comboMap.get(key);
            if (value instanceof String) {
                String s = (String) value;
                combo.add(s);
                // selects the first item in the combobox
                if (signature == null) {
                    // Only key 0 holds a String, so with no current signature the new-operation or
                    // new-signal entry becomes selected.
                    getCellEditor().setValue(key);
                }
            } else if (value instanceof Operation) {
                // An operation's text is taken from the inner map of its owner, giving the
                // "Owner::signature" form. Selection matches the message's current signature by
                // identity.
                Map innerMap = (Map) getOperationsMap()
                        .get(((Operation) value).getOwner());
                combo.add((String) innerMap.get(value));
                if (value == signature) {
                    getCellEditor().setValue(key);
                }
            } else if (value instanceof NamedElement) {
                // Reached for signals, whose map value is the signal name.
                combo.add((String) getOperationsMap().get(value));
                if (value == signature) {
                    getCellEditor().setValue(key);
                }
            }
        }
    }

    /**
     * Commits with the dirty bit turned on so the request has the selected
     * item.
     */
    protected void commit() {
        // The dirty flag is forced on so the inherited commit treats the current selection as a
        // change. It is reset afterwards so the manager does not stay dirty.
        setDirty(true);
        super.commit();
        setDirty(false);
    }

    /** Get current signature. */
    private NamedElement getCurrentSignature() {
        Message message = (Message) getMessageEditPart().getView()
                .resolveSemanticElement();
        if (message != null) {
            return message.getSignature();
        }
        return null;
    }

    /** Determine if this message is a synch or async call. */
    final boolean isCall() {
        // Same test as in initializeOperationsMap: synchronous and asynchronous calls list
        // operations, and every other message sort lists signals.
        Message message = (Message) getMessageEditPart().getView()
                .resolveSemanticElement();
        if (message != null) {
            return message.getMessageSort() == MessageSort.SYNCH_CALL_LITERAL
                    || message.getMessageSort() == MessageSort.ASYNCH_CALL_LITERAL;
        }
        // this is a new message, default to call
        return true;
    }
}
