/*
 * Memberless type; BinderQueueConnection's constructor accepts an instance of it.
 */
package app.device.service;

public class BindingHost {

}
