/*
 * Registers the diagram parser only for hints that adapt to a file whose extension is one of the
 * viz diagram extensions, and hands out the shared parser for them.
 */
package com.ibm.xtools.viz.ui.internal.views.diagramnavigator;

import com.ibm.xtools.common.core.internal.services.parser.GetParserOperation;
import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.IParserProvider;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;

public class VizDiagramParserProvider extends AbstractProvider implements
		IParserProvider {

	/**
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(IOperation)
	 */
	public boolean provides(IOperation operation) {
		// The answer is false unless the operation is a GetParserOperation whose hint is non-null
		// and adapts to an IFile with a listed extension.
		if (operation instanceof GetParserOperation) {
			IAdaptable elementAdapter = ((GetParserOperation) operation).getHint();
			if (elementAdapter != null) {
				IFile iFile = (IFile) elementAdapter.getAdapter(IFile.class);
				if (iFile != null) {
					return VizDiagramConstants.ALL_VIZ_DIAGRAM_EXTENSIONS
							.contains(iFile.getFileExtension());
				}
			}
		}
		return false;
	}
	
	/**
	 * @see com.ibm.xtools.common.core.internal.services.parser.IParserProvider#getParser(IAdaptable)
	 */
	public IParser getParser(IAdaptable hint) {
		// The hint is ignored. The shared instance is returned on the assumption that provides has
		// already screened the element.
		return VizDiagramParser.getInstance();
	}

}
