package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.commands.MCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.commands.NoopCodeCommand;
import com.ibm.xtools.viz.core.internal.commands.UnexecutableCommand;
import com.ibm.xtools.viz.core.internal.delta.VizDelta;
import com.ibm.xtools.viz.core.internal.services.AbstractCodeProvider;
import com.ibm.xtools.viz.core.internal.services.ICodeProvider;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.internal.vizrefhandlers.DataVizRefHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.commands.DataChangeNameCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

/**
 * The code provider of data elements: the name set on the UML element showing
 * a database, schema, table, view or column renames that data element.
 */
public class DataCodeProvider extends AbstractCodeProvider implements ICodeProvider {

	/**
	 * A new name renames the data element that the UML element shows; the
	 * same name needs nothing, and an element of another kind keeps its name.
	 */
	protected ICommand doEmit(VizDelta delta) {
		// The casts hold because matchesEmitCriteria admitted only name changes on viz elements.
		IVizElement vizElement = (IVizElement) delta.getOwner();
		Object psmElement = VizRefManager.resolveToPSMElement(vizElement.getVizRef());
		// Keys, routines and other data kinds cannot be renamed this way, so the change is
		// refused.
		if (!(psmElement instanceof RDBAbstractTable || psmElement instanceof RDBField
			|| psmElement instanceof RDBSchema || psmElement instanceof RDBDatabase))
			return UnexecutableCommand.getInstance();
		String name = ((NamedElement) vizElement).getName();
		// A null name never counts as unchanged and goes on to a rename command.
		if (name != null && name.equals(DataVizRefHandler.getName((EObject) psmElement)))
			return NoopCodeCommand.getInstance();
		PSMElementInfo psmElementInfo = new PSMElementInfo();
		psmElementInfo.setPsmElement(psmElement);
		return new DataChangeNameCommand(psmElementInfo, name);
	}

	/**
	 * @return whether the delta sets the name of a UML element showing a data
	 *         element
	 */
	protected boolean matchesEmitCriteria(VizDelta delta) {
		// Only setting the UML name is emitted. Other features and other change types are left to
		// other providers.
		if (!(delta.getOwner() instanceof IVizElement) || delta.getType() != MCommand.SET
			|| delta.getFeature() != UML2Package.eINSTANCE.getNamedElement_Name())
			return false;
		VizRef vr = ((IVizElement) delta.getOwner()).getVizRef();
		// The handler id limits this provider to UML elements that show data elements.
		return vr != null && DataVizRefHandler.VIZREF_HANDLER_ID.equals(vr.getHandlerId());
	}

	/**
	 * Every data element's name may be changed.
	 */
	public boolean isEditable(VizDelta delta) {
		return true;
	}
}
