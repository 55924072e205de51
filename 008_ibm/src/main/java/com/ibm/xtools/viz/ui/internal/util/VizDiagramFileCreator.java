package com.ibm.xtools.viz.ui.internal.util;

import com.ibm.xtools.uml.diagram.internal.util.AbstractUMLDiagramFileCreator;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * This class creates files that are diagrams.
 *
 * 
 */
public class VizDiagramFileCreator extends AbstractUMLDiagramFileCreator {
	
	/**
	 * Constructor
	 */
	private VizDiagramFileCreator()
	{
		super();
	}
	
	/**
	 * Returns the singleton instance of the VizDiagramFileCreator.
	 * @return An instance of the VizDiagramFileCreator
	 */
	public static VizDiagramFileCreator getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Singleton instance of the VizDiagramFileCreator
	 */

	private static VizDiagramFileCreator INSTANCE = new VizDiagramFileCreator();

	/**
	 * Returns the Viz extension.
	 */
	public String getExtension()
	{
		// For example, "dgm" is turned into ".dgm". A null configured value gives ".null".
		return (new StringBuffer(".") //$NON-NLS-1$
			.append(Names.EXTENSION_LETTERS)).toString();
	}

	public Plugin getPlugin()
	{
		return UMLVisualizerPlugin.getInstance();
	}
}
