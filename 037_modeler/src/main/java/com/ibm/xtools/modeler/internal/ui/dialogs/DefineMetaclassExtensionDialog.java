/*
 * Dialog for choosing a metaclass to extend, with a read-only combo of names and a required
 * checkbox. The constructor indexes existing extensions by their metaclass's qualified name. When
 * the area is built, referenced metaclasses found in that index are dropped, and the rest are
 * listed sorted by short name. On OK, the chosen name is looked up in the UML2 package for the
 * EClass and in the available map for the instance; callers read both and the checkbox through the
 * getters.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.UML2Package;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

public class DefineMetaclassExtensionDialog
    extends Dialog
{

	public DefineMetaclassExtensionDialog(List referencedMetaclasses, List extendedMetaclasses)
    {
		// Parents the dialog on the active shell, falling back to the workbench window's shell;
		// Display.getCurrent is null off the UI thread, so this must be called there.
		this(Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell()
		     : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
		     referencedMetaclasses, extendedMetaclasses);
	}

	public DefineMetaclassExtensionDialog(Shell parentShell, List referencedMetaclasses,
	    List extendedMetaclasses)
    {

		super(parentShell);
		this.referencedMetaclasses = referencedMetaclasses;

		this.extendedMetaclassesMap = new HashMap();
		// A null list leaves the index empty, so no referenced metaclass is filtered out.
		if (extendedMetaclasses != null) {
			for(Iterator i = extendedMetaclasses.iterator(); i.hasNext();) {

				Extension extension = (Extension) i.next();
				// The metaclass is resolved from its proxy before its qualified name becomes the
				// key; a later extension with the same name replaces an earlier one.
				extendedMetaclassesMap.put(EObjectUtil.getQName(ProxyUtil.resolve((InternalEObject) extension
				     .getMetaclass()),true), extension);
			}
		}

		this.availableMetaclassesMap = new HashMap();
	}

	public EClass getMetaclass()
    {
		return metaclass;
	}

	public org.eclipse.uml2.Class getMetaclassInstance()
    {
		return metaclassInstance;
	}

	public boolean isRequired()
    {
		return required;
	}

	protected void configureShell(Shell newShell)
    {
		super.configureShell(newShell);
		newShell.setText(ResourceManager.getI18NString(DIALOG_TITLE));
	}

	protected Control createDialogArea(Composite parent)
    {

		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout layout;
		Layout compLayout = composite.getLayout();
		// Reuses the GridLayout the parent Dialog supplies, and installs a new one only when the
		// composite has some other layout.
		if (compLayout instanceof GridLayout)
			layout = (GridLayout) compLayout;
		else {
			layout = new GridLayout();
			composite.setLayout(layout);
		}

		Label label = new Label(composite, SWT.NONE);
		label.setText(ResourceManager.getI18NString(LABEL_METACLASS));

		metaclassCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		// Must run after the combo exists, because it adds the names to it; index 0 is then the
		// first name in sorted order.
		initializeMetaclasses();
		if ( !availableMetaclassesMap.isEmpty())
			metaclassCombo.select(0);

		requiredCheckBox = new Button(composite, SWT.CHECK);
		requiredCheckBox.setText(ResourceManager.getI18NString(LABEL_REQUIRED));

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// The width hint comes from a localized string, so a translation can widen the row.
		data.widthHint = calculateWidth();
		requiredCheckBox.setLayoutData(data);

		return composite;
	}

	private void initializeMetaclasses()
    {

		//
		// filter out already-extended metaclasses
		//
		String name = null;
		String qName = null;
		InternalEObject tmpMetaclass = null;
		ArrayList tmpList = new ArrayList(20);
		for(Iterator i1 = referencedMetaclasses.iterator(); i1.hasNext();) {
			tmpMetaclass = (InternalEObject) i1.next();
			qName = ProxyUtil.getProxyQName(tmpMetaclass);

			// The comparison uses qualified names, so a metaclass is offered only when no
			// extension targets a metaclass with the same qualified name.
			if (extendedMetaclassesMap.get(qName) == null) {
				name = ProxyUtil.getProxyName(tmpMetaclass);

				// The map is keyed by short name, which okPressed later uses to look the instance
				// up.
				availableMetaclassesMap.put(name, tmpMetaclass);
				tmpList.add(name);
			}
		}

		//
		// Sort the list
		//
		Collections.sort(tmpList);
		// Strings sort by their natural order, so uppercase names come before lowercase ones.
		for(Iterator i = tmpList.iterator(); i.hasNext();)
			metaclassCombo.add(i.next().toString());
	}

	protected void okPressed()
    {

		metaclass = null;
		metaclassInstance = null;

		int idx = metaclassCombo.getSelectionIndex();
		// Index -1 means nothing is selected; both results then stay null, but the dialog still
		// closes and records the checkbox.
		if (idx >= 0) {
			String name = metaclassCombo.getItem(idx);
			try {
				// The combo's short name serves as the classifier name in the UML2 package;
				// getEClassifier gives null when no classifier has that name.
				metaclass = (EClass) UML2Package.eINSTANCE.getEClassifier(name);
				metaclassInstance = (org.eclipse.uml2.Class) availableMetaclassesMap.get(name);

			}
			catch (Exception exc) {

				Trace.catching(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING, getClass(), exc
				    .getMessage(), exc);
				Log.error(ModelerPlugin.getInstance(), ModelerStatusCodes.GENERAL_UI_FAILURE, exc.getMessage(),
				    exc);

				// Returning before super.okPressed keeps the dialog open after a failed lookup.
				return;
			}
		}

		required = requiredCheckBox.getSelection();

		super.okPressed();
	}

	private int calculateWidth()
    {
		// If the localized width text is not a number, for example, parsing throws and the
		// 200-pixel default is kept.
		int width = DEFAULT_MIN_WIDTH;
		try {
			width = Integer.parseInt(ResourceManager.getI18NString(MIN_WIDTH));
		}
		catch (NumberFormatException exc) {

			Trace.catching(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING, getClass(), exc
			    .getMessage(), exc);
			Log.warning(ModelerPlugin.getInstance(), ModelerStatusCodes.IGNORED_EXCEPTION_WARNING,
			    exc.getMessage(), exc);
		}

		return width;
	}

	private boolean required = false;

	private Combo metaclassCombo;

	private Button requiredCheckBox;

	private List referencedMetaclasses;

	private HashMap extendedMetaclassesMap;

	private HashMap availableMetaclassesMap;

	private EClass metaclass;

	private org.eclipse.uml2.Class metaclassInstance;

	private static final int DEFAULT_MIN_WIDTH = 200;

	private static final String MIN_WIDTH = "DefineMetaclassExtensionDialog.Width"; //$NON-NLS-1$

	private static final String DIALOG_TITLE = "DefineMetaclassExtensionDialog.Title"; //$NON-NLS-1$

	private static final String LABEL_METACLASS = "DefineMetaclassExtensionDialog.Label.Metaclass"; //$NON-NLS-1$

	private static final String LABEL_REQUIRED = "DefineMetaclassExtensionDialog.RequiredCheckBox.Text"; //$NON-NLS-1$
}
