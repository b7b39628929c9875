/*
 * Subtype whose instances make the base isPro, isFull, isLite and isStandard checks true.
 */
package app.flavor;

public class StandardFlavor extends Flavor {
}
