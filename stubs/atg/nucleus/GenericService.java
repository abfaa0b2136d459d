// Stand-in for the host platform's class: the base of components, with nothing of its own here.
package atg.nucleus;

/**
 * The base of the components that a Nucleus holds.
 */
public class GenericService
{
}
