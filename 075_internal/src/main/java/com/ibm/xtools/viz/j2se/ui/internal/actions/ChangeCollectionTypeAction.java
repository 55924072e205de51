package com.ibm.xtools.viz.j2se.ui.internal.actions;

import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.sync.SyncHelper;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.FieldVizRefHandler;
import com.ibm.xtools.viz.j2se.ui.internal.IPreferenceConstants;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.commands.ChangeCollectionTypeAndManageConnectorsCommand;
import com.ibm.xtools.viz.j2se.ui.internal.commands.ChangeCollectionTypeCommand;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.preferences.TypeListEditor;

import java.util.Arrays;
import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.uml2.Property;

public class ChangeCollectionTypeAction
		extends PresentationAction {

	/**
	 * Filled in by calculateEnabled or setField and read later by getCommand; if the selection
	 * changes between the two calls, the value may be stale.
	 */
	IField field;
	/**
	 * Set as a side effect of getSelectedJavaField, true when the selected view is a connector.
	 */
	boolean createConnectors;

	/**
	 * Constructor for ChangeCollectionTypeAction.
	 */
	public ChangeCollectionTypeAction(IWorkbenchPage page) {
		super(page);
	}

	/**
	 * Constructor for ChangeCollectionTypeAction.
	 */
	public ChangeCollectionTypeAction(IWorkbenchPart part) {
		super(part);
	}

	public void init() {
		super.init();
		setText(J2SEResourceManager
				.getI18NString("ChangeCollectionType.Text")); //$NON-NLS-1$
		setId("J2SE_CHANGE_COLLECTION_TYPE"); //$NON-NLS-1$
		setToolTipText(J2SEResourceManager
				.getI18NString("ChangeCollectionType.Tooltip")); //$NON-NLS-1$

	}
	
	/**
	 * Sets the java field whose collection type is to be changed.
	 * 
	 * @param f -
	 *            the java field for which we want to change the collection type
	 */
	public void setField(IField f) {
		field = f;
	}

	protected org.eclipse.gef.Request createTargetRequest() {
		// Returns null because the command is built directly in getCommand instead of from a
		// request.
		return null;
	}

	protected boolean isSelectionListener() {
		return true;
	}

	protected boolean calculateEnabled() {
		// right now check that selection is just one property
		field = getSelectedJavaField();

		if (field == null) {
			return false;
		}

		return true;
	}

	public static IType selectTargetType(IField field, Shell shell) {
		SelectionDialog selectDialog;
		try {
			// The search scope covers only the project that owns the field, includes referenced
			// projects because of the true flag, and lists classes and interfaces; single
			// selection is used because the last argument is false.
			selectDialog = JavaUI.createTypeDialog(
				shell,
				new ProgressMonitorDialog(shell),
				SearchEngine.createJavaSearchScope(new IJavaElement[] { JavaCore
					.create(field.getResource().getProject())}, true),
				IJavaElementSearchConstants.CONSIDER_INTERFACES
					| IJavaElementSearchConstants.CONSIDER_CLASSES,
				false);
		} catch (JavaModelException e1) {
			// When the scope cannot be built, the result is null, which the caller treats the same
			// as a cancelled dialog.
			return null;
		}
		selectDialog
			.setTitle(J2SEResourceManager
				.getI18NString("ChangeCollectionType.SelectDialogTitle")); //$NON-NLS-1$
		selectDialog
			.setMessage(J2SEResourceManager
				.getI18NString("ChangeCollectionType.SelectDialogMessage")); //$NON-NLS-1$

		if (selectDialog.open() == Window.CANCEL)
			return null;

		Object[] types = selectDialog.getResult();
		IType type;
		// The result is accepted only when exactly one type was chosen; any other count returns
		// null.
		if (types != null && types.length == 1) {
			type = (IType) types[0];
			return type;
		}
		return null;
	}

	protected org.eclipse.gef.commands.Command getCommand() {
		org.eclipse.gef.commands.CompoundCommand cc = new org.eclipse.gef.commands.CompoundCommand(
				J2SEResourceManager.getI18NString("Commands.Change_Collection_Type")); //$NON-NLS-1$

		if (field == null) {
			// An empty CompoundCommand is returned instead of null, so the caller always receives
			// a command, even when there is nothing to do.
			return cc;
		}

		IType type = selectTargetType(field, getShell());

		if (type == null) {
			return cc;
		}

		ChangeCollectionTypeCommand c = null;
		
		if (createConnectors) {
			// The connector variant takes the selected edit part, which getSelectedJavaField has
			// checked to be the only selection and an IGraphicalEditPart.
			c = new ChangeCollectionTypeAndManageConnectorsCommand(field, type,
				getShell(),
				(IGraphicalEditPart) getSelectedObjects().get(0));
		} else {
			c = new ChangeCollectionTypeCommand(field, type, getShell());
		}

		return new EtoolsProxyCommand(c);
	}

	/**
	 * gets the shell for the active part
	 * 
	 * @return the shell
	 */
	private Shell getShell() {
		// Throws a NullPointerException if the page has no active part.
		return getWorkbenchPage().getActivePart().getSite().getShell();
	}

	/**
	 * get the java field associated with the selected model element.
	 * 
	 * @return the associated java field, null, if none exist or the selection isn't a model element.
	 * 
	 */
	private IField getSelectedJavaField() {
		List selection = getSelectedObjects();
		// Returns null for an empty selection or one with several elements, so the action works on
		// exactly one element.
		if (selection.size() != 1) {
			return null;
		}

		Object sel = selection.get(0);

		if (!(sel instanceof IGraphicalEditPart)) {
			return null;
		}

		IGraphicalEditPart editPart = (IGraphicalEditPart) sel;
		Object model = editPart.getModel();

		if (!(model instanceof IView)) {
			return null;
		}
		
		// This is assigned before the semantic checks below, so createConnectors changes even when
		// the method goes on to return null.
		createConnectors = (model instanceof IConnectorView);
		IView view = (IView) model;
		Object semEl = view.resolveSemanticElement();

		if (!(semEl instanceof Property)) {
			return null;
		}

		return getCollectionTypeField((Property) semEl);
	}

	/**
	 * The following is the minimum conditions that allows for the change 
	 * collection type action to be enabled.
	 * 1. the "Property" is an IVizElement
	 * 2. the IVizElement has a VizRef
	 * 3. the VizRef refers to a Java field
	 * 4. the Java field belongs to a compilation unit
	 * 5. if the type of the Java field is any of the collection types we support, return
	 *    the Java field. 
	 * 
	 * @param prop
	 * @return The Java field if the type of the java field matches any of the 
	 *         collection types we support -otherwise null.
	 */
	public static IField getCollectionTypeField(Property prop) {
		if (!(prop instanceof IVizElement)) {
			return null;
		}

		VizRef vr = ((IVizElement) prop).getVizRef();
		if (vr == null) {
			return null;
		}
		if (!FieldVizRefHandler.isJavaFieldVizRef(vr)) {
			return null;
		}

		IField f = (IField) FieldVizRefHandler.getInstance().resolveToPSMElement(vr);
		// f is used without a null check, so resolveToPSMElement has to return a field whenever
		// isJavaFieldVizRef accepts the ref. A field with no compilation unit, such as one from a
		// binary type, is rejected.
		if(f.getCompilationUnit() == null) {
			return null;
		}
		SyncHelper.TypeInfo info;
		try {
			// Resolves the field's type signature against its declaring type, so a simple name is
			// turned into a type whose fully qualified name can be matched.
			info = new SyncHelper(f.getDeclaringType()).findTypeBySignature(f
				.getTypeSignature());
			
		} catch (JavaModelException e) {
			return null;
		}
		if (info.type == null) {
			return null;
		}

		String type = info.type.getFullyQualifiedName();
		String collTypes = UMLJDTUIPlugin.getDefault().getPreferenceStore()
			.getString(IPreferenceConstants.PREF_COLLECTION_TYPES);
		if (collTypes == null) {
			return null;
		}

		// The stored preference is a single string that TypeListEditor splits into type names; a
		// missing key gives an empty default string, not null.
		String[] types = TypeListEditor.parseTypeList(collTypes);

		if (types == null) {
			return null;
		}

		// The match is on the exact fully qualified name, so a subclass or implementation of a
		// listed type does not count as a collection type.
		if (Arrays.asList(types).contains(type)) {
			return f;
		}

		return null;
	}

}
