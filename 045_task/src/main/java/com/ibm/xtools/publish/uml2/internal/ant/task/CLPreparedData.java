/*
 * Turns the semicolon-separated modelPath value into an array of model paths, paired with a
 * per-model flag saying whether the task should unload that model after publishing. The publisher
 * context is assigned later by the caller through the public field.
 */
package com.ibm.xtools.publish.uml2.internal.ant.task;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.publish.core.internal.IPublisherContext;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.resource.Resource;

public class CLPreparedData {
    public IPublisherContext theContext;
    public String[] theModelsToPublish;
    public boolean[] shouldClose;

    private CLPreparedData() {

    }

    public CLPreparedData(String models) {
        PrepareModelList(models);
    }

    /**
     * Returns true when no resource is known for the path, or when one is known but not loaded.
     * Returns false when it is already loaded or when the lookup throws.
     */
    private boolean DetermineShouldClose(String mp) {
        boolean bClose = false;

        try {

            Resource R = ResourceUtil.findResource(mp);
            if (R == null)
                bClose = true;
            else {
                // Ok the resource exists, check whether it is loaded ...
                //
                boolean isLoaded = R.isLoaded();

                // If it is loaded, then we don't need to unload it ...
                //
                bClose = !isLoaded;
            }
        } catch (Exception e) {
            bClose = false;
        }

        return bClose;
    }

    private void PrepareModelList(String theModelList) {

        // Nothing to prepare without a model list ...
        //
        if (theModelList == null || theModelList.length() <= 0)
            return;

        ArrayList TheModelPaths = getSegments(theModelList);

        int length = TheModelPaths.size();
        theModelsToPublish = new String[length];
        shouldClose = new boolean[length];

        for (int i = 0; i < length; i++) {
            String ModelSegment = (String) TheModelPaths.get(i);
            shouldClose[i] = DetermineShouldClose(ModelSegment);
            theModelsToPublish[i] = ModelSegment;
        }

    }

    /**
     * With no ';' the whole string is one path. Otherwise StringTokenizer drops empty pieces, so
     * "a.emx;;b.emx;" yields two paths.
     */
    private ArrayList getSegments(String theModelList) {
        ArrayList A = new ArrayList();

        int index = theModelList.indexOf(';');
        if (index != -1) {
            StringTokenizer PathList = new StringTokenizer(theModelList, ";");

            while (PathList.hasMoreTokens()) {
                String aModelPath = PathList.nextToken();
                A.add(aModelPath);
            }

            return A;
        }

        A.add(theModelList);
        return A;
    }

}
