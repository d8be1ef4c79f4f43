package com.ixmeren.platform.coreservice.systemintegrationapi.framework.channel;

/**
 * The set of "inputOutput" channel adapter pairs registered in the
 * environment, handed by the server to each resource adapter.
 */
public class ChannelAdapterSet {
}
