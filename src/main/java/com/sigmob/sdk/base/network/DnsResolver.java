/*
 * Static helper that resolves a host name to an address with InetAddress.getByName and passes any
 * UnknownHostException to the caller; the private constructor blocks instances.
 */
package com.sigmob.sdk.base.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.net.InetAddress;
import java.net.UnknownHostException;

class DnsResolver {

	@NonNull
	public static InetAddress resolveHost(@Nullable final String host) throws UnknownHostException {
		return InetAddress.getByName(host);
	}

	private DnsResolver() {
	}
}
