/*
 * Declares no fields or methods, so instances carry no state.
 */
package adapter.util;

public class AdapterHelper {
}
