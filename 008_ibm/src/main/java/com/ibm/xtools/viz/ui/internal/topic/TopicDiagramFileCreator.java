package com.ibm.xtools.viz.ui.internal.topic;

import com.ibm.xtools.uml.diagram.internal.util.AbstractUMLDiagramFileCreator;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.util.Names;

import org.eclipse.core.runtime.Plugin;

/**
 * FileCreator for Topic diagrams.
 * 
 */
public class TopicDiagramFileCreator extends AbstractUMLDiagramFileCreator {

	/**
	 * private constructor to force singleton pattern.
	 *  
	 */
	private TopicDiagramFileCreator() {
		/*
		 * Exists solely to be made private.
		 */
	}

	/**
	 * Created when the class is initialized, so getInstance always returns the same object.
	 */
	private static TopicDiagramFileCreator INSTANCE = new TopicDiagramFileCreator();

	/**
	 * Gets singleton instance.
	 * 
	 * @return the singleton instance for this type.
	 */
	static public TopicDiagramFileCreator getInstance() {

		return INSTANCE;
	}
  
	/**
	 * @return extension letters.
	 */
	public String getExtension() {

		// The leading dot is added here, so TOPIC_EXTENSION_LETTERS holds the letters alone.
		return new StringBuffer(".").append(Names.TOPIC_EXTENSION_LETTERS).toString(); //$NON-NLS-1$
	}

	/**
	 * @return the UMLVisualizerPlugin.
	 */
	public Plugin getPlugin() {

		return UMLVisualizerPlugin.getInstance();
	}
}
