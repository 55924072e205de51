/*
 * Builds a wizard page with a label and a read-only drop-down listing each charset name the
 * running JVM reports. The user's pick is stored on the page and also passed to the refactoring's
 * input notifier under the key "charSet". The page counts as complete only after a charset has
 * been chosen.
 */
package com.ibm.r2a.internal.refactoring.wizards.pages;

import com.ibm.r2a.internal.engine.util.EngineMessages;

import java.nio.charset.Charset;
import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Lets the user choose the charset used by the refactoring.
 */
public final class CharsetInputPage extends AbstractUserInputWizardPage {

  /**
   * Null until the first combo selection; isPageComplete depends on that.
   */
  private String charSet;
  public CharsetInputPage() {
    super("");
  }

  public void createControl(final Composite parent) {
    Composite composite;
    GridLayout layout;
    Label label;
    Combo combo;

    // create composite
    composite = new Composite(parent, SWT.NONE);
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    layout = new GridLayout();
    layout.numColumns = 2;
    layout.verticalSpacing = 15;
    composite.setLayout(layout);
    initializeDialogUnits(composite);

    // add text display label
    final String[] availabeCharsets;
    // Charset.availableCharsets returns a sorted map keyed by canonical name, so the combo lists
    // names in that order.
    Set set = Charset.availableCharsets().keySet();
    availabeCharsets = (String[])set.toArray(new String[set.size()]);
    label = new Label(composite, SWT.NONE);
    label.setText(EngineMessages.get(this.getClass(), "Label"));

    // add combo for selecting the charset
    combo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
    for (int i = 0; i < availabeCharsets.length; i++) {
      combo.add(availabeCharsets[i]);
    }
    combo.addSelectionListener(new SelectionAdapter () {
      public void widgetSelected(final SelectionEvent e) {
        // The combo items were added from availabeCharsets in the same order, so the selection
        // index maps straight back into the array.
        setValue(availabeCharsets[combo.getSelectionIndex()]);
        getInputNotifier().setInput("charSet", availabeCharsets[combo.getSelectionIndex()]);
      }
    });
    composite.pack();
    setControl(composite);
    Dialog.applyDialogFont(composite);
  }

  public boolean isPageComplete() {
    return charSet != null;
  }

  /**
   * setPageComplete(true) makes the wizard re-evaluate its buttons once a charset is picked.
   */
  private void setValue(String charSet) {
    this.charSet = charSet;
    setPageComplete(true);
  }

}
