package com.ibm.etools.ejb.sdo.gen;

import com.ibm.etools.ejb.sdo.WsSdoModel.ProjectSDOModel;

import java.util.Collection;
import java.util.Iterator;

public class SdoClientFactoryTemplate
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = " ";
  protected final String TEXT_2 = NL + "/**" + NL + "* This is a derived file. In order to preserve any customizations to this file, mark the " + NL + "* file as 'underived' in the file properties. Failure to do so, will discard any modifications " + NL + "* if the project is cleaned." + NL + "* Note that the '@generated' annotation attribute should not be present to preserve any" + NL + "* changes to a generated or added method/property." + NL + "*/" + NL + "package ";
  protected final String TEXT_3 = ";" + NL + "" + NL + "import org.eclipse.emf.ecore.EObject;" + NL + "import org.eclipse.emf.ecore.sdo.EDataGraph;" + NL + "import org.eclipse.emf.ecore.sdo.SDOFactory;" + NL + "" + NL + "import commonj.sdo.DataObject;" + NL + "" + NL + "import ";
  protected final String TEXT_4 = ".*;" + NL + " " + NL + "public class SdoClientFactory implements java.io.Serializable{" + NL + "   public static SdoClientFactory INSTANCE = new SdoClientFactory();" + NL + "   " + NL + "   /**" + NL + "    * <!-- begin-user-doc -->" + NL + "    * <!-- end-user-doc -->   " + NL + "\t* @generated" + NL + "\t*/" + NL + "   private void setAsRootInDataGraph(DataObject rootDO) {" + NL + "\t\tEDataGraph dg = SDOFactory.eINSTANCE.createEDataGraph();" + NL + "\t\tdg.setERootObject((EObject) rootDO);" + NL + "\t\tdg.getChangeSummary().beginLogging();" + NL + "\t}";
  protected final String TEXT_5 = NL + "\t/**" + NL + "\t * Clients should call this method in order to create new objects" + NL + "\t * managed by the {@link ";
  protected final String TEXT_6 = "} object.  This method ensures" + NL + "\t * that the returned root object is correctly contained within a " + NL + "\t * {@link commonj.sdo.DataGraph} so that it can be serialized properly." + NL + "\t * @return ";
  protected final String TEXT_7 = NL + "\t * @generated" + NL + "\t */" + NL + "\tpublic ";
  protected final String TEXT_8 = " createNewEmpty";
  protected final String TEXT_9 = "() {" + NL + "\t\t";
  protected final String TEXT_10 = " root = ";
  protected final String TEXT_11 = ".eINSTANCE.create";
  protected final String TEXT_12 = "();" + NL + "\t\tsetAsRootInDataGraph(root);" + NL + "\t\treturn root;" + NL + "\t}";
  protected final String TEXT_13 = NL + "}  ";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append( TEXT_1 );
    
SDOClientFactoryModel model = (SDOClientFactoryModel) argument;
ProjectSDOModel projectSdoModel = model.getProjectSdoModel();

    stringBuffer.append( TEXT_2 );
    stringBuffer.append(projectSdoModel.getSDOUtilPackageJavaPackage());
    stringBuffer.append( TEXT_3 );
    stringBuffer.append(projectSdoModel.getSDOPackageJavaPackage());
    stringBuffer.append( TEXT_4 );
    
Collection allRootModels = model.getSDORootDescriptors();

if (!allRootModels.isEmpty()) {			
	for (Iterator iter = allRootModels.iterator(); iter.hasNext();) {
		
		SDORootDescriptor descriptor = (SDORootDescriptor) iter.next();
		if (descriptor.isReadOnly()) continue;

    stringBuffer.append( TEXT_5 );
    stringBuffer.append(descriptor.getRootName());
    stringBuffer.append( TEXT_6 );
    stringBuffer.append(descriptor.getRootName());
    stringBuffer.append( TEXT_7 );
    stringBuffer.append(descriptor.getRootName());
    stringBuffer.append( TEXT_8 );
    stringBuffer.append(descriptor.getRootName());
    stringBuffer.append( TEXT_9 );
    stringBuffer.append(descriptor.getRootName());
    stringBuffer.append( TEXT_10 );
    stringBuffer.append(projectSdoModel.getSDOFactoryName());
    stringBuffer.append( TEXT_11 );
    stringBuffer.append(descriptor.getRootName());
    stringBuffer.append( TEXT_12 );
    
	}
}

    stringBuffer.append( TEXT_13 );
    return stringBuffer.toString();
  }
}
