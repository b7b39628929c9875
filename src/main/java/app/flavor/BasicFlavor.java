/*
 * Empty Flavor subtype; it inherits every base answer unchanged.
 */
package app.flavor;

public class BasicFlavor extends Flavor {
}
