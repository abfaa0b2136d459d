// Stand-in for the host platform's class: a property descriptor that reads the stored value as is.
package atg.repository;

import java.beans.FeatureDescriptor;

/**
 * Describes one property of repository items. The name and the attributes given to
 * setValue are kept by FeatureDescriptor.
 */
public class RepositoryPropertyDescriptor
  extends FeatureDescriptor
{
  /** The type of the property's values */
  private Class<?> mPropertyType;

  public RepositoryPropertyDescriptor() {
    super();
  }

  public RepositoryPropertyDescriptor(String pPropertyName) {
    super();
    setName(pPropertyName);
  }

  public void setPropertyType(Class<?> pPropertyType) {
    mPropertyType = pPropertyType;
  }

  //-------------------------------------
  /**
   * @param pItem the item whose property is read
   * @param pValue the value stored for the property
   * @return the stored value
   */
  public Object getPropertyValue(RepositoryItemImpl pItem, Object pValue) {
    return pValue;
  }
}
