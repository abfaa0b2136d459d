// Stand-in for the host platform's class: an item that holds its stored property values by name.
package atg.repository;

import java.util.HashMap;
import java.util.Map;

/**
 * A repository item. A property with a descriptor is read through that descriptor.
 */
public class RepositoryItemImpl
{
  /** The stored values by property name */
  private Map<String, Object> mValues = new HashMap<>();
  /** The property descriptors by property name */
  private Map<String, RepositoryPropertyDescriptor> mDescriptors = new HashMap<>();

  //-------------------------------------
  /**
   * Adds a descriptor for the property of its name.
   * @param pDescriptor the descriptor
   */
  public void addPropertyDescriptor(RepositoryPropertyDescriptor pDescriptor) {
    mDescriptors.put(pDescriptor.getName(), pDescriptor);
  }

  public void setPropertyValue(String pPropertyName, Object pValue) {
    mValues.put(pPropertyName, pValue);
  }

  //-------------------------------------
  /**
   * @param pPropertyName the name of a property
   * @return the stored value, or what the property's descriptor makes of it
   */
  public Object getPropertyValue(String pPropertyName) {
    Object value = mValues.get(pPropertyName);
    RepositoryPropertyDescriptor descriptor = mDescriptors.get(pPropertyName);
    return (descriptor == null) ? value : descriptor.getPropertyValue(this, value);
  }
}
