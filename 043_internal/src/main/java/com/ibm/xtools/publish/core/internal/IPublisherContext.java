package com.ibm.xtools.publish.core.internal;

import java.util.Set;

/**
 * The IPublisherContext interface is an interface that a publisher
 * expects to receive in the core publish context.
 * IPublisherContext needs to be implemented in the specific publisher
 * so that it allows getting and setting values as needed in all the
 * other classes involved in the publish process.
 */
public interface IPublisherContext {

	//public methods of a publisherContext object
	Object getPropertyValue(String property);
	/**
	 * Keys are the string constants declared below; a publisher reads back whatever value another
	 * helper stored under the same key.
	 */
	void setPropertyValue(String property, Object value);
	Set getPropertyNames();
    /**
     * Lets a publisher hand a separate copy of the settings to a sub-step so its changes do not
     * leak back into this context.
     */
    IPublisherContext cloneContext();
    
    //properties to define the settings for the publish session
    static final String USING_ICONS = "USING_ICONS";
    static final String EXTRACTING_DIAGRAMS = "EXTRACTING_DIAGRAMS";
    static final String DIAGRAM_FORMAT = "DIAGRAM_FORMAT";
    static final String DETAIL_LEVEL = "DETAIL_LEVEL";
    static final String SAVING_INTERM_REPR = "SAVING_INTERM_REPR";
    static final String START_PAGE_TITLE = "START_PAGE_TITLE";
	
    //common properties to be set/accessed by all publishers
    static final String PROGRESS_MONITOR = "PROGRESS_MONITOR";
    static final String DISPLAY = "DISPLAY";
	static final String OUTPUT_PATH = "OUTPUT_PATH";
	static final String OUTPUT_FILE = "OUTPUT_FILE";
	static final String CONTENT_PATH = "CONTENT_PATH";
	static final String IMAGES_PATH = "IMAGES_PATH";
	
	//overview page information
	static final String OVERVIEW_LINK_NAME = "OVERVIEW_LINK_NAME";
	static final String OVERVIEW_LINK_FILE = "OVERVIEW_LINK_FILE";
	static final String OVERVIEW_LINK_DESCR = "OVERVIEW_LINK_DESCR";
	static final String OVERVIEW_FILE = "OVERVIEW_FILE";
	static final String PREVIEW_OUTPUT = "PREVIEW_OUTPUT";

	//used to provide information to load an external property sheet
	static final String EXTERNAL_LINK_NAME = "EXTERNAL_LINK_NAME";
	static final String EXTERNAL_LINK_PATH = "EXTERNAL_LINK_PATH";
	
	//used to provide information to enable customizing the xml stream before transform
	static final String PACKAGES_LIST_XML = "PACKAGES_XML";
	static final String DIAGRAM_LIST_XML = "DIAGRAMS_XML";
	static final String ELEMENTS_LIST_XML = "ELEMENTS_XML";
	
	//guid of diagram or package that is the root element
	static final String TOP_LEVEL_ELEMENT_GUID = "TOP_LEVEL_GUID";
	
	//model object name
	static final String MODEL_NAME = "MODEL_NAME";
	
	//list of top roots to publish
	static final String SELECTION_ROOTS = "ROOTS";
}
