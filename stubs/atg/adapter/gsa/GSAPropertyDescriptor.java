// Stand-in for the host platform's class: the SQL repository's property descriptor, here a plain one.
package atg.adapter.gsa;

import atg.repository.RepositoryPropertyDescriptor;

/**
 * A property descriptor of the SQL repository.
 */
public class GSAPropertyDescriptor
  extends RepositoryPropertyDescriptor
{
}
