/*
 * A two-column composite with a label and a read-only combo listing the EAR projects that
 * reference an enterprise bean. setEnterpriseBean stores each project as combo data keyed by its
 * name, shows the names as items and preselects the first. getSelectedEAR maps the combo's current
 * text back to a project through that key. Input that is not a bean, or a failed lookup, leaves
 * the combo with no selection.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ejb.util;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class EARSelectionComposite extends Composite {
	private Combo combo;
	
	public EARSelectionComposite(Composite parent) {
		
		super(parent, SWT.NONE);
		Font f = parent.getFont();
		
		setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH));
		
		// Two columns hold the label and the combo side by side; zero margins line the row up with
		// its parent's other rows.
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		setLayout(layout);

		// Label for the EAR selection
		Label label = new Label(this, SWT.NONE);
		label.setFont(f);
		label.setText(NXTGenerationEtoolsPlugin.getString("EARSelectionComposite.EAR")); //$NON-NLS-1$
		label.setLayoutData(new GridData());
		
		// Combo
		combo = new Combo(this, SWT.READ_ONLY);
		combo.setFont(f);
		combo.setText(""); //$NON-NLS-1$
		combo.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH));
	}
	
	public void setEnterpriseBean(Object ejb){
		try {
			if(EJBModelUtility.getInstance().instanceOfEnterpriseBean(ejb)){
				
				IProject ears[] = EJBModelUtility.getInstance().getReferencingEARProjects(ejb);
				int size = ears.length;
				String names[] = new String[size];
				IProject p;
				
				for(int i=0; i<size; i++){
					p = ears[i];
					// Keyed by project name, so two projects with the same name would leave only
					// the later one reachable.
					combo.setData(p.getName(), p);
					names[i] = p.getName();
				}

				combo.setItems(names);
				// With no referencing EARs, no text is set and getSelectedEAR then finds no
				// project for the current text.
				if(size > 0)	combo.setText(ears[0].getName());
			}
			else{
				// Only the selection is cleared here; items from an earlier call stay in the list.
				combo.clearSelection();
				combo.deselectAll();
			}
		}
		catch(CoreException e){
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8410, "Error while retrieving associated EAR projects", e); //$NON-NLS-1$
			combo.clearSelection();
			combo.deselectAll();
		}
	}
	
	public IProject getSelectedEAR(){
		// Any text with no stored project, including empty text, yields null, which TestDefPage
		// reports as a missing EAR.
		Object object = combo.getData(combo.getText());
		
		if(object instanceof IProject)	return (IProject)object;
		return null;
	}
}
