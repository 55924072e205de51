package com.ibm.rational.test.ct.execution.launchconfig;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.resource.EMFResourceUtils;
import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Facade class to interface to a launch configuration. Allows to store and retrieve information
 * as test suites, test cases, folders,...
 *
 */
public class NXTTestLaunchConfigurationFacade {

   /**
    * Stored under two attributes, this key plus "URI" and this key plus "URIFragment", whose lists
    * are kept parallel by index.
    */
   private static final String TEST_KEY = "com.ibm.rational.test.ct.execution.test"; //$NON-NLS-1$
   private static final String EQUIVALENCE_CLASSES_KEY = "com.ibm.rational.test.ct.execution.equivalenceClasses"; //$NON-NLS-1$
   /**
    * Marker put in the URI list for a workspace folder; its entry in the fragment list holds the
    * folder's full path instead of an EMF fragment.
    */
   private static final String FOLDER_ID = "folder:/"; //$NON-NLS-1$
   
   // Public identifier of the corresponding launch configuration type
   public static final String LAUNCH_CONFIGURATION_TYPE = "com.ibm.rational.test.ct.execution.componentTestingTest";  //$NON-NLS-1$

   /**
    * Set the given {@link List} of launched objects (test suites, test cases and /or
    * folders) in the specified launch configuration working copy
    * @param copy the launch configuration to update
    * @param tests a list of NXT launched objects
    */
   public static void setTests(ILaunchConfigurationWorkingCopy copy, List tests) {
      // Replaces both attribute lists for this key; objects that are neither EObject nor IFolder
      // are dropped without a trace.
      storeReferences(copy, TEST_KEY, tests);

   }

   /**
    * @param configuration the launch configuration to query
    * @return a List of references pointing to NXT launched objects (test suites, test cases and /or
    * folders) instances corresponding to the launch configuration
    * @throws CoreException if unable to resolve a reference off disk
    */
   public static List getTests(ILaunchConfiguration configuration) throws CoreException {
      // Entries whose file is gone, whose fragment no longer resolves, or whose resource fails to
      // load are left out, so the list may be shorter than what was stored.
      return resolveReferences(configuration, TEST_KEY);
   }

   /**
    * Gets the launched elements corresponding to the specified launch configuration, that
    * is to say the test suites and test cases and the restriction on the equivalence class
    * @param configuration the launch configuration to query
    * @return the launched elements
    * @throws CoreException 
    */
   public static NXTLaunchedElements getLaunchedElements(final ILaunchConfiguration configuration) throws CoreException {
      
      NXTLaunchedElements nxtLaunchedElements = new NXTLaunchedElements();
      
      // Populates with the test suites and test cases that are launched
      final List tests = resolveReferences(configuration, TEST_KEY);
      // Suites, test cases and containers are added in stored order, so a test case stored before
      // its own suite still ends up in the result.
      final Iterator iterator = tests.iterator();
      while (iterator.hasNext()) {
         final Object next = iterator.next();
         if (next instanceof TPFTestSuite) {
            // If a test suite is assigned to NXTLaunchedElements, any test case 
            // in this test suite is implicitly assigned to it!
            nxtLaunchedElements.addTestSuite((TPFTestSuite)next);
         }
         else if (next instanceof TPFTestCase) {
            nxtLaunchedElements.addTestCase((TPFTestCase)next);
         }
         else {
            // Is a folder or a project, adds all the test suites it contains
            List testSuites = getTestSuites(next);
            Iterator iterTS = testSuites.iterator();
            while (iterTS.hasNext()) {
               TPFTestSuite ts = (TPFTestSuite)iterTS.next();
               nxtLaunchedElements.addTestSuite(ts);
            }
         }
      } // All launched test suites and test cases have been added
      
      // Gets the restriction on equivalence classes
      final List equivClassRestrictions = resolveReferences(configuration, EQUIVALENCE_CLASSES_KEY);
      // Each entry is cast to NXTEquivalenceClass; anything else stored under this key makes the
      // cast fail.
      Iterator iterator2 = equivClassRestrictions.iterator();
      while (iterator2.hasNext()) {
         final NXTEquivalenceClass nxtec = (NXTEquivalenceClass)iterator2.next();
         nxtLaunchedElements.addEquivalenceClassesRestriction(nxtec);
      }
      
      return nxtLaunchedElements;
   }
   
   /**
    * Stores in the specified launch configuration the launched elements (test suites
    * and test cases) and the restriction on the equivalence class
    * @param copy the launch configuration to update
    * @param nxtLaunchedElements the launched elements
    */
   public static void setLaunchedElements(final ILaunchConfigurationWorkingCopy copy, final NXTLaunchedElements nxtLaunchedElements) {
      final List tests = new LinkedList();
      
      TPFTestSuite[] testSuites = nxtLaunchedElements.getTestSuites();
      for (int i=0; i<testSuites.length; i++) {
         TPFTestCase[] testCases = nxtLaunchedElements.getTestCaseSubset(testSuites[i]);
         // A null subset means the whole suite is launched, so only the suite is stored; otherwise
         // only the chosen test cases are stored, and on reading they resolve back as test cases.
         if (testCases == null) {
            // The entire test suite will be launched, stores only the test suite in the launch configuration
            tests.add(testSuites[i]);
         }
         else {
            // Only the stores test cases are launched, they will be stored in the launch configuration
            for (int j=0; j<testCases.length; j++) {
               tests.add(testCases[j]);
            }
         }
      }
      
      setTests(copy, tests);
      
      // Gets the restricted equivalence classes (if any) and store them in the launch configuration
      NXTEquivalenceClass[] equivalenceClasses = nxtLaunchedElements.getEquivalenceClassesRestriction();
      // When there is no restriction the equivalence class attributes are emptied, so a
      // restriction stored earlier on this working copy is cleared.
      if (equivalenceClasses != null) {
         storeReferences(copy, EQUIVALENCE_CLASSES_KEY, Arrays.asList(equivalenceClasses));
      } else {
         storeReferences(copy, EQUIVALENCE_CLASSES_KEY, new ArrayList());
      }
   }

   /**
    * Gets the complete list of test suites corresponding to the test suites under test.<br>
    * In case some folders or projects has been adding the corresponding test suites it
    * containsis also added.
    * @param configuration the launch configuration to query
    * @return an array of TPFTestSuite
    * @throws CoreException
    */
   public static TPFTestSuite[] getTestSuites( ILaunchConfiguration configuration ) throws CoreException {
      List tsList = new ArrayList();
      List tests = resolveReferences(configuration, TEST_KEY);
      // Suites reached through a project, folder or direct entry are added without a duplicate
      // check, so the same suite can appear more than once; only suites reached through a test
      // case are de-duplicated.
      for ( Object o : tests ) {
         if ( o instanceof NXTProject ) {
            tsList.addAll(getTestSuites(o));
         }
         else if ( o instanceof IFolder ) {
            tsList.addAll(getTestSuites(o));
         }
         else if ( o instanceof TPFTestSuite) {            
            tsList.add(o);
         }
         else if ( o instanceof TPFTestCase ) {
            TPFTestSuite tpfTC = ((TPFTestCase) o).getTestSuite();
            if ( !tsList.contains(tpfTC) ) {
            	tsList.add(tpfTC);
            }
         }
      }
      
      TPFTestSuite[] result = new TPFTestSuite[tsList.size()];
      tsList.toArray(result);
      
      return result;
   }

   /**
    * A m_reference to a NXT launched object consists of two lists :
    * <ul>
    * <li>A list for the EMF URI of the resource owning the launched object</li>
    * <li>A list for the URI fragment that will be used to find the launched object
    * into the resource's cache</li>
    * </ul>
    * @param copy the launch configuration
    * @param key the attribute of the launch configuration to set, can be TEST_KEY or EQUIVALENCE_CLASSES_KEY
    * @param references a List of NXT objects to reference
    */
   private static void storeReferences(ILaunchConfigurationWorkingCopy copy, String key, List references) {

      // The two lists must grow in step: each branch below adds exactly one URI and one fragment,
      // so index i in one list matches index i in the other.
      List uriStrings = new ArrayList();
      List fragments = new ArrayList();
      Iterator it = references.iterator();
      while (it.hasNext()) {
         Object next = it.next();
         if (next instanceof EObject) {
            EObject eObj = (EObject) next;
            // Unreachable, because instanceof has already failed for null; a null entry is skipped
            // by the outer checks and adds nothing.
            if (eObj == null) {
               uriStrings.add(""); //$NON-NLS-1$
               fragments.add(""); //$NON-NLS-1$
               continue;
            }
            // The object must belong to a resource, because the stored reference is the resource
            // URI plus the object's fragment within it.
            Assert.isNotNull(eObj.eResource());
            uriStrings.add(eObj.eResource().getURI().toString());
            fragments.add(eObj.eResource().getURIFragment(eObj));
         } else if (next instanceof IFolder) {
            IFolder F = (IFolder) next;
            uriStrings.add(FOLDER_ID);
            fragments.add(F.getFullPath().toString());
         }
      }
      copy.setAttribute(key + "URI", uriStrings); //$NON-NLS-1$
      copy.setAttribute(key + "URIFragment", fragments); //$NON-NLS-1$

   }

   /**
    * @param configuration the launch configuration
    * @param key the attribute of the launch configuration that was used to persist the reference data (match what was passed to <code>storeReferences()</code>)
    * @return a List of objects corresponding to the References stored using <code>storeReferences()</code>
    * @throws CoreException If unable to resolve a reference
    */
   private static List resolveReferences(ILaunchConfiguration configuration, String key) throws CoreException {

      List references = new ArrayList();

      List uris = configuration.getAttribute(key + "URI", new ArrayList()); //$NON-NLS-1$
      List fragments = configuration.getAttribute(key + "URIFragment", new ArrayList());  //$NON-NLS-1$
      // If either list is missing or empty, nothing resolves and an empty list is returned.
      if (fragments.isEmpty() || uris.isEmpty()) {
         return new ArrayList();
      }

      Object refObj = null;

      // Iteration follows the URI list; a fragment list shorter than it makes get(i) throw.
      int size = uris.size();
      for (int i = 0; i < size; i++) {
         String entry = (String) uris.get(i);
         if (entry == null || entry.equals("")) //$NON-NLS-1$
         {
            continue;
         }
         // For a folder reference, the fragment is the full path
         // of the folder in the workspace
         if (entry.equals(FOLDER_ID)) {
            // Workspace getFolder returns a handle whether or not the folder exists, so a deleted
            // folder still comes back as a reference.
            IPath path = new Path((String) fragments.get(i));
            IFolder iFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(path);
            if (iFolder != null)
               refObj = iFolder;
            else
               refObj = null;

            if (refObj != null) {
               references.add(refObj);
            }
            continue;
         }
         // Watch for the situation where the underlying IFile encoded 
         // into the 'uri' no longer exists and therefore should not be
         // 'touched'.
         URI uri = URI.createURI(entry);
         IFile file = EMFResourceUtils.getFile(uri);
         // Checked before loading so that a missing file is skipped without creating or touching a
         // resource for it.
         if (!file.exists())
            continue;

         // Loaded into the shared model resource set, so the objects returned are the same
         // instances other code in that set sees.
         ResourceSet resourceSet = NXTCore.getDefault().getDefaultModelPersister().getResourceSet();
         Resource resource;
         try {
            resource = resourceSet.getResource(uri, true);
            if (resource != null) {
               refObj = resource.getEObject((String) fragments.get(i));
               if (refObj != null) {
                  references.add(refObj);
               }
            }
         } catch (Throwable e) {
            Log.warning(NXTExecutionCore.getDefault(), 3526, "Failed to open EMF Resource", e);  //$NON-NLS-1$
         }
      }

      return references;
   }

   /**
    * Walks folders depth-first and collects every suite the cache reports as having content; test
    * cases directly under the container are ignored.
    */
   private static List getTestSuites(Object container) {
      List ts = new LinkedList();
      TestContentCache tcc = new TestContentCache();
      Object[] children = tcc.getContent(container);
      for (int i = 0; i < children.length; i++) {
         if (children[i] instanceof TPFTestSuite) {
            ts.add(children[i]);
         } else if (children[i] instanceof IFolder) {
            ts.addAll(getTestSuites(children[i]));
         }
      }
      return ts;
   }
}
