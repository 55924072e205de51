/*
 * Implements an Ant task that publishes one or more UML models as a web site. Ant fills the string
 * attributes through the setters; doAntTask then calls configureWebPublishSettings, which builds a
 * CLPreparedData holding the split model list and a PublisherContext filled from those attributes,
 * and which first clears files in the output folder when overwriteExisting is true. The models are
 * then loaded and their first root objects are handed to StartPublisher in per-package web mode on
 * the SWT display thread. Afterwards the resources flagged by CLPreparedData are unloaded.
 * getAntAttributes describes each attribute and its allowed values for the base class to check.
 */
package com.ibm.xtools.publish.uml2.internal.ant.task;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishDetailLevel;
import com.ibm.xtools.publish.core.internal.PublishErrorHandling;
import com.ibm.xtools.publish.core.internal.PublishMode;
import com.ibm.xtools.publish.core.internal.PublisherContext;
import com.ibm.xtools.publish.core.internal.ant.task.AbstractAntTask;
import com.ibm.xtools.publish.core.internal.exception.PublishRuntimeException;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;
import com.ibm.xtools.publish.core.internal.resPublisher.StartPublisher;
import com.ibm.xtools.publish.uml2.internal.UML2PublishPlugin;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Display;

public class CLModelPublish
    extends AbstractAntTask
{

    /**
     * Ant attribute names, passed to AntAttribute so that each one matches the bean property with
     * the same setter name.
     */
    private static final String MODEL_PATH_ATTRIBUTE = "modelPath";
    private static final String OUPUT_FOLDER_ATTRIBUTE = "outputFolder";
    private static final String OVERWRITE_EXISTING_ATTRIBUTE = "overwriteExisting";

    private static final String PREVIEW_ATTR = "preview";
    private static final String SHOW_ICONS_ATTR = "showIcons";
    private static final String EXTERNAL_CONTENT_DISPLAY_NAME_ATTR =
        "externalContentDisplayName";
    private static final String EXTERNAL_CONTENT_LINK_PATH_ATTR =
        "externalContentLinkPath";
    private static final String DIAGRAM_IMAGE_FORMAT_ATTR = "diagramImageFormat";
    private static final String DETAIL_LEVEL_ATTR = "detailLevel";
    private static final String ERROR_HANDLING_ATTR = "errorHandling";

    /**
     * Raw attribute values as Ant sets them; null means the attribute was not given, and each
     * consumer supplies its own default in that case.
     */
    private String modelPath = null;
    private String outputFolder = null;
    private String overwriteExisting = null;

    private String preview = null;
    private String showIcons = null;
    private String externalContentDisplayName = null;
    private String externalContentLinkPath = null;
    private String diagramImageFormat = null;
    private String detailLevel = null;
    private String errorHandling = null;

    /**
     * @see com.ibm.xtools.publish.core.internal.ant.task.AbstractAntTask#doAntTask(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected IStatus doAntTask(IProgressMonitor theMonitor)
        throws AntBuildException

    {

        // Settings are prepared before any model is loaded, so an overwrite clears the output
        // folder before publishing writes into it.
        final CLPreparedData theData = configureWebPublishSettings();
        OperationUtil.runSilent(new MRunnable() {

            public Object run() {
                // If the default display cannot be obtained, D stays null and the publish block
                // below is skipped entirely.
                Display D = null;
                try {
                    D = Display.getDefault();
                } catch (Exception e1) {
                    D = null;
                }

                if (D != null) {
                    // syncExec runs the publish on the display's UI thread and blocks until it
                    // finishes, so unloading happens before doAntTask returns.
                    D.syncExec(new Runnable() {

                        public void run() {

                            PublishMode mode = PublishMode.WEB_PERPACKAGE;

                            // Now, need to perform the publish
                            //
                            if (theData.theModelsToPublish != null
                                && theData.theModelsToPublish.length > 0) {

                                // R holds the loaded resources and L their root objects; both are
                                // filled in model order, so index i refers to the same model in
                                // each list and in shouldClose.
                                ArrayList R = new ArrayList();
                                ArrayList L = new ArrayList();

                                for (int i = 0; i < theData.theModelsToPublish.length; i++) {

                                    R.add(ResourceUtil
                                        .load(theData.theModelsToPublish[i]));

                                    EObject rootObj = ResourceUtil
                                        .getFirstRoot((Resource) R.get(i));
                                    L.add(rootObj);
                                }

                                StartPublisher publisher = null;
                                try {
                                    publisher = new StartPublisher();

                                    // Error Handling: 1 = ignore, 2 = abort
                                    //
                                    if (getErrorHandling() != null) {

                                        // Matching is case-insensitive, and any non-null value
                                        // other than "ignore" selects state 2. For example,
                                        // "Abort" and "stop" both give 2, while a missing
                                        // attribute gives 1.
                                        if (getErrorHandling().equalsIgnoreCase(
                                            "ignore")) {
                                            PublishErrorHandling
                                                .setState(1);
                                        } else {
                                            PublishErrorHandling
                                                .setState(2);
                                        }
                                    } else {
                                        PublishErrorHandling
                                            .setState(1);
                                    }
                                } catch (ParserConfigurationException e) {
                                    throw new PublishRuntimeException(e
                                        .getMessage(), e);
                                } catch (IOException e) {
                                    throw new PublishRuntimeException(e
                                        .getMessage(), e);
                                }

                                // Every model's root goes to a single publish call, using the
                                // context built by configureWebPublishSettings.
                                publisher.publish(mode, L, theData.theContext);

                                // Only resources that CLPreparedData marked are unloaded, so a
                                // model that was already loaded before the task ran stays loaded.
                                for (int i = 0; i < theData.theModelsToPublish.length; i++)
                                    if (theData.shouldClose[i])
                                        ResourceUtil.unload((Resource) R.get(i));

                            }
                        }
                    });
                }

                return null;
            }
        });

        // The status is built the same way whether or not the display was available and the
        // publish block ran.
        IStatus doAntStatus = new Status(
            IStatus.OK,
            com.ibm.xtools.publish.uml2.internal.UML2PublishPlugin.getPluginId(),
            IStatus.OK, "Model Publish Ant Task Completed", null);

        return doAntStatus;
    }

    /**
     * @see com.ibm.xtools.publish.core.internal.ant.task.AbstractAntTask#getAntAttributes()
     */
    protected AntAttribute[] getAntAttributes() {

        boolean ExternalContentRequired = false;

        // Allowed-value lists for the enumerated attributes, each passed as the last AntAttribute
        // argument.
        String[] TrueFalse = {
            "true", "false"};
        String[] MinFull = {
            "min", "full"};

        String[] ImageTypes = {
            "gif", "bmp", "jpeg", "jpg"};

        String[] ErrorTypes = {
            "ignore", "abort"};

        // When either external-content attribute is given, the flag passed for both of them
        // becomes true. If neither is given, it stays false.
        if ((getExternalContentDisplayName() != null)
            || getExternalContentLinkPath() != null)
            ExternalContentRequired = true;

        return new AntAttribute[] {

        new AntAttribute(MODEL_PATH_ATTRIBUTE, getModelPath(), true, true, true,
            false, null),

        new AntAttribute(OUPUT_FOLDER_ATTRIBUTE, getOutputFolder(), true, true,
            false, false, null),

        new AntAttribute(OVERWRITE_EXISTING_ATTRIBUTE, getOverwriteExisting(),
            false, false, false, true, TrueFalse),

        new AntAttribute(PREVIEW_ATTR, getPreview(), false, false, false, true,
            TrueFalse),

        new AntAttribute(SHOW_ICONS_ATTR, getShowIcons(), false, false, false,
            true, TrueFalse),

        new AntAttribute(EXTERNAL_CONTENT_DISPLAY_NAME_ATTR,
            getExternalContentDisplayName(), ExternalContentRequired, false,
            false, false, null),

        new AntAttribute(EXTERNAL_CONTENT_LINK_PATH_ATTR,
            getExternalContentLinkPath(), ExternalContentRequired, false,
            false, false, null),

        new AntAttribute(DIAGRAM_IMAGE_FORMAT_ATTR, getDiagramImageFormat(),
            false, false, false, true, ImageTypes),

        new AntAttribute(DETAIL_LEVEL_ATTR, getDetailLevel(), false, false,
            false, true, MinFull),
            new AntAttribute(ERROR_HANDLING_ATTR, getErrorHandling(), false,
                false, false, true, ErrorTypes)

        };
    }

    /**
     * @see com.ibm.xtools.publish.core.internal.ant.task.AbstractAntTask#ValidateAttribute(com.ibm.xtools.publish.core.internal.ant.task.AbstractAntTask.AntAttribute)
     */
    protected void ValidateAttribute(AntAttribute theAttribute)
        throws IllegalAntAttributeException {

        // Delegate validation to the attribute itself
        theAttribute.validate();

    }

    /**
     * @see com.ibm.xtools.publish.core.internal.ant.task.AbstractAntTask#getAntTaskFailedMessage()
     */
    protected String getAntTaskFailedMessage() {
        // Make the message specific to this task by naming the model path
        // and the output folder
        //
        String FormatString = PublishResourceManager
            .getI18NString("_ERROR_AbstractAntTask.ModelPublishSpecificFailMessage");

        // The localized pattern receives the model path as argument 0 and the output folder as
        // argument 1.
        String msg = MessageFormat.format(FormatString,
            new Object[] {
                getModelPath(), getOutputFolder()});

        return msg;
    }

    /**
     * Translates the attribute strings into context properties. Where an attribute is absent, the
     * defaults are: diagrams not extracted, icons on, detail level FULL, and preview unset. The
     * output folder is read unconditionally when the content and image paths are built.
     */
    private CLPreparedData configureWebPublishSettings() {

        CLPreparedData theData = new CLPreparedData(getModelPath());

        IPublisherContext theContext = new PublisherContext();

        if (getOutputFolder() != null)
            theContext.setPropertyValue("OUTPUT_PATH", getOutputFolder());

        // Only "true", in any letter case, triggers deletion; "false" or any other value leaves
        // the folder untouched.
        if (getOverwriteExisting() != null) {
            if (getOverwriteExisting().equalsIgnoreCase("true")) {
                File OFolder = new File(getOutputFolder());
                deleteAllFiles(OFolder);

            }
        }

        // init preview of the output
        //
        if (getPreview() != null) {
            String value = getPreview();
            // Boolean.valueOf yields TRUE only for "true" ignoring case, so "yes" publishes
            // without preview.
            Boolean B = Boolean.valueOf(value);
            theContext.setPropertyValue("PREVIEW_OUTPUT", B);
        }

        // init - extract diagrams or not
        //
        if (getDiagramImageFormat() != null) {
            // A given image format both selects the format and turns diagram extraction on.
            // Without it, extraction is explicitly set to false.
            theContext.setPropertyValue("DIAGRAM_FORMAT", ImageFileFormat
                .resolveImageFormat(getDiagramImageFormat()));
            theContext.setPropertyValue("EXTRACTING_DIAGRAMS", Boolean.valueOf(
                "true"));
        } else {
            theContext.setPropertyValue("EXTRACTING_DIAGRAMS", Boolean.valueOf(
                "false"));
        }

        // init use icons or not
        //
        if (getShowIcons() != null)
            theContext.setPropertyValue("USING_ICONS", Boolean.valueOf(
                getShowIcons()));
        else
            theContext.setPropertyValue("USING_ICONS", true);

        // init full details
        //
        if (getDetailLevel() != null) {
            // Compared against FULL's name ignoring case; any other value, such as "min", selects
            // MINIMUM.
            if (getDetailLevel().equalsIgnoreCase(
                PublishDetailLevel.FULL.getName()))
                theContext.setPropertyValue("DETAIL_LEVEL",
                    PublishDetailLevel.FULL);
            else
                theContext.setPropertyValue("DETAIL_LEVEL",
                    PublishDetailLevel.MINIMUM);
        } else
            theContext.setPropertyValue("DETAIL_LEVEL", PublishDetailLevel.FULL);

        // init custom link
        //
        if (getExternalContentDisplayName() != null)
            theContext.setPropertyValue("EXTERNAL_LINK_NAME",
                getExternalContentDisplayName());
        // The display name and link path are stored independently, so either one may be set
        // without the other.
        if (getExternalContentLinkPath() != null)
            theContext.setPropertyValue("EXTERNAL_LINK_PATH",
                getExternalContentLinkPath());

        // init web settings 
        //
        theContext.setPropertyValue("SAVING_INTERM_REPR", new Boolean(true));

        String OutputPath = getOutputFolder();

        // Capacity is sized to the exact result length. For output folder "out" on a system using
        // "/", CONTENT_PATH becomes "out/content/", and on one using "\" it becomes
        // "out\content/".
        StringBuffer buff = new StringBuffer(OutputPath.length()
            + File.separator.length()
            + "content/".length());
        buff.append(OutputPath).append(File.separator).append(
            "content/");
        theContext.setPropertyValue("CONTENT_PATH", buff.toString());

        // The buffer is emptied and reused to build IMAGES_PATH from the same output folder, for
        // example "out/images/".
        buff.delete(0, buff.length());
        buff.append(OutputPath).append(File.separator).append(
            "images/");
        theContext.setPropertyValue("IMAGES_PATH", buff.toString());

        theContext.setPropertyValue("OVERVIEW_FILE",
            "index.html");
        // This relative "content/" matches the suffix appended to CONTENT_PATH above.
        theContext.setPropertyValue("contentDir",
            "content/");

        theData.theContext = theContext;

        //      Ok, we have found all of the models to publish and initialized
        // the context that should be used during publish ...
        //
        return theData;

    }

    /**
     * Removes files recursively under path but keeps every directory, including path itself, so
     * the folder tree survives. A path that does not exist is silently ignored.
     */
    private void deleteAllFiles(File path) {
        if (!path.exists())
            return;
        File[] files = path.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteAllFiles(files[i]);
            } else {
                files[i].delete();
            }
        }
    }

    /**
     * @return Returns the modelPath.
     */
    public String getModelPath() {
        return modelPath;
    }

    /**
     * @param theModelPath
     *            The modelPath to set.
     */
    public void setModelPath(String theModelPath) {
        modelPath = theModelPath;
    }

    /**
     * @return Returns the outputFolder.
     */
    public String getOutputFolder() {
        return outputFolder;
    }

    /**
     * @param theTargetFolder
     *            The outputFolder to set.
     */
    public void setOutputFolder(String theTargetFolder) {
        outputFolder = theTargetFolder;
    }

    /**
     * @return Returns the overwriteExisting.
     */
    public String getOverwriteExisting() {
        return overwriteExisting;
    }

    /**
     * @param overwriteExisting
     *            The overwriteExisting to set.
     */
    public void setOverwriteExisting(String overwriteExisting) {
        this.overwriteExisting = overwriteExisting;
    }

    /**
     * @return Returns the detailLevel.
     */
    public String getDetailLevel() {
        return detailLevel;
    }

    /**
     * @param detailLevel
     *            The detailLevel to set.
     */
    public void setDetailLevel(String detailLevel) {
        this.detailLevel = detailLevel;
    }

    /**
     * @return Returns the diagramImageFormat.
     */
    public String getDiagramImageFormat() {
        return diagramImageFormat;
    }

    /**
     * @param diagramImageFormat
     *            The diagramImageFormat to set.
     */
    public void setDiagramImageFormat(String diagramImageFormat) {
        this.diagramImageFormat = diagramImageFormat;
    }

    /**
     * @return Returns the externalContentDisplayName.
     */
    public String getExternalContentDisplayName() {
        return externalContentDisplayName;
    }

    /**
     * @param externalContentDisplayName
     *            The externalContentDisplayName to set.
     */
    public void setExternalContentDisplayName(
        String externalContentDisplayName) {
        this.externalContentDisplayName = externalContentDisplayName;
    }

    /**
     * @return Returns the externalContentLinkPath.
     */
    public String getExternalContentLinkPath() {
        return externalContentLinkPath;
    }

    /**
     * @param externalContentLinkPath
     *            The externalContentLinkPath to set.
     */
    public void setExternalContentLinkPath(String externalContentLinkPath) {
        this.externalContentLinkPath = externalContentLinkPath;
    }

    /**
     * @return Returns the showIcons.
     */
    public String getShowIcons() {
        return showIcons;
    }

    /**
     * @param showIcons
     *            The showIcons to set.
     */
    public void setShowIcons(String showIcons) {
        this.showIcons = showIcons;
    }

    /**
     * @return Returns the preview.
     */
    public String getPreview() {
        return preview;
    }

    /**
     * @param preview
     *            The preview to set.
     */
    public void setPreview(String preview) {
        this.preview = preview;
    }

    /**
     * @return Returns the errorHandling.
     */
    public String getErrorHandling() {
        return errorHandling;
    }

    /**
     * @param errorHandling
     *            The errorHandling to set.
     */
    public void setErrorHandling(String errorHandling) {
        this.errorHandling = errorHandling;
    }

}
