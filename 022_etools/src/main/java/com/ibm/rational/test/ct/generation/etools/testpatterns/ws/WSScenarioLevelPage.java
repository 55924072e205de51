/*
 * Adapts the scenario-level page to web services. The constructor replaces the inherited panel and
 * column titles with port and operation wording from the plugin's string table. createControl does
 * the same for the viewer's selector and dialog texts once the parent has built the controls.
 * addAction copies the selected row of the constructors list, or failing that of the methods list,
 * into the viewer, then refreshes the buttons and marks the page complete.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws;

import com.ibm.rational.test.ct.generation.etools.testpatterns.TestPatternsEtoolsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.java.ui.pages.ScenarioLevelPage;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.swt.widgets.Composite;

public class WSScenarioLevelPage extends ScenarioLevelPage {

  public WSScenarioLevelPage() {
    super(WSScenarioLevelPage.class.getName());
    this.setTitle(TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.title"));
    this.setDescription(TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.description"));
    W_CTOR_PANEL_TITLE=TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.PortLocator");
    W_MUT_PANEL_TITLE=TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.Operations");
    W_INSTANCES_COLUMN_TITLE = TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.Ports");
    W_CALLS_COLUMN_TITLE = TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.OperationCalls");
  }

  @Override
  public void createControl(Composite parent) {
    super.createControl(parent);
    // The labels are applied only after super.createControl returns; when viewer is still null
    // nothing is relabelled.
    if (viewer != null) {
      viewer.W_INSTANCE_SELECTOR_MSG=TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.PortSelectorMessage");
      viewer.W_INSTANCE_SELECTOR_TITLE=TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.PortSelectorTitle");
      viewer.W_INSTANCE_DIALOG_TITLE=TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.PortDialogTitle");
      viewer.W_INSTANCE_DIALOG_MSG=TestPatternsEtoolsPlugin.getString("NXTWSScenarioLevelPage.PortDialogMessage");
    }    
  }
    
  @Override
  protected void addAction() {
    // SWT returns -1 when no row is selected, so a constructor selection takes priority and the
    // methods list is read only when the constructors list has none.
    int idx = constructorsList.getTable().getSelectionIndex();
    if (idx > -1) {
      IMethod ctor = (IMethod) constructorsList.getElementAt(idx);
      // The row's displayed text becomes the viewer label, while the IMethod itself is passed as
      // the element.
      String unparented = constructorsList.getTable().getItem(idx).getText();
      // row type 0: constructor
      viewer.addElement(unparented, 0, ctor, true);
    } else {
      idx = methodsList.getTable().getSelectionIndex();
      if (idx > -1) {
        IMethod mut = (IMethod) methodsList.getElementAt(idx);
        String unparented = methodsList.getTable().getItem(idx).getText();
        // row type 1: method under test
        viewer.addElement(unparented, 1, mut, true);
      }
    }
    // idx now holds whichever index was read last, so it stays -1 only when neither list had a
    // selection. In that case nothing changes. For example, constructors -1 and methods 2 adds the
    // method at row 2 and completes the page.
    if (idx > -1) {
      viewer.setButtonsState();
      if (viewer.addButton.isEnabled())
        viewer.addButton.setFocus();
      setPageComplete(true);
    }
  }
}
