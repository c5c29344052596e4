/*
 * Stand-in for Fabric (io.fabric.sdk.android), a crash-reporting service that is shut down and
 * served by no registry: the base of the kits Fabric.with is started with, which do nothing.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
