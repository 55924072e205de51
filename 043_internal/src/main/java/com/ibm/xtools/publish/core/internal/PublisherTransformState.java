package com.ibm.xtools.publish.core.internal;

/**
 * Class that holds basic information about the current state of the transform process
 *
 */
public class PublisherTransformState {

	/**
	 * The xml path is expected to be absolute.
	 */
	public PublisherTransformState(String xml_filepath, IPublisherContext context) {
		super();
		this._xmlFilepath = xml_filepath;
		this._context = context;
	}

	
	/**
	 * Gives the context of the publish that pushed this state.
	 */
	public IPublisherContext get_context() {
		return _context;
	}

	
	public String get_xmlFilepath() {
		return _xmlFilepath;
	}

	// Absolute path of the xml file
	private String _xmlFilepath;
	
	// holds the currently running publisherContext.
	private IPublisherContext _context;

}
