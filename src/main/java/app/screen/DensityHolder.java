/*
 * Empty class with no members; it holds no state or behavior.
 */
package app.screen;

public class DensityHolder {
}
