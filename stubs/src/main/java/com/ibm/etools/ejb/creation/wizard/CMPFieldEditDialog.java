/*
 * Stands in for the outside J2EE tooling's dialog that edits a CMP field, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.creation.wizard;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;

import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Edits the name and type of a CMP field; OK writes them to <code>ejb-jar.xml</code> (the bean's
 * Java sources stay as they are).
 */
public class CMPFieldEditDialog extends Dialog {

	private final CMPAttribute field;

	private final EJBNatureRuntime nature;

	private Text name;

	private Text type;

	public CMPFieldEditDialog(Shell parentShell, CMPAttribute field, EJBNatureRuntime nature) {
		super(parentShell);
		this.field = field;
		this.nature = nature;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Edit CMP Field"); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		area.setLayout(new GridLayout(2, false));
		new Label(area, SWT.NONE).setText("Name:"); //$NON-NLS-1$
		name = new Text(area, SWT.BORDER);
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		name.setText(field.getName() == null ? "" : field.getName()); //$NON-NLS-1$
		new Label(area, SWT.NONE).setText("Type:"); //$NON-NLS-1$
		type = new Text(area, SWT.BORDER);
		type.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		type.setText(field.getType() == null ? "" : field.getType().getQualifiedName()); //$NON-NLS-1$
		return area;
	}

	protected void okPressed() {
		String newName = name.getText().trim();
		String newType = type.getText().trim();
		if (newName.length() == 0)
			return;
		EJBEditModel editModel = nature == null ? null : nature.getEJBEditModelForWrite(this);
		try {
			field.setName(newName);
			if (newType.length() > 0)
				field.setType((JavaHelpers) JavaRefFactory.eINSTANCE.reflectType(newType, field));
			if (editModel != null)
				editModel.saveIfNecessary(this);
		} finally {
			if (editModel != null)
				editModel.releaseAccess(this);
		}
		super.okPressed();
	}
}
