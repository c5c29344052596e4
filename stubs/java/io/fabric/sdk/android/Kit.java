/*
 * Stand-in for Fabric (io.fabric.sdk.android), a crash-reporting service that is shut down and
 * served by no registry: it only records the kits it was started with.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
