/*
 * Second name of the SDK log used by the network requests; hands everything on to logging.Logger.
 */
package com.sigmob.sdk.base.common.log;

public class Logger extends com.sigmob.sdk.base.common.logging.Logger {
}
